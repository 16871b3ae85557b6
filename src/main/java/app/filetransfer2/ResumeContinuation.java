package app.filetransfer2;

/**
 * Keeps refreshDeviceFileList's helper across a suspension in agentQueueHelper.
 */
public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentQueueHelper agentQueueHelper;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public ResumeContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    /**
     * Saves the outcome in result, marks label with its sign bit so it reads as a resumption, and
     * calls refreshDeviceFileList again with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshDeviceFileList(this);
    }
}
