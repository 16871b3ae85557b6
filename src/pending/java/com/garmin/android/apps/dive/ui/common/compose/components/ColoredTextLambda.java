/*
 * Keeps every argument of one TitleWithTrailingImageRowView.Render call so it can be rerun
 * unchanged. invoke ignores its second argument and forwards the stored values, the composer, a
 * changed mask with bit 0 set and the untouched defaults mask.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

public final class ColoredTextLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final TextStyle textStyle;
    public final Integer iconRes;
    /**
     * The color is kept in the packed long form of a Compose color, while tint is a boxed Color
     * that may be null; both are handed on as given.
     */
    public final long color;
    public final int maxLines;
    public final String subtitle;
    public final Color tint;
    public final String contentDescription;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored without checks, so any null reaches Render unchanged.
     */
    public ColoredTextLambda(Modifier modifier, String title, TextStyle textStyle, Integer iconRes, long color, int maxLines, String subtitle, Color tint, String contentDescription, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.textStyle = textStyle;
        this.iconRes = iconRes;
        this.color = color;
        this.maxLines = maxLines;
        this.subtitle = subtitle;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 marks the rerun as forced before updateChangedFlags normalises the mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String contentDescription = this.contentDescription;
        TitleWithTrailingImageRowView.Render(this.modifier, this.title, this.textStyle, this.iconRes, this.color, this.maxLines, this.subtitle, this.tint, contentDescription, composer, changedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
