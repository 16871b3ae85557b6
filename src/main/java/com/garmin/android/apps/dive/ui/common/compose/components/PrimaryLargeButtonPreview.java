/*
 * Supplies a composable body as a Function2 over a Composer and an integer changed mask, both cast
 * from plain Objects. Unless the composer allows skipping, each call emits one primary button
 * labelled "Primary" in ButtonStyle.Large with a null icon slot. The button is sized by the
 * modifier that ComposeCalls.width builds from 250, and the work is wrapped in trace start and end
 * markers while tracing is on.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;

// Preview content: primary button in the large style.
public final class PrimaryLargeButtonPreview implements kotlin.jvm.functions.Function2 {
    /**
     * The class has no fields, so this single instance is shared by every caller.
     */
    public static final PrimaryLargeButtonPreview INSTANCE = new PrimaryLargeButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(301474359, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-2.<anonymous> (Buttons.kt:266)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            composer.startReplaceGroup(-1142071695);
            // A DefaultValueProvider is built only while the slot still holds the Empty sentinel,
            // so later recompositions hand the button the same callback object.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.primaryButton("Primary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, ButtonStyle.Large, 0L, 0L, composer, 197046, 216);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
