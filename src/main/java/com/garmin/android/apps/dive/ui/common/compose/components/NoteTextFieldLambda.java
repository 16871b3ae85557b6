/*
 * Renders a character counter for a note field. Each invocation reads the current text from the
 * shared MutableState and passes it, with the maximum length, to CharacterCountText. Because the
 * state is read on each run, the count follows any edit made through that state.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/* compiled from: NoteEditableTextFieldView.kt */
public final class NoteTextFieldLambda implements Function2 {
    public final int maxLength;
    public final MutableState<String> textState;

    public NoteTextFieldLambda(MutableState<String> textState, int maxLength) {
        this.textState = textState;
        this.maxLength = maxLength;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // body is skipped. Any other flag value always renders.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Trace start and trace end are guarded by the same check, so an active trace always sees
        // a matched pair of events.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(242740, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.NoteEditableTextFieldView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NoteEditableTextFieldView.kt:134)");
        }
        String text = this.textState.getValue();
        // A null state value is replaced by an empty string, so CharacterCountText never receives
        // null.
        if (text == null) {
            text = "";
        }
        CharacterCountText.CharacterCountText(null, text, this.maxLength, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
