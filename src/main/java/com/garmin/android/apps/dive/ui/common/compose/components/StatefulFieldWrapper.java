/*
 * Captures every argument of one NoteEditableTextFieldView call and replays that call when invoked
 * with a Composer, so the field can be composed again with the same inputs. The second invoke
 * argument is ignored; the stored changedFlags and defaultFlags drive the replay instead.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

// Recomposition restart lambda for the editable note text field.
public final class StatefulFieldWrapper implements kotlin.jvm.functions.Function2 {
    public final MutableState state;
    public final TextStyle textStyle;
    public final Integer optionalInt;
    public final kotlinx.coroutines.flow.StateFlow contentColors;
    public final TextStyle labelStyle;
    public final String text;
    public final kotlin.jvm.functions.Function4 content;
    public final kotlin.jvm.functions.Function1 callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Stores references as given, so the MutableState and StateFlow are the same objects the
     * original caller passed in.
     */
    public StatefulFieldWrapper(MutableState state, TextStyle textStyle, Integer optionalInt, kotlinx.coroutines.flow.StateFlow contentColors, TextStyle labelStyle, String text, kotlin.jvm.functions.Function4 content, kotlin.jvm.functions.Function1 callback, int changedFlags, int defaultFlags) {
        this.state = state;
        this.textStyle = textStyle;
        this.optionalInt = optionalInt;
        this.contentColors = contentColors;
        this.labelStyle = labelStyle;
        this.text = text;
        this.content = content;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Sets the lowest bit of the stored changed mask before normalizing it with
        // updateChangedFlags, while defaultFlags goes through untouched; for example, changedFlags
        // 4 becomes 5 before normalizing.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NoteEditableTextFieldViewKt.NoteEditableTextFieldView(this.state, this.textStyle, this.optionalInt, this.contentColors, this.labelStyle, this.text, this.content, this.callback, composer, updatedChangedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
