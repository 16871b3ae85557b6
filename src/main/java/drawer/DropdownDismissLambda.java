package drawer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes whatever the state keeps open (a dialog, a menu, a prompt). Kind 11 clears a pending
 * photo action, which is held as a nullable item, so it sets null; every other kind sets false.
 */
public final class DropdownDismissLambda implements Function0<Unit> {

    public final int kind;
    public final MutableState state;

    public DropdownDismissLambda(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 11:
                this.state.setValue(null);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
