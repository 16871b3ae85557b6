/*
 * Continuation for cancelStalePopulate on an AgentQueueHelper. It keeps a helper and a Job across
 * a suspension. On resumption it records the outcome in result, sets the sign bit of label and
 * calls cancelStalePopulate again with this object.
 */
package app.filetransfer2;

import kotlinx.coroutines.Job;

public final class SessionDeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentQueueHelper L$0;
    public Job L$1;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public SessionDeleteContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cancelStalePopulate(this);
    }
}
