/*
 * Keeps every argument of one ImageTitleSelectionRowView call, including the selected flag and the
 * int image resource, so the row can be rerun unchanged. invoke drops its second argument and
 * forwards the stored values with the composer.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final TextStyle textStyle;
    public final int imageRes;
    public final long color;
    public final int maxLines;
    public final boolean selected;
    public final int changed;
    /**
     * Defaults mask passed through untouched, so the first call's defaulted parameters stay
     * defaulted.
     */
    public final int defaults;

    public TextLambda(Modifier modifier, String title, TextStyle textStyle, int imageRes, long color, int maxLines, boolean selected, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.textStyle = textStyle;
        this.imageRes = imageRes;
        this.color = color;
        this.maxLines = maxLines;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 on the captured mask marks the rerun as forced, and updateChangedFlags then
        // normalises it before the call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean selected = this.selected;
        int defaults = this.defaults;
        ImageTitleSelectionRowViewKt.ImageTitleSelectionRowView(this.modifier, this.title, this.textStyle, this.imageRes, this.color, this.maxLines, selected, composer, changedFlags, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
