/*
 * Flow that passes a StateFlow's values on through a FlowMappingCollector. Kind 0 wraps the
 * downstream collector with mode 4, and any other kind with mode 5. Collecting this flow collects
 * the upstream once per collector.
 */
package com.garmin.android.apps.dive.ui.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import paging.FlowMappingCollector;

public final class FlowTransform implements Flow {
    public final StateFlow upstream;
    public final int kind;

    public FlowTransform(StateFlow stateFlow, int kind) {
        this.kind = kind;
        this.upstream = stateFlow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.upstream.collect(new FlowMappingCollector(flowCollector, 4), continuation);
                // When upstream collection suspends, the suspension marker must go back to the
                // caller unchanged. Otherwise the call finished, and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = this.upstream.collect(new FlowMappingCollector(flowCollector, 5), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
