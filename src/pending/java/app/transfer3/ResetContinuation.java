/*
 * Resumption object for ActiveTransfer2.reset: on resume it keeps the delivered value, sets the
 * sign bit of label and re-enters reset with null or false for all five other arguments.
 */
package app.transfer3;

import kotlin.coroutines.Continuation;

public final class ResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActiveTransfer2 owner;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public ResetContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.reset(null, null, null, false, null, this);
    }
}
