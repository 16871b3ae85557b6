package app.filetransfer.sync;

/**
 * Saved state for a suspended waitForUploadSlot, holding only the agent.
 */
public final class ServiceContinuation extends Ze.c_2 {
    public GcUploadAgent L$0;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public ServiceContinuation(GcUploadAgent gcUploadAgent, Ze.c_2 continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so this continuation is reused.
        this.label |= Integer.MIN_VALUE;
        return GcUploadAgent.waitForUploadSlot(this.this$0, null, null, this);
    }
}
