/*
 * Reruns TransmitterCapabilities on the fragment with a captured DiverModel and BuoyConfig, using
 * the stored changed flags with bit 0 set to force recomposition. Both branches make the identical
 * call, so the value of variant has no effect on the result.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransmitterDetailsUpdateLambda implements Function2 {
    public final int variant;
    public final TsbTransmitterDetailsFragment fragment;
    public final DiverModel model;
    public final BuoyConfig config;
    /**
     * Changed flags captured from the earlier call. Because bit 0 is OR-ed in on each invoke, the
     * low two bits never equal the skip value 2.
     */
    public final int changed;

    public TransmitterDetailsUpdateLambda(TsbTransmitterDetailsFragment fragment, DiverModel model, BuoyConfig config, int changed, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.model = model;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value Compose passes in was read and dropped on the line above.
        switch (variant) {
            case 0:
                TsbTransmitterDetailsFragment tsbTransmitterDetailsFragment = this.fragment;
                DiverModel diverModel = this.model;
                BuoyConfig buoyConfig = this.config;
                tsbTransmitterDetailsFragment.TransmitterCapabilities(diverModel, buoyConfig, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            // Same call as variant 0; every variant value other than 0 ends here.
            default:
                TsbTransmitterDetailsFragment tsbTransmitterDetailsFragment2 = this.fragment;
                DiverModel diverModel2 = this.model;
                BuoyConfig buoyConfig2 = this.config;
                tsbTransmitterDetailsFragment2.TransmitterCapabilities(diverModel2, buoyConfig2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
