/*
 * Continuation object for CoreTransferManager.finishAgents. Its fields (direction array, current
 * direction, iterator, counters) hold that method's working values across suspensions, so it can
 * pick up where it stopped.
 */
package app.filetransfer;

import java.util.Iterator;

import app.transfer.TransferDirection;

public final class SyncStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CoreTransferManager manager;
    public TransferDirection[] directions;
    public TransferDirection direction;
    public Iterator iterator;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final CoreTransferManager owner;

    public SyncStateMachine(CoreTransferManager coreTransferManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = coreTransferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager coreTransferManager = this.owner;
        this.result = result;
        // Sets the top bit of label while keeping the lower bits, then hands itself back to
        // finishAgents with the resume value stored in result.
        label |= Integer.MIN_VALUE;
        return CoreTransferManager.finishAgents(coreTransferManager, this);
    }
}
