/*
 * Redraws one of two composables with the captured text, index and changed flags when Compose
 * calls it back with a Composer.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.orientation.DistanceLegendKt;

// Recompose callback shared by two composables; kind picks which one is redrawn.
public final class RecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $index;
    public final String $text;
    public final int $$changed;

    public RecomposeAction(int index, String text, int changed, int kind) {
        this.kind = kind;
        this.$index = index;
        this.$text = text;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object com2, Object xvar) {
        invoke((Composer) com2, ((Integer) xvar).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The int argument is not used; only the captured values reach the target.
     */
    public final void invoke(Composer c, int i) {
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the captured flags before they go through updateChangedFlags, in
                // the same way in both branches.
                DiverCardComponents.invalidSoftwareRow(this.$text, c, this.$index, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            // Any kind other than 0 selects DistanceLegend.
            default:
                DistanceLegendKt.DistanceLegend(this.$text, c, this.$index, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
