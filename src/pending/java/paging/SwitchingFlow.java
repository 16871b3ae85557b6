package paging;

import Kg.F0_2;
import Kg.j_2;
import Kg.m0_2;
import Xe.c_2;
import Ye.a_2;

public final class SwitchingFlow implements Kg.i {
    public final m0_2 state;
    public final int mode;

    public SwitchingFlow(m0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object collect(j_2 collector, c_2 completion) {
        // Mode 0 maps with collector mode 0, and any other mode maps with collector mode 3.
        switch (this.mode) {
            case 0:
                ((F0_2) this.state).collect(new FlowMappingCollector(collector, 0), completion);
                // Suspended is returned whatever collect itself returned.
                return a_2.COROUTINE_SUSPENDED;
            default:
                ((F0_2) this.state).collect(new FlowMappingCollector(collector, 3), completion);
                return a_2.COROUTINE_SUSPENDED;
        }
    }
}
