/*
 * Emits one secondaryButton labelled "Secondary" in ButtonStyle.Utility, with a drawable painter
 * as its icon, constrained by the modifier made from 150. Unlike the primary and tertiary calls,
 * secondaryButton takes no long arguments, so the composer directly follows the style. Skipping
 * and tracing follow the shared preview pattern.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;
import com.garmin.android.apps.dive.R;

// Preview content: secondary button in the utility style with an icon.
public final class SecondaryUtilityButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final SecondaryUtilityButtonPreview INSTANCE = new SecondaryUtilityButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // For changed 6, 6 & 3 is 2, so the button is omitted only if composer.getSkipping() is
        // also true.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1720715673, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-10.<anonymous> (Buttons.kt:380)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (150));
            // Loaded again on each composed call; the painter is not held in the remembered slot.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.dive_log_view_holder_add_image, composer, 6);
            composer.startReplaceGroup(-949134814);
            Object objRememberedValue = composer.rememberedValue();
            // Empty marks a slot that has never been written, so the provider is created once per
            // position in the composition.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.secondaryButton("Secondary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, painter, ButtonStyle.Utility, composer, 197046, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
