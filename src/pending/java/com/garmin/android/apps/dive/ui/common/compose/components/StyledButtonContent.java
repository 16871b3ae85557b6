/*
 * Repeats a call to StyledButton with the text, click handler, modifier, enabled flag, icon,
 * style, background color and content color captured at construction. invoke takes the Composer
 * from its first argument and ignores the second. materialBugFixChanged2 gets bit 1 and goes
 * through updateChangedFlags, while materialBugFixChanged is forwarded as captured.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledButtonContent implements Function2 {
    public final long $backgroundColor;
    public final long $contentColor;
    public final boolean $enabled;
    public final Painter $icon;
    public final int $materialBugFixChanged;
    public final int $materialBugFixChanged2;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $text;
    public final ButtonStyle $tileStyle;

    /**
     * Unlike the field order, the constructor takes materialBugFixChanged2 before
     * materialBugFixChanged. The assignments keep each name tied to its own parameter, and
     * materialBugFixChanged2 is the word modified in invoke.
     */
    public StyledButtonContent(String $text, Function0 $onClick, Modifier $modifier, boolean $enabled, Painter $icon, ButtonStyle $tileStyle, long $backgroundColor, long $contentColor, int $materialBugFixChanged2, int $materialBugFixChanged) {
        this.$text = $text;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$icon = $icon;
        this.$tileStyle = $tileStyle;
        this.$backgroundColor = $backgroundColor;
        this.$contentColor = $contentColor;
        this.$materialBugFixChanged2 = $materialBugFixChanged2;
        this.$materialBugFixChanged = $materialBugFixChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ButtonComponentsKt.StyledButton(this.$text, this.$onClick, this.$modifier, this.$enabled, this.$icon, this.$tileStyle, this.$backgroundColor, this.$contentColor, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$materialBugFixChanged2 | 1), this.$materialBugFixChanged);
        return Unit.INSTANCE;
    }
}
