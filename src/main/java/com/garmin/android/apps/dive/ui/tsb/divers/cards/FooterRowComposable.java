/*
 * Composable content that shows one line of text in body style, inset 16 at start and end and 4 at
 * top and bottom. It skips itself when Compose reports nothing to redraw.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme2.ThemeTextStyles;
import typography.AppTypography;

public final class FooterRowComposable implements Function2 {

    /**
     * Drawn exactly as given; no formatting or lookup happens here.
     */
    public final String text;

    public FooterRowComposable(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping needs the low two bits of changed to be 2 and the composer to allow skipping.
        // Otherwise the text is composed again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1318226000, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.FooterRow.<anonymous> (TsbTransmitterDetailsFragment.kt:322)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float horizontal = 16;
            float vertical = 4;
            // start, top, end, bottom
            Modifier modifier = ComposeCalls.padding(companion, (horizontal), (vertical), (horizontal), (vertical));
            // Body text style with its default color, resolved from the current theme through the
            // composer on each non-skipped run.
            TextStyle style = ThemeTextStyles.defaultColor(AppTypography.bodyText, false, composer, 0, 1);
            ComposeCalls.text(this.text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
