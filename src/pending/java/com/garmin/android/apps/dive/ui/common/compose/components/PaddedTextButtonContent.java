/*
 * Repeats a call to PaddedTextButton with the text, click handler, modifier, enabled flag, start
 * icon, content color, tile style, padding, vertical alignment, icon spacing and text style saved
 * at construction. The call takes two flag words. changed gets bit 1 set before
 * updateChangedFlags, materialBugFixChanged goes through updateChangedFlags without that bit, and
 * mask0 is forwarded untouched. The second invoke argument is ignored.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaddedTextButtonContent implements Function2 {
    public final boolean $enabled;
    public final long $contentColor;
    public final int $iconSpacing;
    /**
     * First flag word; it is the only one given bit 1 when the call is repeated.
     */
    public final int $changed;
    /**
     * Second flag word; it goes through updateChangedFlags as is, with no bit forced on.
     */
    public final int $materialBugFixChanged;
    public final Modifier $modifier;
    public final int $mask0;
    public final Function0 $onClick;
    public final PaddingValues $padding;
    public final Painter $startIcon;
    public final String $text;
    public final TextStyle $textStyle;
    /**
     * Named tileStyle but typed ButtonStyle; it fills the button-style position of the call, right
     * after the content color.
     */
    public final ButtonStyle $tileStyle;
    public final Alignment.Vertical $verticalAlignment;

    public PaddedTextButtonContent(String $text, Function0 $onClick, Modifier $modifier, boolean $enabled, Painter $startIcon, long $contentColor, ButtonStyle $tileStyle, PaddingValues $padding, Alignment.Vertical $verticalAlignment, int $iconSpacing, TextStyle $textStyle, int $changed, int $materialBugFixChanged, int $mask0) {
        this.$text = $text;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$startIcon = $startIcon;
        this.$contentColor = $contentColor;
        this.$tileStyle = $tileStyle;
        this.$padding = $padding;
        this.$verticalAlignment = $verticalAlignment;
        this.$iconSpacing = $iconSpacing;
        this.$textStyle = $textStyle;
        this.$changed = $changed;
        this.$materialBugFixChanged = $materialBugFixChanged;
        this.$mask0 = $mask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Three ints follow the Composer, in the order changed, materialBugFixChanged, mask0. All
        // share a type, so a reordering would still build and silently misroute the flags.
        ButtonComponentsKt.PaddedTextButton(this.$text, this.$onClick, this.$modifier, this.$enabled, this.$startIcon, this.$contentColor, this.$tileStyle, this.$padding, this.$verticalAlignment, this.$iconSpacing, this.$textStyle, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$materialBugFixChanged), this.$mask0);
        return Unit.INSTANCE;
    }
}
