/*
 * Emits one primary large button whose label is a long sentence, through the same skip-or-compose
 * path as the other button previews. The label sits inside a modifier made with ComposeCalls.width
 * and 250, so it has to break across lines. The Composer and changed mask arrive as Objects and
 * are cast before use.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;

// Preview content: primary large button whose label wraps.
public final class PrimaryLongTextButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final PrimaryLongTextButtonPreview INSTANCE = new PrimaryLongTextButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when changed & 3 equals 2 and getSkipping() is true; for
        // changed 0 the test gives 0, so the button is always composed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1838298285, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-3.<anonymous> (Buttons.kt:280)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            // The replace group brackets the remembered slot; startReplaceGroup and
            // endReplaceGroup must stay paired or the slot table goes out of step.
            composer.startReplaceGroup(365489618);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.primaryButton("Primary With Long Text Wrapping to Next Line", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, ButtonStyle.Large, 0L, 0L, composer, 197046, 216);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
