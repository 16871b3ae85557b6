/*
 * Carries a GcUploadAgent and a DeviceInfo2 across a suspension of the static requestQueuedSync.
 * invokeSuspend records the outcome and calls it again with this object.
 */
package app.filetransfer.sync;

import app.rensalia.proto.DeviceInfo2;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent L$0;
    public DeviceInfo2 L$1;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public LookupContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The agent is passed explicitly because requestQueuedSync is static.
        return GcUploadAgent.requestQueuedSync(this.this$0, null, this);
    }
}
