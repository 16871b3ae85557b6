/*
 * Keeps a GcUploadAgent and a UUID across a suspended clearAsyncFailure call. invokeSuspend
 * records the outcome and re-enters clearAsyncFailure with this object.
 */
package app.filetransfer.sync;

import java.util.UUID;

public final class DeviceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent L$0;
    public UUID L$1;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public DeviceContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of clearAsyncFailure.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearAsyncFailure(null, null, this);
    }
}
