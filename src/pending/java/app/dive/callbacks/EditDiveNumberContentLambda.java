/*
 * Composable content for the edit-dive-number sheet, shared by two nested levels that classId
 * chooses between. The outer level (any classId but 0) wraps the content in a keyboard-dismiss
 * wrapper and passes it a remembered inner lambda built with classId 0. The inner level renders
 * the fragment's sheet content from the two mutable states and the current text. Both levels carry
 * the same fragment and states.
 */
package app.dive.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.keyboard.KeyboardDismissWrapper;

import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment;

public final class EditDiveNumberContentLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final EditDiveNumberFragment fragment;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final State textState;

    public EditDiveNumberContentLambda(EditDiveNumberFragment editDiveNumberFragment, MutableState mutableState, MutableState mutableState2, State state, int i) {
        this.classId = i;
        this.fragment = editDiveNumberFragment;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.textState = state;
    }

    @Override // if_.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Compose change flags whose low bits equal 2 mean no parameter changed, so when
                // the composer allows skipping, the whole group is skipped and its previous output
                // is kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(207325892, intValue, -1, "com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment.ContentView.<anonymous>.<anonymous>.<anonymous> (EditDiveNumberFragment.kt:231)");
                    }
                    // The text is read from its State on each composition, while the two mutable
                    // states are passed through for the sheet to read or write.
                    this.fragment.renderSheetContent(this.primaryState, (String) this.textState.getValue(), this.secondaryState, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(335563334, intValue2, -1, "com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment.ContentView.<anonymous>.<anonymous> (EditDiveNumberFragment.kt:230)");
                    }
                    // The inner lambda is remembered under the same key its own trace event uses,
                    // so recompositions reuse it instead of building a new one each time.
                    KeyboardDismissWrapper.WrapWithKeyboardDismiss(null, ComposableLambdaKt.rememberComposableLambda(207325892, true, new EditDiveNumberContentLambda(this.fragment, this.primaryState, this.secondaryState, this.textState, 0), composer2, 54), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
