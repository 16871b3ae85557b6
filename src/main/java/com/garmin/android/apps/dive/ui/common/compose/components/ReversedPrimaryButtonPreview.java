/*
 * Emits one reversedPrimaryButton labelled "Reversed Primary" in ButtonStyle.Large with no icon,
 * using the 250 width modifier and a remembered DefaultValueProvider as its click callback. The
 * call takes one more long argument than primaryButton, and all three long arguments are passed as
 * 0L. When skipping is allowed and changed & 3 equals 2, nothing is emitted and skipToGroupEnd is
 * called.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;

// Preview content: reversed primary button in the large style.
public final class ReversedPrimaryButtonPreview implements kotlin.jvm.functions.Function2 {
    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final ReversedPrimaryButtonPreview INSTANCE = new ReversedPrimaryButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1708805479, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-5.<anonymous> (Buttons.kt:309)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            composer.startReplaceGroup(-914354892);
            // rememberedValue is read before the Empty check; on recomposition it returns the
            // provider stored on the first pass, so no new object is made.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonComponents.reversedPrimaryButton("Reversed Primary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, ButtonStyle.Large, 0L, 0L, 0L, composer, 197046, 472);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
