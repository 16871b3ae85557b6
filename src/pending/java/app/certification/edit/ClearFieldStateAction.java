/*
 * Three small state resets share one Function0, and actionId picks which one runs. Each writes
 * into the two MutableState objects it was built with. What those states must hold depends on the
 * id, so a pair made for one id does not fit another.
 */
package app.certification.edit;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType;
import kotlin.jvm.functions.Function0;

public final class ClearFieldStateAction implements Function0 {
    public final int actionId;
    public final MutableState firstState;
    public final MutableState secondState;

    public ClearFieldStateAction(MutableState mutableState, MutableState mutableState2, int id) {
        this.actionId = id;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        switch (this.actionId) {
            // Selects the Notes field in firstState and empties the text in secondState.
            case 0:
                this.firstState.setValue(EditDiverCertificationFieldType.Notes);
                this.secondState.setValue("");
                return Unit.INSTANCE;

            case 1:
                // Here secondState must hold a TextFieldValue or the cast throws; only its text
                // becomes an empty string, and then firstState is emptied.
                MutableState mutableState = this.secondState;
                mutableState.setValue(TextFieldValue.copy_3r_uNRQ$default_2((TextFieldValue)mutableState.getValue(), "", 0, null, 6, (Object) null));
                this.firstState.setValue("");
                return Unit.INSTANCE;

            default:
                // firstState becomes false before secondState becomes true.
                this.firstState.setValue(false);
                this.secondState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
