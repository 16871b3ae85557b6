/*
 * Two-level composable lambda for TsbNoSignalHelpFragment. The default variant opens a
 * ChartScaffold whose content is a remembered variant-0 instance. Variant 0 draws the fragment's
 * NoSignalHelpView. Each level first checks the changed flags against composer skipping, and
 * brackets its work with trace events only while tracing is active.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.compose.ChartScaffold;

public final class TsbNoSignalHelpComposable implements Function2 {
    /**
     * 0 selects the inner help view; every other value selects the scaffold wrapper.
     */
    public final int variant;
    public final TsbNoSignalHelpFragment fragment;

    public TsbNoSignalHelpComposable(TsbNoSignalHelpFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Low two bits of 2 with a skipping composer mean nothing needs redrawing, so the
                // group is skipped and NoSignalHelpView is not called.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091199787, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment.onViewCreated.<anonymous>.<anonymous> (TsbNoSignalHelpFragment.kt:91)");
                    }
                    this.fragment.NoSignalHelpView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-823875284, changed2, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment.onViewCreated.<anonymous> (TsbNoSignalHelpFragment.kt:90)");
                    }
                    // The inner lambda is remembered under the key variant 0 traces with, so each
                    // recomposition of the wrapper reuses one variant-0 lambda, which captures
                    // this same fragment.
                    ChartScaffold.Scaffold(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1091199787, true, new TsbNoSignalHelpComposable(this.fragment, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
