/*
 * Holds the suspended state of DataTransferService.upload: the saved service and index, the value
 * it resumes with and its state label; resuming re-enters upload with this object.
 */
package app.datatransfer;

import kotlin.coroutines.Continuation;

public final class ChunkContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DataTransferService savedService;
    public int savedIndex;
    public Object result;
    public int label;
    public final DataTransferService service;

    public ChunkContinuation(DataTransferService dataTransferService, Continuation continuation2) {
        super(continuation2);
        this.service = dataTransferService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit flags a resumed call, the usual Kotlin coroutine marker, so upload can tell
        // it apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.service.upload(0, 0, null, null, this);
    }
}
