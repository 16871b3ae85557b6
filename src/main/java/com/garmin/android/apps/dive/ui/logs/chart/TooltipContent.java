/*
 * Compose lambda for a chart tooltip at two nesting levels that share text and items. Any kind
 * except 0 is the outer level: it lays out a ChartScaffold and hands it, as a remembered lambda, a
 * new instance with kind 0. Kind 0 is the inner level and draws DiveChartTooltip. Each level skips
 * its work when the changed mask and the composer show nothing has changed, and records trace
 * events only while tracing is on.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import app.ui.compose.ChartScaffold;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipContent implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Passed by reference, so the tooltip draws whatever the list holds at composition time.
     */
    public final ArrayList items;

    public TooltipContent(int kind, String text, ArrayList items) {
        this.kind = kind;
        this.text = text;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Low bits equal to 2 together with a composer that can skip mean the inputs are
                // unchanged, so the tooltip is not redrawn.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1920032140, changed, -1, "com.garmin.android.apps.dive.ui.logs.chart.DiveChartView.showTooltip.<anonymous>.<anonymous>.<anonymous> (DiveChartView.kt:1661)");
                    }
                    DiveChartTooltipViewKt.DiveChartTooltip(this.text, this.items, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(47401571, changed2, -1, "com.garmin.android.apps.dive.ui.logs.chart.DiveChartView.showTooltip.<anonymous>.<anonymous> (DiveChartView.kt:1660)");
                    }
                    // The inner lambda is remembered under the same key that kind 0 uses for its
                    // trace, and it receives the same text and items, so the two levels stay
                    // paired.
                    ChartScaffold.Scaffold(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1920032140, true, new TooltipContent(0, this.text, this.items), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
