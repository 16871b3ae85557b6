/*
 * Composable body that draws a close-circle icon at size 20, tinted with the theme's icon color
 * and described by the home_onboarding_not_now string, and returns Unit. It holds no fields, so
 * the single shared INSTANCE serves every use.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.CloseCircleIconKt;
import com.garmin.android.apps.dive.R;
import theme2.GdsKt;
import typography.AppTypography;

public final class ButtonIconLambda implements kotlin.jvm.functions.Function2 {

    public static final ButtonIconLambda INSTANCE = new ButtonIconLambda();

    public ButtonIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of the changed mask equal 2 and the composer says it may skip, the
        // body is skipped and the composer jumps to the group's end instead of drawing.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A trace section opens only while tracing is active, and the matching check after
            // drawing closes it, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(445005627, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-1.<anonymous> (Buttons.kt:254)");
            }
            ImageVector closeCircle = CloseCircleIconKt.getCloseCircle();
            String stringResource = StringResources_androidKt.stringResource(R.string.home_onboarding_not_now, composer, 6);
            Modifier size = ComposeCalls.size(Modifier.Companion, (20));
            AppTypography typography = GdsKt.defaultTheme;
            ComposeCalls.icon(closeCircle, stringResource, size, GdsKt.getColors(composer, 0).getIconColor(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
