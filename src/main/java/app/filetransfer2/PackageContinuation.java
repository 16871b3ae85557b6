package app.filetransfer2;

import app.filetransfer.SyncOptions;

/**
 * Keeps populateQueue's helper, SyncOptions and a third value across a suspension.
 */
public final class PackageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The helper stored here is the one the suspended call was running on, and it may differ from
     * the this$0 that invokeSuspend calls.
     */
    public AgentQueueHelper agentQueueHelper;
    public SyncOptions options;
    public Object L$2;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public PackageContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    /**
     * On resumption this saves the outcome in result and sets the sign bit of label, which keeps
     * the state number in the lower bits. It then calls populateQueue with itself so the fields
     * above can be read back.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.populateQueue(null, this);
    }
}
