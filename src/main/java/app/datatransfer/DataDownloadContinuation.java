/*
 * Holds the suspended state of DataDownloadTask.handleDownloadRequest: the saved task, a partly
 * built download response, the value it resumes with and its state label.
 */
package app.datatransfer;

import com.garmin.proto.generated.GDIDataTransferProto;

import kotlin.coroutines.Continuation;

public final class DataDownloadContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataDownloadTask savedTask;
    public GDIDataTransferProto.DataDownloadResponse.Builder responseBuilder;
    public Object result;
    public int label;
    public final DataDownloadTask task;

    public DataDownloadContinuation(DataDownloadTask dataDownloadTask, Continuation continuation2) {
        super(continuation2);
        this.task = dataDownloadTask;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this object as resumed before handleDownloadRequest is
        // entered again with it.
        this.label |= Integer.MIN_VALUE;
        return this.task.handleDownloadRequest(null, null, this);
    }
}
