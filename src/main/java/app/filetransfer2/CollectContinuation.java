package app.filetransfer2;

import app.filetransfer.SyncOptions;
import filetransfer.ListFilesResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Keeps queueUploadItems's state across suspensions, including iterator L$7, so the loop continues
 * at the same element.
 */
public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentQueueHelper L$0;
    public SyncOptions L$1;
    public ListFilesResult L$2;
    public ArrayList L$3;
    public Collection L$4;
    public LinkedHashSet L$5;
    public ArrayList L$6;
    public Iterator L$7;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public CollectContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this call as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queueUploadItems(null, null, null, this);
    }
}
