/*
 * Deletes week-old transfer files for the manager's device in both transfer directions, in a
 * coroutine body that never suspends. invokeSuspend reads the device unit id once and computes one
 * cutoff. It then walks the device-to-phone listing and the phone-to-device listing with the same
 * test. A failed delete is only logged, so one stuck file does not stop the sweep.
 */
package app.filetransfer;

import java.io.File;
import java.util.List;

import app.proxy.AppUtils;
import app.transfer.TransferDirection;
import devicesync3.CoreTransferUtil;

public final class DeleteExpiredFilesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoreTransferManager manager;

    public DeleteExpiredFilesCoroutine(CoreTransferManager manager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteExpiredFilesCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteExpiredFilesCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        org.slf4j.Logger logger = CoreTransferUtil.logger;
        long unitId = this.manager.device.getUnitId();
        // Files last modified more than seven days ago count as expired.
        long millis = System.currentTimeMillis() - 604800000;
        // Only regular files count, so directories in a listing are skipped. The cutoff is strict:
        // with now at 1,000,000,000,000 ms the cutoff is 999,395,200,000, and a file stamped
        // exactly at that value is kept.
        for (File file : (Iterable<File>) CoreTransferUtil.listTransferFiles(TransferDirection.DEVICE_TO_PHONE, unitId)) {
            // Short-circuiting means delete runs only after both earlier checks pass. The debug
            // line is written only when delete returns false, and the loop carries on either way.
            if (file.isFile() && file.lastModified() < millis && !file.delete()) {
                CoreTransferUtil.logger.debug("deleteExpiredFiles: Did not delete file " + file.getName());
            }
        }
        for (File file2 : CoreTransferUtil.listTransferFiles(TransferDirection.PHONE_TO_DEVICE, unitId)) {
            if (file2.isFile() && file2.lastModified() < millis && !file2.delete()) {
                CoreTransferUtil.logger.debug("deleteExpiredFiles: Did not delete file " + file2.getName());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
