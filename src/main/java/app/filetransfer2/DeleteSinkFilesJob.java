/*
 * Coroutine body that deletes the local transfer files of a device for a list of FileInfo entries.
 * Each file sits under the sink folder for the helper's device unit id and is named from its data
 * type and UUID. The body never suspends, so one invoke runs the whole deletion and returns Unit.
 */
package app.filetransfer2;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import filetransfer.FileInfo;

import devicesync3.CoreTransferUtil;

public final class DeleteSinkFilesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AgentQueueHelper this$0;
    public final ArrayList files;

    public DeleteSinkFilesJob(AgentQueueHelper agentQueueHelper, ArrayList files, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = agentQueueHelper;
        this.files = files;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteSinkFilesJob(this.this$0, this.files, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is built through create for each run, and the body is run at once on
        // it.
        DeleteSinkFilesJob job = (DeleteSinkFilesJob) create(scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any file is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        org.slf4j.Logger utilLogger = CoreTransferUtil.logger;
        long unitId = this.this$0.getDevice().getUnitId();
        Iterable files = this.files;
        org.slf4j.Logger logger = CoreTransferUtil.logger;
        for (FileInfo fileInfo : (Iterable<FileInfo>) files) {
            org.slf4j.Logger itemLogger = CoreTransferUtil.logger;
            // The unit id is read once before the loop, so every file comes from the same folder;
            // unit 42 gives transferRootPath + "/sink/42".
            String sinkPath = CoreTransferUtil.transferRootPath + "/sink/" + unitId;
            UUID id = fileInfo.getId();
            File file = CoreTransferUtil.createTransferFile(sinkPath, fileInfo.getDataType(), id);
            try {
                // A false return from delete only logs at debug level. An exception is logged as a
                // warning and the loop moves on to the next file, so one failure never stops the
                // rest.
                if (!file.delete()) {
                    logger.debug("Did not delete file " + file.getName());
                }
            } catch (Exception e) {
                logger.warn("deleteFiles failure", e);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
