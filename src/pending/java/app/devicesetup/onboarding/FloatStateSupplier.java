package app.devicesetup.onboarding;

import state.FloatState2;

import kotlin.jvm.functions.Function0;

/**
 * Both kinds read the state's current value as a float. A non-Number value throws
 * ClassCastException.
 */
public final class FloatStateSupplier implements Function0 {
    public final int kind;
    public final FloatState2 state;

    public FloatStateSupplier(FloatState2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Number) this.state.getValue()).floatValue();
            default:
                return ((Number) this.state.getValue()).floatValue();
        }
    }
}
