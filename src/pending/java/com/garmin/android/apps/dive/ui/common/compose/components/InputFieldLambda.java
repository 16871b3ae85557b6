/*
 * Replays one of two composables from stored arguments, using fields shared between them, with
 * mode set by the constructor that ran. Mode 0 rebuilds a BorderedPlaceholderTextField from a
 * MutableState, a value-change callback and KeyboardOptions. Mode 1 rebuilds a
 * TitleSubtitleRowView from a Modifier, subtitle, icon and text. Both pass title, color, the
 * composer, a changed mask with bit 0 set and the defaults mask.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.TitleSubtitleRowViewKt;

public final class InputFieldLambda implements kotlin.jvm.functions.Function2 {
    // 0: bordered placeholder text field, 1: title/subtitle row
    public final int mode;
    /**
     * MutableState in mode 0, Modifier in mode 1.
     */
    public final Object stateOrModifier;
    public final String title;
    /**
     * Function1 value-change callback in mode 0, Integer icon that may be null in mode 1.
     */
    public final Object onChangeOrIcon;
    /**
     * Label in mode 0, subtitle in mode 1.
     */
    public final String label;
    /**
     * KeyboardOptions in mode 0, text String in mode 1.
     */
    public final Object optionsOrText;
    /**
     * Used by both modes and forwarded as the same raw long.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    public InputFieldLambda(MutableState state, String title, kotlin.jvm.functions.Function1 onValueChange, String label, KeyboardOptions keyboardOptions, long color, int changed, int defaults) {
        this.mode = 0;
        this.stateOrModifier = state;
        this.title = title;
        this.onChangeOrIcon = onValueChange;
        this.label = label;
        this.optionsOrText = keyboardOptions;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    public InputFieldLambda(Modifier modifier, String title, String subtitle, Integer iconRes, long color, String text, int changed, int defaults) {
        this.mode = 1;
        this.stateOrModifier = modifier;
        this.title = title;
        this.label = subtitle;
        this.onChangeOrIcon = iconRes;
        this.color = color;
        this.optionsOrText = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Each constructor sets its own mode, so invoke's casts match the stored types. A new
     * constructor must set a mode whose branch expects exactly what it stores.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 marks the rerun as forced; the caller's second argument is unboxed and
                // dropped.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MutableState state = (MutableState) this.stateOrModifier;
                kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) this.onChangeOrIcon;
                BorderedPlaceholderTextFieldHolder.BorderedPlaceholderTextField(state, this.title, onValueChange, this.label, (KeyboardOptions) this.optionsOrText, this.color, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.optionsOrText;
                Integer iconRes = (Integer) this.onChangeOrIcon;
                TitleSubtitleRowViewKt.TitleSubtitleRowView((Modifier) this.stateOrModifier, this.title, this.label, iconRes, this.color, text, composer2, changedFlags2, this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
