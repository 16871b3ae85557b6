/*
 * Holds the suspended state of DataUploadTask.handleUploadRequest: the saved task, the value it
 * resumes with and its state label.
 */
package app.datatransfer;

import kotlin.coroutines.Continuation;

public final class StateContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataUploadTask savedTask;
    public Object result;
    public int label;
    public final DataUploadTask task;

    public StateContinuation(DataUploadTask dataUploadTask, Continuation continuation2) {
        super(continuation2);
        this.task = dataUploadTask;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks a resumed call before handleUploadRequest is entered again.
        this.label |= Integer.MIN_VALUE;
        return this.task.handleUploadRequest(null, null, this);
    }
}
