/*
 * Draws a caller-supplied vector icon as composable content with a content description, a width
 * modifier of 24 and the theme's icon button tint. The body runs only when the changed flags or
 * the composer say it cannot skip. Trace events bracket the icon call when a trace is in progress.
 */
package app.ui.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import theme.GdsThemeKt;
import kotlin.Unit;

public final class NavigationIconContent implements Function2 {
    /**
     * Drawn as given; this class never replaces or checks it.
     */
    public final ImageVector icon;
    public final String contentDescription;

    public NavigationIconContent(ImageVector icon, String contentDescription) {
        this.icon = icon;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low-bit value of 2 together with a skipping composer skips the body, so the icon is
        // not re-emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1870835071, changed, -1, "com.garmin.android.apps.ui.NavigationIconSection.<anonymous>.<anonymous> (TitleBar.kt:124)");
            }
            // Unlike the overflow icon, a width modifier is built here from Modifier.Companion, so
            // every navigation icon gets the same width.
            ComposeCalls.icon(this.icon, this.contentDescription, ComposeCalls.width(Modifier.Companion, (24)), GdsThemeKt.getColors(composer, 0).getIcon().getButton(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
