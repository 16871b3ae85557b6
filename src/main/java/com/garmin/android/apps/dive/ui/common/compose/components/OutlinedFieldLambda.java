/*
 * Holds every argument of one TitleWithEditableRowView call so the composable can be run again
 * unchanged. invoke takes only the composer from its caller and replays the call with the stored
 * values. Its changed state spans two ints, changed and changed1, plus a separate defaults mask.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class OutlinedFieldLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final MutableState textState;
    public final Integer iconRes;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean required;
    public final String placeholder;
    public final KeyboardOptions keyboardOptions;
    public final boolean isError;
    public final boolean showClearButton;
    public final boolean focusOnStart;
    public final MutableState errorState;
    public final String errorText;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onFocusChange;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * First changed mask; it is the only one that gets bit 0 set before updateChangedFlags in
     * invoke.
     */
    public final int changed;
    /**
     * Second changed mask; invoke passes it through updateChangedFlags with no bit added.
     */
    public final int changed1;
    /**
     * Defaults bit mask forwarded untouched, so the row view again applies its own defaults to the
     * same parameters as in the first call.
     */
    public final int defaults;

    public OutlinedFieldLambda(Modifier modifier, String title, MutableState textState, Integer iconRes, boolean enabled, boolean readOnly, boolean singleLine, boolean required, String placeholder, KeyboardOptions keyboardOptions, boolean isError, boolean showClearButton, boolean focusOnStart, MutableState errorState, String errorText, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onFocusChange, kotlin.jvm.functions.Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.textState = textState;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.required = required;
        this.placeholder = placeholder;
        this.keyboardOptions = keyboardOptions;
        this.isError = isError;
        this.showClearButton = showClearButton;
        this.focusOnStart = focusOnStart;
        this.errorState = errorState;
        this.errorText = errorText;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 on the first mask marks the replay as forced. The incoming second argument
        // is unboxed and dropped, so anything other than an Integer there throws.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int defaults = this.defaults;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        // Arguments go back in constructor order, followed by the composer and the three masks.
        // Swapping same-typed neighbours, such as the booleans, would still compile but would
        // silently change behaviour.
        TitleWithEditableRowViewKt.TitleWithEditableRowView(this.modifier, this.title, this.textState, this.iconRes, this.enabled, this.readOnly, this.singleLine, this.required, this.placeholder, this.keyboardOptions, this.isError, this.showClearButton, this.focusOnStart, this.errorState, this.errorText, this.onValueChange, this.onFocusChange, onClick, composer, changedFlags, changedFlags1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
