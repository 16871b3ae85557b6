package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/* compiled from: Buttons.kt */
public final class ColoredRippleTheme implements RippleTheme {
    /**
     * The single colour used both as the ripple colour and as the basis for its alpha.
     */
    public final long $tint;

    public ColoredRippleTheme(long $tint) {
        this.$tint = $tint;
    }

    @Override
    public final long defaultColor_WaAFU9c(Composer $composer, int $changed) {
        // Each method opens its own replace group with a fixed key. The matching endReplaceGroup
        // must run on every path, or the group nesting is left unbalanced.
        $composer.startReplaceGroup(885007289);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(885007289, $changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.rememberRippleTheme.<anonymous>.<no name provided>.defaultColor (Buttons.kt:73)");
        }
        long tint = this.$tint;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return tint;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1962623038);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1962623038, $changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.rememberRippleTheme.<anonymous>.<no name provided>.rippleAlpha (Buttons.kt:76)");
        }
        RippleTheme.Companion companion = RippleTheme.Companion;
        // The alpha follows the system dark-theme setting as reported here, not any app-level
        // theme choice.
        boolean lightTheme = !DarkThemeKt.isSystemInDarkTheme($composer, 0);
        RippleAlpha rippleAlpha = companion.defaultRippleAlpha_DxMtmZc(this.$tint, lightTheme);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleAlpha;
    }
}
