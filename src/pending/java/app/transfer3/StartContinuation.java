/*
 * Resumption object for the static ActiveTransfer2.start: on resume it keeps the delivered value,
 * sets the sign bit of label and calls start with the owning transfer and itself.
 */
package app.transfer3;

import kotlin.coroutines.Continuation;

public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActiveTransfer2 owner;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public StartContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ActiveTransfer2.start(this.owner2, this);
    }
}
