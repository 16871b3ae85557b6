/*
 * Supplies composable content that draws the fragment's WarningImage for one PreDiveCheckState,
 * asking for the warning form only when the state is PermissionOff or NotPaired. One class serves
 * two call sites. The variant picks which trace key and source label are used, while the drawing
 * is the same in both. The fragment and state are captured at construction and read on every
 * composition.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState;

public final class TransmitterCapabilitiesContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the first branch; every other value falls to the default branch.
     */
    public final int variant;
    public final TsbTransmitterDetailsFragment fragment;
    public final PreDiveCheckState state;

    public TransmitterCapabilitiesContent(TsbTransmitterDetailsFragment fragment, PreDiveCheckState state, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean showWarning;
        int changedFlags;
        // Both branches skip when the low two bits of the changed flags are 2 and the composer
        // allows skipping, so what was drawn before is reused.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1261480217, changedFlags, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.TransmitterCapabilities.<anonymous>.<anonymous> (TsbTransmitterDetailsFragment.kt:369)");
                    }
                    PreDiveCheckState preDiveCheckState = this.state;
                    // For example, Good yields false, so WarningImage receives false; NotPaired or
                    // PermissionOff yield true.
                    showWarning = preDiveCheckState == PreDiveCheckState.PermissionOff || preDiveCheckState == PreDiveCheckState.NotPaired;
                    this.fragment.WarningImage(showWarning, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1631319727, changedFlags, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.TransmitterCapabilities.<anonymous>.<anonymous> (TsbTransmitterDetailsFragment.kt:387)");
                    }
                    PreDiveCheckState preDiveCheckState2 = this.state;
                    // Same test as the first branch, so any other state, null included, gives
                    // false.
                    showWarning = preDiveCheckState2 == PreDiveCheckState.PermissionOff || preDiveCheckState2 == PreDiveCheckState.NotPaired;
                    this.fragment.WarningImage(showWarning, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
