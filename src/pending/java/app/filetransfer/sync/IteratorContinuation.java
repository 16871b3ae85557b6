/*
 * Saves the position of an Iterator while flushPendingActions is suspended, so the loop can
 * continue with the next element after resuming.
 */
package app.filetransfer.sync;

import java.util.Iterator;

public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator L$0;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public IteratorContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the label lets flushPendingActions resume its loop instead of restarting it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flushPendingActions(null, this);
    }
}
