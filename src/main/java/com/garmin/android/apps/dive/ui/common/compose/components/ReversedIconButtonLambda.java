/*
 * Draws a fixed sample of the reversed primary button. It uses Utility style, a width of 150, the
 * ic_outside_map_pin icon and the label "Reversed Primary". ButtonsComposables wraps the single
 * shared INSTANCE under key 955417915, the same key this class passes to its trace events. The
 * click callback is created once and kept by the composer across recompositions.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/* compiled from: Buttons.kt */
public final class ReversedIconButtonLambda implements Function2 {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ReversedIconButtonLambda INSTANCE = new ReversedIconButtonLambda();

    public ReversedIconButtonLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed are 2 and the composer reports
        // that it may skip.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(955417915, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-7.<anonymous> (Buttons.kt:337)");
        }
        Modifier width = ComposeCalls.width(Modifier.Companion, (150));
        Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_outside_map_pin, composer, 6);
        ButtonStyle buttonStyle = ButtonStyle.Utility;
        int groupKey = 2100770070;
        composer.startReplaceGroup(groupKey);
        Object rememberedValue = composer.rememberedValue();
        // rememberedValue returns the Empty marker only on the first composition. Only then is a
        // new DefaultValueProvider(3) stored. Later recompositions reuse that same object as the
        // click callback.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultValueProvider(3);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The three 0L arguments and the two trailing flag words are fixed values that this sample
        // never changes. Only the label, width, icon and style differ from the long-text sample.
        ButtonComponents.reversedPrimaryButton("Reversed Primary", (Function0) rememberedValue, width, false, painterResource, buttonStyle, 0L, 0L, 0L, composer, 197046, 456);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
