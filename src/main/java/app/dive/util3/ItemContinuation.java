/*
 * Stores two saved strings and an SsoUtil reference while SsoUtil.buildLoginUrl is suspended. On
 * resume it records the incoming value in second2, sets the sign bit of state and calls
 * buildLoginUrl again with this continuation.
 */
package app.dive.util3;

public final class ItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SsoUtil owner;
    public int state;
    public String first;
    public String second;
    public SsoUtil owner2;
    public Object second2;

    public ItemContinuation(SsoUtil ssoUtil, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = ssoUtil;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second2 = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildLoginUrl(null, this);
    }
}
