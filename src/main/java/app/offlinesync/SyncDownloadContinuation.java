/*
 * Stores the suspended state of OfflineSyncUpload.syncFile, with label, saved fields and the last
 * result, and on resumption records the result and calls syncFile again with zero, two nulls and
 * this object as continuation.
 */
package app.offlinesync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncDownloadContinuation extends ContinuationImpl {
    public byte[] elements;


    public final OfflineSyncUpload this$0;

    public int label;
    public Object value;
    public String name;
    public Object result;

    public SyncDownloadContinuation(OfflineSyncUpload offlineSyncUpload, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offlineSyncUpload;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncFile(0L, null, null, this);
    }
}
