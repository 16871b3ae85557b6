/*
 * Holds the state of a suspended SsoUtil.updateUserCountry call. On resumption it stores the
 * result, sets the label's sign bit while keeping the lower bits, and calls updateUserCountry with
 * itself.
 */
package app.dive.util3;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SsoUtil owner;

    public StateContinuation(SsoUtil owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.updateUserCountry(this);
    }
}
