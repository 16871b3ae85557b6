/*
 * Captures every argument of one PasswordEntry call so the call can be replayed later with only a
 * composer. invoke forwards all stored values unchanged: text, label, value state, enabled flag,
 * error state, error flag, keyboard options, supporting text and change callback. Both
 * MutableState fields are the caller's own objects, so any change to them is seen by the replayed
 * call.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextFieldContentLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;
    /**
     * errorState is a live state object, while isError is a plain value fixed when this object was
     * built. The two can disagree after the state changes.
     */
    public final MutableState<Boolean> errorState;
    public final boolean isError;
    public final KeyboardOptions keyboardOptions;
    public final String label;
    public final Function1 onTextChange;
    public final String supportingText;
    public final String text;
    public final MutableState<String> valueState;

    /**
     * The parameters are stored in the order PasswordEntry takes them. Several share a type, such
     * as text and label or the two int flag words. Swapping two of them would still compile but
     * would pass the wrong values.
     */
    public TextFieldContentLambda(String text, String label, MutableState<String> valueState, boolean enabled, MutableState<Boolean> errorState, boolean isError, KeyboardOptions keyboardOptions, String supportingText, Function1 onTextChange, int changedFlags, int defaultFlags) {
        this.text = text;
        this.label = label;
        this.valueState = valueState;
        this.enabled = enabled;
        this.errorState = errorState;
        this.isError = isError;
        this.keyboardOptions = keyboardOptions;
        this.supportingText = supportingText;
        this.onTextChange = onTextChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // The incoming flags are ignored. The saved changedFlags is reused with bit 0 set, which
        // makes the call run instead of skip, and defaultFlags is passed unchanged so the same
        // parameters fall back to their defaults.
        PasswordEntryComponentsKt.PasswordEntry(this.text, this.label, this.valueState, this.enabled, this.errorState, this.isError, this.keyboardOptions, this.supportingText, this.onTextChange, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
