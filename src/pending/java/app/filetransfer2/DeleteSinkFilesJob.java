package app.filetransfer2;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import filetransfer.FileInfo;

import devicesync3.CoreTransferUtil;

/**
 * Deletes each listed file from the device's sink folder. Failures are logged, not thrown, so one
 * bad file does not stop the rest.
 */
public final class DeleteSinkFilesJob extends Ze.i implements if_.n_2 {
    public final AgentQueueHelper this$0;
    public final ArrayList $p0;

    public DeleteSinkFilesJob(AgentQueueHelper agentQueueHelper, ArrayList arrayList, Xe.c_2 continuation) {
        super(2, continuation);
        this.this$0 = agentQueueHelper;
        this.$p0 = arrayList;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new DeleteSinkFilesJob(this.this$0, this.$p0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteSinkFilesJob job = (DeleteSinkFilesJob) create(obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        yh.c_2 utilLogger = CoreTransferUtil.logger;
        long unitId = this.this$0.device.getUnitId();
        Iterable files = this.$p0;
        yh.c_2 logger = CoreTransferUtil.logger;
        for (FileInfo fileInfo : (Iterable<FileInfo>) files) {
            yh.c_2 itemLogger = CoreTransferUtil.logger;
            // The folder is transferRootPath/sink/unitId, e.g. root/sink/42 for unit id 42.
            String str = CoreTransferUtil.transferRootPath + "/sink/" + unitId;
            UUID dataType = fileInfo.dataType;
            File file = CoreTransferUtil.getFile(str, fileInfo.fileType, dataType);
            try {
                // A false return from delete is only logged at debug level.
                if (!file.delete()) {
                    logger.debug("Did not delete file " + file.getName());
                }
            } catch (Exception e) {
                logger.warn("deleteFiles failure", e);
            }
        }
        return Se.B_2.a;
    }
}
