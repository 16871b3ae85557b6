/*
 * Emits a tertiaryButton labelled "Tertiary" in ButtonStyle.Utility with a drawable painter in its
 * icon position, constrained by the modifier made from 150. Otherwise the call mirrors the large
 * tertiary preview; it differs only in the icon, the style and the last int mask, 1960 instead of
 * 1976. When skipping applies, the method returns after skipToGroupEnd without touching the
 * painter.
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

// Preview content: tertiary button in the utility style with an icon.
public final class TertiaryUtilityButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final TertiaryUtilityButtonPreview INSTANCE = new TertiaryUtilityButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-44187685, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-13.<anonymous> (Buttons.kt:423)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (150));
            // painterResource takes the composer and its own changed value 6, so it runs only in
            // the composed branch.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.dive_log_view_holder_add_image, composer, 6);
            composer.startReplaceGroup(-721418459);
            Object objRememberedValue = composer.rememberedValue();
            // First pass only: the Empty sentinel triggers creation and storage of the provider.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.tertiaryButton("Tertiary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, painter, 0L, ButtonStyle.Utility, null, null, 0, null, composer, 1573302, 0, 1960);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
