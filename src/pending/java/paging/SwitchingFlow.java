/*
 * Flow that collects a state flow through a FlowMappingCollector wrapped around the downstream
 * collector. The wrapper code is picked from mode: 0 for mode 0 and 3 for any other mode.
 */
package paging;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchingFlow implements kotlinx.coroutines.flow.Flow {
    public final StateFlow state;
    public final int mode;

    public SwitchingFlow(StateFlow state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        switch (this.mode) {
            case 0:
                ((MutableStateFlow) this.state).collect(new FlowMappingCollector(collector, 0), completion);
                // Both branches return COROUTINE_SUSPENDED whatever collect returned; state must
                // really be a MutableStateFlow, or the cast above throws ClassCastException.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                ((MutableStateFlow) this.state).collect(new FlowMappingCollector(collector, 3), completion);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
