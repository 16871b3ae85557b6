/*
 * Continuation for createDownloadItems on an AgentQueueHelper. On resumption it saves the outcome
 * in result, marks label with its sign bit and calls createDownloadItems again with itself so the
 * saved list can be read back.
 */
package app.filetransfer2;

import java.util.ArrayList;

/**
 * Keeps createDownloadItems's list across a suspension in items.
 */
public final class FilesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList items;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public FilesContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createDownloadItems(null, null, this);
    }
}
