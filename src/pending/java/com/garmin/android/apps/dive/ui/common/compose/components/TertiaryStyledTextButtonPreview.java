/*
 * Emits one textButton labelled "Tertiary" with AppTypography.buttonLabel as its style and
 * TextAlign start, inside the 250 width modifier and with a click callback kept in the
 * composition. It follows the skip-or-compose pattern of the other previews but calls textButton,
 * which takes a text style and an alignment where the others take a ButtonStyle.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;
import typography.AppTypography;

// Preview content: text button with an explicit text style and start alignment.
public final class TertiaryStyledTextButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final TertiaryStyledTextButtonPreview INSTANCE = new TertiaryStyledTextButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1918934768, $changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-15.<anonymous> (Buttons.kt:446)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (250));
            TextStyle style = AppTypography.buttonLabel;
            // TextAlign is handled here as a plain int read from the companion's start value, and
            // is passed to textButton in that form.
            int startAlign = TextAlign.Companion.getStart_e0LSkKk();
            $composer.startReplaceGroup(-2001269881);
            // Only an Empty slot, which means the first composition at this position, creates and
            // stores a new DefaultValueProvider; later passes reuse it.
            Object objRememberedValue = $composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                $composer.updateRememberedValue(objRememberedValue);
            }
            $composer.endReplaceGroup();
            ButtonComponents.textButton("Tertiary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, null, 0L, style, startAlign, null, $composer, 438, 312);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
