/*
 * Holds the suspended state of DataDownloadTask.startTransfer: the saved task, the value it
 * resumes with and its state label; resuming sets the sign bit of the label and re-enters
 * startTransfer with this object.
 */
package app.datatransfer;

import com.garmin.device.datatransfer.DataTransferException;

import kotlin.coroutines.Continuation;

public final class TransferContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataDownloadTask savedTask;
    public Object result;
    public int label;
    public final DataDownloadTask task;

    public TransferContinuation(DataDownloadTask dataDownloadTask, Continuation continuation2) {
        super(continuation2);
        this.task = dataDownloadTask;
    }

    @Override
    public final Object invokeSuspend(Object object) throws DataTransferException {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.task.startTransfer(this);
    }
}
