/*
 * Wraps a StateFlow so that collecting it sends every value through a MiniDiveFlowCollector built
 * around the downstream collector and the activity. caseIndex picks the mode handed to that
 * collector: 0 and 1 are passed through, and any other value becomes 2. collect returns the
 * coroutine-suspended marker unchanged so that the caller suspends, and otherwise returns Unit.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FenveTixFlowCollector implements Flow {

    /**
     * Only 0 and 1 are passed on as given; for example, 5 and -1 both reach the default branch and
     * build the collector with 2.
     */
    public final int caseIndex;
    public final StateFlow source;
    public final MiniFenveTixActivity activity;

    public FenveTixFlowCollector(StateFlow sourceFlow, MiniFenveTixActivity miniFenveTixActivity, int index) {
        this.caseIndex = index;
        this.source = sourceFlow;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                {
                    MiniDiveFlowCollector collector = new MiniDiveFlowCollector(flowCollector, this.activity, 0);
                    Object result = this.source.collect(collector, continuation);
                    // A suspension must be returned as is so the coroutine machinery can resume
                    // later, and any finished result is replaced by Unit because collect reports
                    // only completion.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 1:
                {
                    MiniDiveFlowCollector collector = new MiniDiveFlowCollector(flowCollector, this.activity, 1);
                    Object result = this.source.collect(collector, continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    MiniDiveFlowCollector collector = new MiniDiveFlowCollector(flowCollector, this.activity, 2);
                    Object result = this.source.collect(collector, continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
        }
    }
}
