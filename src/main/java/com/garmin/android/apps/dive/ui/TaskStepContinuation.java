/*
 * Keeps the owning action in this$0 for re-entry. invokeSuspend saves the result, sets the top bit
 * of label without touching the lower bits, then calls execute with itself and returns that call's
 * result unchanged.
 */
package com.garmin.android.apps.dive.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds LocationRetryAction.execute's state across a suspension; locationRetryAction saves the
 * action.
 */
public final class TaskStepContinuation extends ContinuationImpl {
    public LocationRetryAction locationRetryAction;
    public int label;
    public Object result;
    public final LocationRetryAction this$0;

    public TaskStepContinuation(LocationRetryAction locationRetryAction, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
