/*
 * Emits a tertiaryButton in ButtonStyle.Large whose label is a full sentence, inside the 250 width
 * modifier, so the label runs past one line. Apart from the text, its arguments match the
 * short-label tertiary large preview. The Composer and changed mask are cast from Objects first.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;

// Preview content: tertiary large button whose label wraps.
public final class TertiaryLongTextButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final TertiaryLongTextButtonPreview INSTANCE = new TertiaryLongTextButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is composed unless both conditions hold: changed & 3 is 2 and the composer
        // allows skipping; changed 1 gives 1, so composition proceeds.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1902298463, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-12.<anonymous> (Buttons.kt:409)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            composer.startReplaceGroup(2065986692);
            // Reuses the provider stored on earlier passes; only an Empty slot leads to a new
            // DefaultValueProvider and updateRememberedValue.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.tertiaryButton("Tertiary With Long Text Wrapping to Next Line", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, 0L, ButtonStyle.Large, null, null, 0, null, composer, 1573302, 0, 1976);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
