/*
 * Continuation object for a suspending DiveHelper.fetchValueWithFlag call. On resumption it stores
 * the incoming value in result and sets the top bit of state. It then calls fetchValueWithFlag
 * again with null, 0, 0 and false, passing itself so the call can use the saved result and state.
 */
package app.settings9;

import android.content.Context;

import app.gear.list.DiveHelper;

public final class ClickContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DiveHelper delegate;
    public Object result;
    public int state;
    public Context context;

    public ClickContinuation(DiveHelper diveHelperValue, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = diveHelperValue;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // OR sets only the top bit, so the rest of state is left unchanged.
        this.state |= 0x80000000;
        return delegate.fetchValueWithFlag(null, 0, 0, false, this);
    }
}
