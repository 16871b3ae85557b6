/*
 * Restart callback that reruns one of two composables with captured arguments. Variant 0 calls the
 * fragment's FooterRow with value as a resource id. Any other variant draws GasListRowView for a
 * Gas, with value as its int argument.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas;
import app.pelsalin.compose.GasListRowViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GasDetailLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int value;
    public final int changed;

    public GasDetailLambda(Object target, int value, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value Compose passes in is cast and dropped. The captured changed is used
        // instead, with bit 0 set so the rerun is forced rather than skipped.
        switch (variant) {
            case 0:
                // Here target must be a TsbTransmitterDetailsFragment; otherwise the cast on the
                // next line throws ClassCastException.
                int resId = this.value;
                ((TsbTransmitterDetailsFragment) this.target).FooterRow(resId, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // In this branch target must be a Gas, or the cast throws.
                Gas gas = (Gas) this.target;
                GasListRowViewKt.GasListRowView(gas, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
