/*
 * Draws the default vertical "more" icon as composable content. The icon uses the label it was
 * built with as its description and the theme's icon button colour as its tint. Compose calls
 * invoke with a Composer and a changed-flags number, and the body either emits the icon or skips
 * its whole group.
 */
package app.ui.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import theme.GdsThemeKt;
import kotlin.Unit;

public final class MoreVertIconContent implements Function2 {
    /**
     * Passed to the icon as its content description exactly as given.
     */
    public final String label;

    public MoreVertIconContent(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer reports it may skip, nothing is drawn and
        // the else branch jumps to the group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing only brackets the icon call while a trace is active, so normal runs pay just
            // this check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(79683408, changed, -1, "com.garmin.android.apps.ui.MenuSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TitleBar.kt:230)");
            }
            ComposeCalls.icon(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), this.label, null, GdsThemeKt.getColors(composer, 0).getIcon().getButton(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
