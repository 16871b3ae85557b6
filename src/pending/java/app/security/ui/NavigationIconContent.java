/*
 * Draws a navigation icon as composable content. invoke reads the theme's button icon color, sets
 * the width to 24 and renders the stored icon with its description. When the flags show no change
 * and the composer allows skipping, it skips the whole group instead.
 */
package app.security.ui;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import theme.GdsThemeKt;

public final class NavigationIconContent implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public final String contentDescription;

    public NavigationIconContent(ImageVector imageVector, String str) {
        this.icon = imageVector;
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip; for example, flags 2 with skipping on take the else branch, while
        // flags 0 always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Start and end are paired, and each is emitted only while tracing is in progress.
                ComposerKt.traceEventStart(-679145388, intValue, -1, "com.garmin.android.wifisettings.ui.common.NavigationIconSection.<anonymous> (Titles.kt:94)");
            }
            // The color is read through the composer from the current theme, as a packed long.
            long button = GdsThemeKt.getColors(composer, GdsThemeKt.defaultSpacing).getIcon().getButton();
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (24));
            ComposeCalls.icon(this.icon, this.contentDescription, modifier, button, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps this group's earlier output as it is.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
