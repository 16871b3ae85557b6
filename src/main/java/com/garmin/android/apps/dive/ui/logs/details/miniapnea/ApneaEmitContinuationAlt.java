/*
 * Saves the paused state of MiniDiveFlowCollector.emit; when the awaited step completes,
 * invokeSuspend records the resumed value in result and calls emit again with this object so that
 * emit can continue from its saved point.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApneaEmitContinuationAlt extends ContinuationImpl {
    public int continuationState;
    public Object result;

    public final MiniDiveFlowCollector outer;

    public ApneaEmitContinuationAlt(MiniDiveFlowCollector miniDiveFlowCollector, Continuation continuation) {
        super(continuation);
        this.outer = miniDiveFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so emit continues from the saved state
        this.continuationState |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
