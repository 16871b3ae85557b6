/*
 * Emits a tertiaryButton labelled "Tertiary" in ButtonStyle.Large with no icon, using the 250
 * width modifier and a click callback held in the composition. tertiaryButton takes more
 * parameters than primaryButton: the style comes after a long, three nulls and a zero follow it,
 * and it ends with three int masks instead of two. Skipped calls end at skipToGroupEnd.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;

// Preview content: tertiary button in the large style.
public final class TertiaryLargeButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final TertiaryLargeButtonPreview INSTANCE = new TertiaryLargeButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Trace markers are emitted only while tracing runs; traceEventEnd sits after the button
        // so that start and end enclose the same work.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(6144061, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-11.<anonymous> (Buttons.kt:395)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            composer.startReplaceGroup(558425283);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                // Stored only on the first composition of this group.
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.tertiaryButton("Tertiary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, 0L, ButtonStyle.Large, null, null, 0, null, composer, 1573302, 0, 1976);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
