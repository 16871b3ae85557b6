/*
 * Stateless composable content that draws the triangle alert icon at size 20. The icon is labelled
 * with the warning string for accessibility and tinted with the theme's semantic foreground
 * warning color.
 */
package com.garmin.android.apps.dive.ui.tsb.divers;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.dive.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.GdsThemeKt;

public final class TsbListIconComposable implements Function2 {

    /**
     * Single shared instance; with no fields, it can be reused by every caller.
     */
    public static final TsbListIconComposable INSTANCE = new TsbListIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The icon is skipped when the low two bits of changed are 2 and the composer allows
        // skipping; otherwise it is redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1178297114, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.ComposableSingletons$TsbListAdapterKt.lambda-1.<anonymous> (TsbListAdapter.kt:384)");
            }
            // Painter, label and tint are all read through the composer on each non-skipped run,
            // so they follow the current resources and theme.
            ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.gcs_triangle_alert, composer, 6), StringResources_androidKt.stringResource(R.string.lbl_warning, composer, 6), ComposeCalls.size(Modifier.Companion, (20)), GdsThemeKt.getColors(composer, 0).getSemanticColors().foregroundWarning, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
