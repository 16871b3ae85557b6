package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas;
import app.pelsalin.compose.GasListRowViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback with two uses. Variant 0 reruns FooterRowFromResId with value as a resource id,
 * and other variants rerun GasListRowView for a Gas.
 */
public final class GasDetailLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int value;
    public final int changed;

    public GasDetailLambda(Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.target = obj;
        this.value = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.value;
                ((TsbTransmitterDetailsFragment) this.target).FooterRow(i2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // target must match the variant, or this cast throws ClassCastException.
                Gas gas = (Gas) this.target;
                GasListRowViewKt.GasListRowView(gas, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
