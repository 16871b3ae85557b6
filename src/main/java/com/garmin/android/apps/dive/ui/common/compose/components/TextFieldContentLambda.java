package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart callback for PasswordEntry. It holds every argument of the original call, so Compose can
 * rerun that call on its own.
 */
public final class TextFieldContentLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;
    public final MutableState<Boolean> errorState;
    public final boolean isError;
    public final KeyboardOptions keyboardOptions;
    public final String label;
    public final Function1 onTextChange;
    public final String supportingText;
    public final String text;
    public final MutableState<String> valueState;

    public TextFieldContentLambda(String str, String str2, MutableState<String> mutableState, boolean z, MutableState<Boolean> mutableState2, boolean z2, KeyboardOptions keyboardOptions, String str3, Function1 function1, int i, int i2) {
        this.text = str;
        this.label = str2;
        this.valueState = mutableState;
        this.enabled = z;
        this.errorState = mutableState2;
        this.isError = z2;
        this.keyboardOptions = keyboardOptions;
        this.supportingText = str3;
        this.onTextChange = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The incoming flags are ignored. The saved changedFlags is reused with bit 0 set, which
        // makes the call run instead of skip, and defaultFlags is passed unchanged so the same
        // parameters fall back to their defaults.
        PasswordEntryComponentsKt.PasswordEntry(this.text, this.label, this.valueState, this.enabled, this.errorState, this.isError, this.keyboardOptions, this.supportingText, this.onTextChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
