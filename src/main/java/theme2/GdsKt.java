/*
 * Exposes the composition's current GdsColors from ThemeTextStyles.LocalGdsColors and the shared
 * AppTypography instance as the default theme.
 */
package theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import typography.AppTypography;

public final class GdsKt {

    public static final AppTypography defaultTheme = AppTypography.INSTANCE;

    public static final GdsColors getColors(Composer composer, int changed) {
        // The trace start and end calls run only while composition tracing is active, and bracket
        // the lookup.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1727925003, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.gaksubs.theme.Gds.<get-colors> (Gds.kt:23)");
        }
        GdsColors gdsColors = composer.consume(ThemeTextStyles.LocalGdsColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return gdsColors;
    }

    public static final AppTypography getDefaultTheme() {
        return defaultTheme;
    }
}
