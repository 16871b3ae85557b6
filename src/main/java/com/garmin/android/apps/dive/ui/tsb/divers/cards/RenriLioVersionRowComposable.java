/*
 * Composable content that draws the fragment's WarningImage for the captured warning flag,
 * skipping when the composer allows it.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenriLioVersionRowComposable implements Function2 {
    public final TsbTransmitterDetailsFragment fragment;
    public final boolean warning;

    public RenriLioVersionRowComposable(TsbTransmitterDetailsFragment fragment, boolean warning) {
        this.fragment = fragment;
        this.warning = warning;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The output is reused when the low two bits of changed are 2 and the composer is
        // skipping. A changed with bit 0 set can never give 2 here, so it always redraws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1951143843, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.RenriLioVersionRow.<anonymous>.<anonymous> (TsbTransmitterDetailsFragment.kt:343)");
            }
            // WarningImage receives changed flags of 0, so no parameter state is handed down from
            // this lambda.
            this.fragment.WarningImage(this.warning, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
