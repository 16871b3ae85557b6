/*
 * A shared, stateless composable lambda that always logs a warning and returns the recent-dive row
 * string. The string is formatted with the fixed value 48 using the default locale's number
 * format. Its work runs inside a replace group on the given Composer, with trace events only while
 * tracing is active. The changed flags arrive boxed as a Number.
 */
package app.readiness2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dive.util3.AppLogger;

import com.garmin.android.apps.dive.R;
import kotlin.jvm.functions.Function2;

import java.text.NumberFormat;

public final class ShortSubtitleComposable implements Function2 {
    public static final ShortSubtitleComposable instance = new ShortSubtitleComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The replace group opened here is closed by endReplaceGroup before the single return, so
        // the group stays balanced on the only path through this method.
        composer.startReplaceGroup(-349427105);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-349427105, changed, -1, "com.garmin.android.apps.dive.ui.profile.readiness.getShortSubtitleString.<anonymous> (ReadinessDayView.kt:465)");
        }
        AppLogger.warn2("ReadinessDayView-GetShortSubtitleString", "Could not format recent dive time or other criteria did not match.", null);
        String stringResource = StringResources_androidKt.stringResource(R.string.diveReadiness_recentDiveRow, new Object[]{NumberFormat.getNumberInstance().format(48L)}, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return stringResource;
    }
}
