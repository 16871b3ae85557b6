/*
 * Draws a fixed sample of the reversed primary button. It uses Large style, a width of 250, no
 * icon and a label long enough to wrap onto a second line. ButtonsComposables wraps the single
 * INSTANCE under key 979271605, the key this class also passes to traceEventStart. The click
 * callback is remembered, so it stays the same object across recompositions.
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
public final class ReversedLongTextButtonLambda implements Function2 {
    public static final ReversedLongTextButtonLambda INSTANCE = new ReversedLongTextButtonLambda();

    public ReversedLongTextButtonLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of changed are 2 and the composer allows
        // skipping. Otherwise it always draws.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(979271605, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-6.<anonymous> (Buttons.kt:323)");
        }
        Modifier width = ComposeCalls.width(Modifier.Companion, (250));
        ButtonStyle buttonStyle = ButtonStyle.Large;
        int groupKey = 593207221;
        composer.startReplaceGroup(groupKey);
        Object rememberedValue = composer.rememberedValue();
        // Only the first composition finds Empty and creates the callback. Later compositions read
        // back the stored object.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultValueProvider(3);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // Apart from label, width and style, the call differs from the icon sample in two ways:
        // null is passed for the icon, and the last flag word is 472 instead of 456.
        ButtonComponents.reversedPrimaryButton("Reversed Primary With Long Text Wrapping to Next Line", (Function0) rememberedValue, width, false, null, buttonStyle, 0L, 0L, 0L, composer, 197046, 472);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
