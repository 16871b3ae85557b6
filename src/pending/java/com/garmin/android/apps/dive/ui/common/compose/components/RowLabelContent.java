/*
 * Repeats a call to buttonContent on the captured RowScope, drawing the text, trailing icon, text
 * style, vertical alignment and icon spacing recorded at construction. invoke uses only the
 * Composer from its first argument. updatedChangedFlags$iv is the word that gets bit 1 and goes
 * through updateChangedFlags, while updatedChangedFlags is forwarded unchanged as the last
 * argument.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowLabelContent implements Function2 {
    public final int $iconSpacing;
    public final String $text;
    public final Alignment.Vertical $verticalAlignment;
    public final int $updatedChangedFlags;
    public final int $updatedChangedFlags$iv;
    /**
     * RowScope the label belongs to; it is passed as the first argument of buttonContent.
     */
    public final RowScope $this_buttonContent;
    public final Painter $trailingIcon;
    public final TextStyle $textStyle;

    /**
     * The constructor takes updatedChangedFlags$iv before updatedChangedFlags, the reverse of the
     * field order; the assignments keep each name tied to its own parameter.
     */
    public RowLabelContent(RowScope $this_buttonContent, String $text, Painter $trailingIcon, TextStyle $textStyle, Alignment.Vertical $verticalAlignment, int $iconSpacing, int $updatedChangedFlags$iv, int $updatedChangedFlags) {
        this.$this_buttonContent = $this_buttonContent;
        this.$text = $text;
        this.$trailingIcon = $trailingIcon;
        this.$textStyle = $textStyle;
        this.$verticalAlignment = $verticalAlignment;
        this.$iconSpacing = $iconSpacing;
        this.$updatedChangedFlags$iv = $updatedChangedFlags$iv;
        this.$updatedChangedFlags = $updatedChangedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Here the field with the $iv suffix, not updatedChangedFlags, is the one with bit 1 set;
        // keep that pairing when editing the call.
        ButtonComponentsKt.buttonContent(this.$this_buttonContent, this.$text, this.$trailingIcon, this.$textStyle, this.$verticalAlignment, this.$iconSpacing, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChangedFlags$iv | 1), this.$updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
