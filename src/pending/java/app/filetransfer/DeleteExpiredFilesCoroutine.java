package app.filetransfer;

import java.io.File;
import java.util.List;

import app.proxy.AppUtils;
import app.transfer.TransferDirection;
import devicesync3.CoreTransferUtil;

public final class DeleteExpiredFilesCoroutine extends Ze.i implements if_.n_2 {
    public final CoreTransferManager manager;

    public DeleteExpiredFilesCoroutine(CoreTransferManager manager, Xe.c_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new DeleteExpiredFilesCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteExpiredFilesCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        yh.c_2 logger = CoreTransferUtil.logger;
        // Both directions are scanned for the same unit against one cutoff computed once.
        // 604800000 ms is 7 × 86400000.
        long unitId = this.manager.device.getUnitId();
        // Files last modified more than seven days ago count as expired.
        long millis = System.currentTimeMillis() - 604800000;
        for (File file : (Iterable<File>) CoreTransferUtil.listTransferFiles(TransferDirection.DEVICE_TO_PHONE, unitId)) {
            // Directories are skipped. A failed delete is only logged, and the remaining files are
            // still checked.
            if (file.isFile() && file.lastModified() < millis && !file.delete()) {
                CoreTransferUtil.logger.debug("deleteExpiredFiles: Did not delete file " + file.getName());
            }
        }
        // This result is cast to List instead of Iterable, so the call must return a List for this
        // direction.
        for (File file2 : (List<File>) CoreTransferUtil.listTransferFiles(TransferDirection.PHONE_TO_DEVICE, unitId)) {
            if (file2.isFile() && file2.lastModified() < millis && !file2.delete()) {
                CoreTransferUtil.logger.debug("deleteExpiredFiles: Did not delete file " + file2.getName());
            }
        }
        return Se.B_2.a;
    }
}
