/*
 * Holds the state of a suspended queueUploadItems call on an AgentQueueHelper: its helper,
 * SyncOptions, listing result, agent items, current transfer, cached paths and collected
 * exceptions. When the coroutine resumes, invokeSuspend records the outcome and calls
 * queueUploadItems again with this object, so the method can pick up its saved fields.
 */
package app.filetransfer2;

import app.filetransfer.SyncOptions;
import filetransfer.ListFilesResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Keeps queueUploadItems's state across suspensions, including agentIterator, so the loop continues
 * at the same element.
 */
public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentQueueHelper agentQueueHelper;
    public SyncOptions options;
    public ListFilesResult newItems;
    public ArrayList agentItems;
    public Collection currentTransfer;
    public LinkedHashSet cachedPaths;
    public ArrayList exceptions;
    public Iterator agentIterator;
    public int label;
    public Object result;
    public final AgentQueueHelper this$0;

    public CollectContinuation(AgentQueueHelper agentQueueHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentQueueHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, while the lower bits still hold
        // the state number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queueUploadItems(null, null, null, this);
    }
}
