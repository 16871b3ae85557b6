/*
 * Captures every argument of one TitleUnitEditableRowView call so the composable can be run again
 * with the same inputs. invoke takes the composer from its caller, drops the caller's changed
 * value and replays the call with the captured arguments in constructor order.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class FieldLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final MutableState valueState;
    public final String valueLabel;
    public final MutableState unitState;
    public final String unitLabel;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onUnitClick;
    public final kotlin.jvm.functions.Function1 onUnitChange;
    /**
     * Changed mask from the first call; invoke sets bit 0 on it and passes it through
     * updateChangedFlags before reuse.
     */
    public final int changed;

    /**
     * Arguments are stored without checks, so any null reaches the row view unchanged.
     */
    public FieldLambda(Modifier modifier, String title, MutableState valueState, String valueLabel, MutableState unitState, String unitLabel, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onUnitClick, kotlin.jvm.functions.Function1 onUnitChange, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.valueState = valueState;
        this.valueLabel = valueLabel;
        this.unitState = unitState;
        this.unitLabel = unitLabel;
        this.onValueChange = onValueChange;
        this.onUnitClick = onUnitClick;
        this.onUnitChange = onUnitChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming second argument is only unboxed and then dropped. The captured mask is used
        // instead, with bit 0 set, which the Compose runtime reads as a forced call, and it is
        // then normalised by updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String title = this.title;
        Modifier modifier = this.modifier;
        String valueLabel = this.valueLabel;
        MutableState valueState = this.valueState;
        MutableState unitState = this.unitState;
        String unitLabel = this.unitLabel;
        kotlin.jvm.functions.Function0 onUnitClick = this.onUnitClick;
        kotlin.jvm.functions.Function1 onUnitChange = this.onUnitChange;
        TitleUnitEditableRowView.TitleUnitEditableRowView(modifier, title, valueState, valueLabel, unitState, unitLabel, this.onValueChange, onUnitClick, onUnitChange, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
