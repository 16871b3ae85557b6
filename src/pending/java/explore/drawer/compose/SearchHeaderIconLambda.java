/*
 * A singleton composable that draws an icon with a size-24 modifier, a drawable resource as its
 * painter and a string resource as its content description, tinted with the theme's icon tint. It
 * skips when Compose reports unchanged parameters and the composer is skipping, and wraps the
 * drawing in trace events while tracing is active.
 */
package explore.drawer.compose;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import theme2.GdsKt;
import typography.AppTypography;

// Header icon lambda
public final class SearchHeaderIconLambda implements kotlin.jvm.functions.Function2 {

    /**
     * One shared instance is enough because the class has no fields and invoke reads only its
     * arguments.
     */
    public static final SearchHeaderIconLambda INSTANCE = new SearchHeaderIconLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changedValue = ((Number) changed).intValue();
        // The low two bits being 2 means the parameters are unchanged; with the composer skipping,
        // the whole icon group is skipped.
        if ((changedValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the key ComposableSingletons registers for
                // headerIconLambda, which pairs this trace with that lambda.
                ComposerKt.traceEventStart(-2_128_965_938, changedValue,
                        -1, "com.garmin.android.apps.dive.ui.explore.drawer.ComposableSingletons$ExploreSearchDetailHeaderKt.lambda-2.<anonymous> (ExploreSearchDetailHeader.kt:375)");
            }

            Modifier modifier = ComposeCalls.size(Modifier.Companion_2, (24));
            Painter painter = PainterResources_androidKt.painterResource(2_131_231_204, composer2, 6);
            String description = StringResources_androidKt.stringResource(2_131_952_095, composer2, 6);
            AppTypography typography = GdsKt.defaultTheme;
            // The tint is read from GdsKt.getColors with the current composer on each run, so it
            // follows the active theme.
            ComposeCalls.icon(painter, description, modifier, GdsKt.getColors(composer2, 0).getIconTint(), composer2, 384, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
