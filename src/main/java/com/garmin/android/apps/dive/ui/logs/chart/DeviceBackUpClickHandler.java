/*
 * Stateless composable body, shared through INSTANCE, that draws VelocityHelpScreen with changed
 * flags 0.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class DeviceBackUpClickHandler implements kotlin.jvm.functions.Function2 {
    public static final DeviceBackUpClickHandler INSTANCE = new DeviceBackUpClickHandler();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the whole group
        // is skipped. For example, changed 6 has low bits 2 and can skip, while changed 7 has low
        // bits 3 and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end use the same check, so they pair up only while a trace is
            // in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1146768305, changed, -1, "com.garmin.android.apps.dive.ui.logs.chart.ComposableSingletons$VelocityHelpActivityKt.lambda-1.<anonymous> (VelocityHelpActivity.kt:64)");
            }
            VelocityHelpScreenKt.VelocityHelpScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
