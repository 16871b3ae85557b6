/*
 * Saves StartupFlow.execute's state across a suspension and keeps the flow in startupFlow.
 * invokeSuspend records the result, sets the sign bit of label and calls execute again with this
 * continuation.
 */
package com.garmin.android.apps.dive.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PresenterContinuation extends ContinuationImpl {
    public StartupFlow startupFlow;
    public int label;
    public Object result;
    public final StartupFlow this$0;

    public PresenterContinuation(StartupFlow startupFlow, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startupFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
