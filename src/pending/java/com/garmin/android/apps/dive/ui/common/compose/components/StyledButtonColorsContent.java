/*
 * Repeats a call to StyledButtonWithColors with the text, click handler, modifier, enabled flag,
 * icon, style and three colors (container, content and disabled content) captured at construction.
 * invoke takes the Composer from its first argument and ignores the second. materialBugFixChanged
 * gets bit 1 set and goes through updateChangedFlags, while materialBugFixChanged2 is forwarded as
 * captured.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledButtonColorsContent implements Function2 {
    /**
     * The three colors are Color values packed in longs, passed in the order container, content,
     * disabled content. All are long, so a misordering would still build and show the wrong
     * colors.
     */
    public final long $containerColor;
    public final long $contentColor;
    public final long $disabledContentColor;
    public final boolean $enabled;
    public final Painter $icon;
    public final int $materialBugFixChanged;
    public final int $materialBugFixChanged2;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $text;
    public final ButtonStyle $tileStyle;

    /**
     * The constructor takes the two flag words in the same order the call uses them, starting with
     * the one that gets bit 1.
     */
    public StyledButtonColorsContent(String $text, Function0 $onClick, Modifier $modifier, boolean $enabled, Painter $icon, ButtonStyle $tileStyle, long $containerColor, long $contentColor, long $disabledContentColor, int $materialBugFixChanged, int $materialBugFixChanged2) {
        this.$text = $text;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$icon = $icon;
        this.$tileStyle = $tileStyle;
        this.$containerColor = $containerColor;
        this.$contentColor = $contentColor;
        this.$disabledContentColor = $disabledContentColor;
        this.$materialBugFixChanged = $materialBugFixChanged;
        this.$materialBugFixChanged2 = $materialBugFixChanged2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ButtonComponentsKt.StyledButtonWithColors(this.$text, this.$onClick, this.$modifier, this.$enabled, this.$icon, this.$tileStyle, this.$containerColor, this.$contentColor, this.$disabledContentColor, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$materialBugFixChanged | 1), this.$materialBugFixChanged2);
        return Unit.INSTANCE;
    }
}
