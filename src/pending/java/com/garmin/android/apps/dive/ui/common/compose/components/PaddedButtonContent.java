/*
 * Repeats a call to PaddedButton with the text, click handler, modifier, enabled flag, start icon,
 * content color, text style, spacing and padding captured at construction. invoke takes the
 * Composer from its first argument and ignores the second. materialBugFixChanged is the flag word
 * that gets bit 1 set and goes through updateChangedFlags, while mask0 goes through untouched.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaddedButtonContent implements Function2 {
    public final boolean $enabled;
    public final long $contentColor;
    /**
     * Flag word for the repeated call; invoke sets bit 1 on it before passing it through
     * updateChangedFlags.
     */
    public final int $materialBugFixChanged;
    public final Modifier $modifier;
    public final int $mask0;
    public final Function0 $onClick;
    public final PaddingValues $padding;
    public final int $spacing;
    public final Painter $startIcon;
    public final String $text;
    public final TextStyle $textStyle;

    public PaddedButtonContent(String $text, Function0 $onClick, Modifier $modifier, boolean $enabled, Painter $startIcon, long $contentColor, TextStyle $textStyle, int $spacing, PaddingValues $padding, int $materialBugFixChanged, int $mask0) {
        this.$text = $text;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$startIcon = $startIcon;
        this.$contentColor = $contentColor;
        this.$textStyle = $textStyle;
        this.$spacing = $spacing;
        this.$padding = $padding;
        this.$materialBugFixChanged = $materialBugFixChanged;
        this.$mask0 = $mask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The two ints after the Composer are materialBugFixChanged and then mask0. Both are int,
        // so swapping them would still build but would send the wrong flags.
        ButtonComponentsKt.PaddedButton(this.$text, this.$onClick, this.$modifier, this.$enabled, this.$startIcon, this.$contentColor, this.$textStyle, this.$spacing, this.$padding, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$materialBugFixChanged | 1), this.$mask0);
        return Unit.INSTANCE;
    }
}
