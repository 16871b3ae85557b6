/*
 * Reacts to focus changes of a pool-length text field by comparing the new focus flag with the one
 * kept in focusState. On gaining focus it copies the stored Float length into textState as a plain
 * number and launches a scroll of scrollState in scope. On losing focus it parses textState back
 * into floatState and replaces the text with activity.formatLength. focusState is updated last, so
 * the next call compares against this one.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;


import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PoolSizeFocusChangeHandler implements Function1<Boolean, Unit> {

    public final MutableState focusState;
    public final MutableState textState;
    public final MutableState floatState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ScrollState scrollState;

    public final PoolSizeLengthEditorActivity activity;
    /**
     * This flag is handed to formatLength unchanged and is not read anywhere else in this class.
     */
    public final boolean isYards;

    public PoolSizeFocusChangeHandler(MutableState focusState, MutableState textState, MutableState floatState, kotlinx.coroutines.CoroutineScope scope, PoolSizeLengthEditorActivity activity, boolean isYards, ScrollState scrollState) {
        this.focusState = focusState;
        this.textState = textState;
        this.floatState = floatState;
        this.scope = scope;
        this.activity = activity;
        this.isYards = isYards;
        this.scrollState = scrollState;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // A null argument throws here, so callers must pass a Boolean.
        boolean hasFocus = obj.booleanValue();
                boolean hadFocus = ((Boolean) this.focusState.getValue()).booleanValue();
        // Only a change from focused to unfocused takes the else branch; staying focused or
        // staying unfocused changes nothing except focusState.
        if (!hadFocus || hasFocus) {
            if (!((Boolean) this.focusState.getValue()).booleanValue() && hasFocus) {
                // Gaining focus: show the stored length as a plain number for editing
                Float stored = (Float) floatState.getValue();
                if (stored != null) {
                    // A whole length is shown without decimals, a fractional one in full.
                    float value = stored.floatValue();
                    // For example, 25.0 becomes 25 and 33.3 stays 33.3; a value outside the int
                    // range fails the equality test and prints in full form.
                    textState.setValue(value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
                }
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> ScrollToEndOnLaunchKt.ScrollToEndOnLaunch(scrollState, (kotlin.coroutines.Continuation) continuation));
            }
        } else {
            // Losing focus: parse the typed text and show it formatted
            String text = (String) textState.getValue();
            if (text != null) {
                Float parsed = kotlin.text.StringsKt.toFloatOrNull(text);
                // Text that is not a number, such as 25m, stores null here and leaves the typed
                // text as it was.
                floatState.setValue(parsed);
                if (parsed != null) {
                    textState.setValue(activity.formatLength(parsed, isYards));
                }
            }
        }
        // This always runs, including when nothing else changed, so focusState matches the latest
        // focus flag.
        this.focusState.setValue(obj);
        return Unit.INSTANCE;
    }
}
