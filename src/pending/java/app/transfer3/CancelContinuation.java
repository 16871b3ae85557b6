/*
 * Resumption object for ActiveTransfer2.cancel: on resume it stores the delivered value in result,
 * sets the sign bit of label and re-enters cancel with two null arguments and itself as the
 * continuation.
 */
package app.transfer3;

import app.transfer.DelegatingDataSink;
import kotlin.coroutines.Continuation;

public final class CancelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActiveTransfer2 owner;
    public DelegatingDataSink sink;
    public int step;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public CancelContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.cancel(null, null, this);
    }
}
