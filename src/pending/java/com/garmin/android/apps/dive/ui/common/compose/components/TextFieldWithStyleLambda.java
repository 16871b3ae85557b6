/*
 * Captures all thirteen arguments of one PasswordEntryComponentsKt.TitleRowTextField call so the
 * call can be replayed later with only a composer. The arguments are the text, label, two text
 * styles, change callback, single-line flag, supporting and placeholder text, visual
 * transformation, decoration box, interaction source, keyboard options and keyboard actions. The
 * call takes two changed words and one default mask, because it has too many parameters for a
 * single flag word.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class TextFieldWithStyleLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Function4 $decorationBox;
    public final KeyboardActions $keyboardActions;
    public final KeyboardOptions $keyboardOptions;
    public final String $label;
    public final Function1 $onValueChange;
    public final String $placeholderText;
    public final TextStyle $secondaryTextStyle;
    public final boolean $singleLine;
    public final String $supportingText;
    public final String $text;
    public final MutableInteractionSource $visualInteractionSource;
    public final VisualTransformation $visualTransformation;
    public final TextStyle $visualTransformationTextStyle;

    /**
     * The parameters are stored in the order the target call takes them. Several share a type: the
     * four Strings, the two TextStyles and the three ints. A swap among any of these would compile
     * silently but pass the wrong values.
     */
    public TextFieldWithStyleLambda(String str, String str2, TextStyle textStyle, TextStyle textStyle2, Function1 function1, boolean z, String str4, VisualTransformation visualTransformation, Function4 function4, String str5, MutableInteractionSource mutableInteractionSource, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int i, int i2, int i3) {
        this.$text = str;
        this.$label = str2;
        this.$visualTransformationTextStyle = textStyle;
        this.$secondaryTextStyle = textStyle2;
        this.$onValueChange = function1;
        this.$singleLine = z;
        this.$supportingText = str4;
        this.$visualTransformation = visualTransformation;
        this.$decorationBox = function4;
        this.$placeholderText = str5;
        this.$visualInteractionSource = mutableInteractionSource;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the first changed word gets bit 0 set before going through updateChangedFlags. The
        // second goes through updateChangedFlags without it, and the default mask is passed as
        // stored.
        PasswordEntryComponentsKt.TitleRowTextField(this.$text, this.$label, this.$visualTransformationTextStyle, this.$secondaryTextStyle, this.$onValueChange, this.$singleLine, this.$supportingText, this.$visualTransformation, this.$decorationBox, this.$placeholderText, this.$visualInteractionSource, this.$keyboardOptions, this.$keyboardActions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
