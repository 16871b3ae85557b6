/*
 * Keeps the suspended state of DiveUtils.observeInternetConnectivity: its resume value, a state
 * word and an expanded flag. On resume it stores the value, sets the sign bit of state and calls
 * that method again with this continuation and false.
 */
package app.ui.sheet;

import app.dive.util.DiveUtils;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public boolean expanded;

    public RetryContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return DiveUtils.observeInternetConnectivity(null, this, null, false);
    }
}
