package app.ui.lambda2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm action of a dialog whose visibility is the given state: every kind (2 the full-name
 * error dialog, 3 the name dialog, 23 the sleep-schedule conflict dialog) closes it.
 */
public final class EditorActionListener implements Function0<Unit> {

    public final int kind;
    public final MutableState state;

    public EditorActionListener(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
