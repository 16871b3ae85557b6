/*
 * Returns the current value of a Compose State, which must hold a Number, as a boxed float on each
 * invoke. Both kinds read the State the same way and cache nothing.
 */
package app.devicesetup.onboarding;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class FloatStateSupplier implements Function0 {
    public final int kind;
    public final State state;

    public FloatStateSupplier(State state, int i) {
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
