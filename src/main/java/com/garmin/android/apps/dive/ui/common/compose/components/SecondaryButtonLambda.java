/*
 * Draws a fixed sample of the secondary button. It uses Large style, a width of 250, no icon and
 * the label "Secondary". ButtonsComposables holds the INSTANCE in its field
 * secondaryButtonWithIconLambda, under key -160431547. That is the key this class passes to its
 * trace events. The click callback is remembered across recompositions.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.theme3.DefaultValueProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/* compiled from: Buttons.kt */
public final class SecondaryButtonLambda implements Function2 {
    public static final SecondaryButtonLambda INSTANCE = new SecondaryButtonLambda();

    public SecondaryButtonLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it may skip.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-160431547, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-8.<anonymous> (Buttons.kt:352)");
        }
        Modifier width = ComposeCalls.width(Modifier.Companion, (250));
        ButtonStyle buttonStyle = ButtonStyle.Large;
        int groupKey = -686637033;
        composer.startReplaceGroup(groupKey);
        Object rememberedValue = composer.rememberedValue();
        // A new DefaultValueProvider(3) is created only when the slot is still Empty. Every later
        // run reuses it.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultValueProvider(3);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // secondaryButton takes no trailing long arguments, unlike reversedPrimaryButton. The call
        // ends with the composer and two fixed flag words.
        ButtonComponents.secondaryButton("Secondary", (Function0) rememberedValue, width, false, null, buttonStyle, composer, 197046, 24);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
