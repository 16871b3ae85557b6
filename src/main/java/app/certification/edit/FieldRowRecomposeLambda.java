/*
 * Restart callback for EditCertTitleWithEditableRowView. It keeps every argument of the original
 * call and, when Compose invokes it with a Composer, calls the row composable again with them.
 */
package app.certification.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType;
import kotlin.jvm.functions.Function2;

public final class FieldRowRecomposeLambda implements Function2 {
    /**
     * Both states are the same objects the first call received, so edits made through them stay
     * visible after a restart.
     */
    public final MutableState errorState;
    public final EditDiverCertificationFieldType fieldType;
    /**
     * Original changed flags; on every restart their lowest bit is set before updateChangedFlags
     * adjusts them.
     */
    public final int changed;
    public final boolean isEnabled;
    public final boolean isFocused;
    public final boolean isRequired;
    /**
     * Passed through unchanged, so parameters that used defaults in the first call still use them.
     */
    public final int defaults;
    public final Modifier modifier;
    public final MutableState valueState;

    public FieldRowRecomposeLambda(
            Modifier modifier,
            EditDiverCertificationFieldType fieldType,
            MutableState errorState,
            MutableState valueState,
            boolean isEnabled,
            boolean isFocused,
            boolean isRequired,
            int changed,
            int defaults) {
        this.modifier = modifier;
        this.fieldType = fieldType;
        this.errorState = errorState;
        this.valueState = valueState;
        this.isEnabled = isEnabled;
        this.isFocused = isFocused;
        this.isRequired = isRequired;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored; for example stored changed 4 becomes updateChangedFlags(5).
        EditDiverCertificationViewKt.EditCertTitleWithEditableRowView(
                this.modifier,
                this.fieldType,
                this.errorState,
                this.valueState,
                this.isEnabled,
                this.isFocused,
                this.isRequired,
                (Composer) composerArg,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults);

        return Unit.INSTANCE;
    }
}
