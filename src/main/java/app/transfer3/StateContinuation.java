/*
 * Resumption object for ActiveTransfer2.awaitJob: on resume it keeps the delivered value in
 * result, sets the sign bit of label and calls awaitJob again with itself as the only argument.
 */
package app.transfer3;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActiveTransfer2 owner;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public StateContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.awaitJob(this);
    }
}
