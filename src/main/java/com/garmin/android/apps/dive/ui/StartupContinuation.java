/*
 * On resumption, invokeSuspend stores the incoming result and sets the sign bit of label without
 * changing its low bits. It then passes itself back to execute and returns whatever execute
 * returns.
 */
package com.garmin.android.apps.dive.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds StartupFlow.execute's state across a suspension; unlike its siblings, activity saves a
 * StartupActivity.
 */
public final class StartupContinuation extends ContinuationImpl {
    public StartupActivity activity;
    public int label;
    public Object result;
    public final StartupFlow this$0;

    public StartupContinuation(StartupFlow startupFlow, ContinuationImpl continuation) {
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
