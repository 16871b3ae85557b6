/*
 * Holds the resume state for a suspended FlowMappingCollector.emit call. When resumed,
 * invokeSuspend saves the incoming result, sets the sign bit of label, and calls emit again with
 * null as the value and itself as the continuation.
 */
package com.garmin.android.apps.dive.ui.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import paging.FlowMappingCollector;

// Continuation of the suspending FlowMappingCollector.emit call
public final class FlowEmitContinuation extends ContinuationImpl {
    public final FlowMappingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(FlowMappingCollector flowMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowMappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
