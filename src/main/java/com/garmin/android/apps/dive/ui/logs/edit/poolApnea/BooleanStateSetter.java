/*
 * Provides a no-argument callback that writes a fixed value into one MutableState chosen by
 * caseIndex and then returns Unit. Indices 0, 1 and 3 write false, 2 writes true, 4 clears the
 * state to null, and any other index writes true.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0 {

    public final int caseIndex;
    public final MutableState state;

    public BooleanStateSetter(final MutableState state, int index) {
        this.caseIndex = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final MutableState state = this.state;
        switch (this.caseIndex) {
            case 0:
                state.setValue(Boolean.FALSE);
                break;
            case 1:
                state.setValue(Boolean.FALSE);
                break;
            case 2:
                state.setValue(Boolean.TRUE);
                break;
            case 3:
                state.setValue(Boolean.FALSE);
                break;
            case 4:
                // Case 4 stores null rather than a Boolean, so whatever reads this state must
                // handle a missing value.
                state.setValue(null);
                break;
            default:
                state.setValue(Boolean.TRUE);
                break;
        }
        return unit;
    }
}
