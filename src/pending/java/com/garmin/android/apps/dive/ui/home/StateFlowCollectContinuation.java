/*
 * Resume state for a suspended MultiRoleHandler.collect call. On resumption, invokeSuspend keeps
 * the incoming result, sets the sign bit of label, and calls collect on the same source again. It
 * passes this object as the continuation, so the call receives the stored result and label.
 */
package com.garmin.android.apps.dive.ui.home;

import app.dispatch2.MultiRoleHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of the suspending MultiRoleHandler.collect call
public final class StateFlowCollectContinuation extends ContinuationImpl {
    public MultiRoleHandler savedSource;
    public int label;
    public Object result;
    public final MultiRoleHandler source;

    public StateFlowCollectContinuation(MultiRoleHandler multiRoleHandler, Continuation continuation) {
        super(continuation);
        this.source = multiRoleHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(this);
    }
}
