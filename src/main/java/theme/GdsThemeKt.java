/*
 * Exposes theme values to composables. getColors reads the current ChipStyle and isDarkMode reads
 * the dark-theme flag, both from the Composer's composition locals, so each returns whatever the
 * nearest provider set.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.font.Theme;
import app.ui.font.Typography;

public abstract class GdsThemeKt {
    public static final Typography typography = Typography.INSTANCE;
    public static final Theme theme = Theme.INSTANCE;
    public static final int $stable;

    static {
        $stable = 8;
    }

    public static ChipStyle getColors(Composer composer, int changed) {
        // Trace events bracket the read only while a trace is running, so untraced calls skip both
        // the start and the end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1054141594, changed, -1, "com.garmin.android.apps.ui.theme.Gds.<get-colors> (Gds.kt:23)");
        }
        ChipStyle colors = composer.consume(ChipStyleKt.getLocalChipStyle());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }

    public static boolean isDarkMode(Composer composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-702580254, 0, -1, "com.garmin.android.apps.ui.theme.Gds.<get-isDarkMode> (Gds.kt:28)");
        }
        // The local holds a boxed Boolean, which is unboxed here.
        boolean booleanValue = composer.consume(GdsPaletteKt.getLocalDarkTheme()).booleanValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return booleanValue;
    }
}
