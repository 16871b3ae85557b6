/*
 * Keeps the agent across a suspension of the static GcUploadAgent.waitForUploadSlot, re-entering
 * it with this object when the awaited step finishes.
 */
package app.filetransfer.sync;

public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent L$0;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public ServiceContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are ignored on resumption; the saved state comes from this object.
        return GcUploadAgent.waitForUploadSlot(this.this$0, null, null, this);
    }
}
