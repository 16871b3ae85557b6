/*
 * Continuation for queueUploads on an AgentQueueHelper. The helper, the agent list and the
 * SyncOptions are kept in fields while the call is suspended. On resumption the outcome goes into
 * result, the sign bit of label is set and queueUploads is entered again with this object.
 */
package app.filetransfer2;

import app.filetransfer.SyncOptions;

import java.util.List;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentQueueHelper agentQueueHelper;
    public List agents;
    public SyncOptions options;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public ListContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queueUploads(null, null, this);
    }
}
