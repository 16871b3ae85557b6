/*
 * Draws the update alert for a list row as a two-level composable lambda. The default variant
 * opens a ChartScaffold and hands it a remembered variant-0 instance. Variant 0 renders
 * UpdateAlertView with a Function0 built from the captured adapter. Both levels share that adapter
 * and apply the same skip check and trace bracketing, so in the code shown the inner content is
 * reached only through the outer scaffold.
 */
package com.garmin.android.apps.dive.ui.tsb.divers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.profile.devices.Callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.compose.ChartScaffold;

public final class AlertViewHolderComposable implements Function2 {
    /**
     * Selects the body: 0 for the scaffold content, any other value for the scaffold wrapper.
     */
    public final int variant;
    public final TsbListAdapter adapter;

    public AlertViewHolderComposable(TsbListAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // When the low two bits of changed are 2, no forced recomposition was requested.
                // If the composer also allows skipping, the previous output is reused and nothing
                // below runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Trace events are emitted only while a trace is running, and the matching
                    // check after the content closes each one.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-393015194, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter.UpdateAlertViewHolder.bindTo.<anonymous>.<anonymous> (TsbListAdapter.kt:265)");
                    }
                    // The replace group fences the remember slot so its position stays the same
                    // across recompositions.
                    composer.startReplaceGroup(1493880498);
                    TsbListAdapter tsbListAdapter = this.adapter;
                    boolean changedInstance = composer.changedInstance(tsbListAdapter);
                    Object rememberedValue = composer.rememberedValue();
                    // The Callbacks object is rebuilt only when the adapter instance differs from
                    // the last composition or nothing is stored yet. Recompositions with the same
                    // adapter therefore pass UpdateAlertView the same Function0 instance.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new Callbacks(tsbListAdapter, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    UpdateAlertViewKt.UpdateAlertView((Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer scaffoldComposer = (Composer) composerArg;
                int scaffoldChanged = ((Number) changedArg).intValue();
                if ((scaffoldChanged & 3) == 2 && scaffoldComposer.getSkipping()) {
                    scaffoldComposer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1773163631, scaffoldChanged, -1, "com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter.UpdateAlertViewHolder.bindTo.<anonymous> (TsbListAdapter.kt:264)");
                    }
                    // The inner lambda is remembered under the same key that variant 0 traces
                    // with, so recompositions reuse it instead of allocating a new variant-0
                    // instance on every pass.
                    ChartScaffold.Scaffold(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-393015194, true, new AlertViewHolderComposable(this.adapter, 0), scaffoldComposer, 54), scaffoldComposer, 48, 1);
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
