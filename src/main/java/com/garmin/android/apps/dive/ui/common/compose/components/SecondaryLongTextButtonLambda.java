/*
 * Draws a fixed sample of the secondary button. It uses Large style, a width of 250, no icon and a
 * label long enough to wrap onto a second line. ButtonsComposables wraps the single INSTANCE under
 * key 807392353, matching the key used for this class's trace events. The click callback is
 * remembered across recompositions.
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
public final class SecondaryLongTextButtonLambda implements Function2 {
    public static final SecondaryLongTextButtonLambda INSTANCE = new SecondaryLongTextButtonLambda();

    public SecondaryLongTextButtonLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed are 2 and the composer can skip, the group ends at once
        // and nothing is drawn.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(807392353, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-9.<anonymous> (Buttons.kt:366)");
        }
        // The fixed width of 250 limits each line of the long label, so the label can wrap within
        // the button.
        Modifier width = ComposeCalls.width(Modifier.Companion, (250));
        ButtonStyle buttonStyle = ButtonStyle.Large;
        int groupKey = 820924472;
        composer.startReplaceGroup(groupKey);
        Object rememberedValue = composer.rememberedValue();
        // The callback is created only while the remembered slot still holds Empty. After that,
        // every recomposition passes the same object.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultValueProvider(3);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        ButtonComponents.secondaryButton("Secondary With Long Text Wrapping to Next Line", (Function0) rememberedValue, width, false, null, buttonStyle, composer, 197046, 24);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
