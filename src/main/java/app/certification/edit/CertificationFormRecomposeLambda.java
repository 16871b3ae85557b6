/*
 * Calls EditDiverCertificationView again with the arguments of the original call, so Compose can
 * restart that composable from a stored scope. Invoke ignores changedArg and uses the stored flags
 * instead.
 */
package app.certification.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.common.ImageClickHandler;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CertificationFormRecomposeLambda implements Function2 {
    /**
     * Goes into the first slot, which the screen content fills with the activity.
     */
    public final ImageClickHandler formState;
    /**
     * onClear and onDone go into the ninth and tenth slots, which the screen content fills with
     * the add-QR and preview-QR actions; onClick goes into the fifth, where the content passes the
     * service-interval action.
     */
    public final Function0 onClear;
    public final Function0 onClick;
    public final Function0 onDone;
    public final Function1 onSelect;
    public final Function1 onTextChanged;
    /**
     * isLoading fills the seventh slot, where the screen content passes enabled, and isEditable
     * the eighth, where it passes saveRequested.
     */
    public final boolean isEditable;
    public final boolean isLoading;
    /**
     * Changed flags from the original call, reused on every restart.
     */
    public final int changed;
    /**
     * Goes into the third slot, which the screen content fills with null.
     */
    public final String text;
    public final EditDiverCertificationViewModel viewModel;

    public CertificationFormRecomposeLambda(ImageClickHandler formState,
                                            EditDiverCertificationViewModel viewModel,
                                            String text,
                                            Function1 onTextChanged,
                                            Function0 onClick,
                                            Function1 onSelect,
                                            boolean isLoading, boolean isEditable,
                                            Function0 onClear,
                                            Function0 onDone, int changed) {
        this.formState = formState;
        this.viewModel = viewModel;
        this.text = text;
        this.onTextChanged = onTextChanged;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.isLoading = isLoading;
        this.isEditable = isEditable;
        this.onClear = onClear;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Function0 clearAction = this.onClear;
        Function0 doneAction = this.onDone;
        // The changed mask gets its lowest bit set before updateChangedFlags, the same way the
        // field-row restart lambda does. The defaults mask 4 is the one the content passes: the
        // view takes its default subjectId.
        EditDiverCertificationViewKt.EditDiverCertificationView(
                this.formState,
                this.viewModel,
                this.text,
                this.onTextChanged,
                this.onClick,
                this.onSelect,
                this.isLoading,
                this.isEditable,
                clearAction, doneAction,
                (Composer) composerArg,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                4);

        return Unit.INSTANCE;
    }
}
