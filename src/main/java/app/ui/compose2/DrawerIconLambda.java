/*
 * Composable body that draws a delete icon of size 20, labelled with the delete string resource
 * and tinted with the theme's icon colour; it skips when its changed flags allow. DrawerSingletons
 * wraps its shared instance as drawerIconLambda.
 */
package app.ui.compose2;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.dive.R;

import typography.AppTypography;
import theme2.GdsKt;

public final class DrawerIconLambda implements kotlin.jvm.functions.Function2 {

    public static final DrawerIconLambda instance = new DrawerIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-589340617, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.views.ComposableSingletons$DrawerWithHeaderViewKt.lambda-1.<anonymous> (DrawerWithHeaderView.kt:56)");
            }
            AppTypography typography = GdsKt.defaultTheme;
            // The painter and label are loaded from resources through the composer, so both follow
            // the current configuration. The size modifier starts from the empty
            // Modifier.Companion, and the tint comes from GdsKt.getColors for this composer.
            ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.gds_ui_action_delete, composer, 6), StringResources_androidKt.stringResource(R.string.delete, composer, 6), ComposeCalls.size(Modifier.Companion, ((float) 20)), GdsKt.getColors(composer, 0).getIconColor(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
