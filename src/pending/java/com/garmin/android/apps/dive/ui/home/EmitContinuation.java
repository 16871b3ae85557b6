/*
 * Suspension state for a collector's emit call. When resumed, it stores the result, sets the sign
 * bit of label and calls owner.emit again with itself, so that emit receives this existing
 * continuation rather than a new one.
 */
package com.garmin.android.apps.dive.ui.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import paging.FlowMappingCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector owner;

    public EmitContinuation(FlowMappingCollector flowMappingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = flowMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // A null value is passed because the emit in progress keeps its state in this
        // continuation.
        return this.owner.emit(null, this);
    }
}
