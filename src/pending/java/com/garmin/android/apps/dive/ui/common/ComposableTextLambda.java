/*
 * Stores the full argument list of one ExpandableText call, including the expanded flag and both
 * toggle labels, so the composable can be rerun with identical inputs. invoke reads only the
 * composer from its caller, then forwards the stored values in constructor order with the adjusted
 * changed mask and the defaults mask.
 */
package com.garmin.android.apps.dive.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

public final class ComposableTextLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final Modifier textModifier;
    public final TextStyle textStyle;
    public final String text;
    public final int maxLines;
    public final String expandLabel;
    public final String collapseLabel;
    public final TextAlign textAlign;
    public final boolean expanded;
    public final int changed;
    /**
     * Defaults mask passed on untouched, so parameters left to their defaults in the first call
     * stay defaulted on replay.
     */
    public final int defaults;

    public ComposableTextLambda(Modifier modifier, Modifier textModifier, TextStyle textStyle, String text, int maxLines, String expandLabel, String collapseLabel, TextAlign textAlign, boolean expanded, int changed, int defaults) {
        this.modifier = modifier;
        this.textModifier = textModifier;
        this.textStyle = textStyle;
        this.text = text;
        this.maxLines = maxLines;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
        this.textAlign = textAlign;
        this.expanded = expanded;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set to mark the rerun as forced before updateChangedFlags normalises the mask;
        // the caller's second argument is only unboxed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean expanded = this.expanded;
        ExpandableTextKt.ExpandableText(this.modifier, this.textModifier, this.textStyle, this.text, this.maxLines, this.expandLabel, this.collapseLabel, this.textAlign, expanded, composer, changedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
