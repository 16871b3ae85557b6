package app.certification.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.common.ImageClickHandler;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the whole certification form. It replays the captured arguments in the same
 * positions editDiverCertificationView expects. There is no defaults mask, so every argument is
 * always supplied.
 */
public final class CertificationFormRecomposeLambda implements Function2 {
    public final ImageClickHandler formState;
    public final Function0 onClear;
    public final Function0 onClick;
    public final Function0 onDone;
    public final Function1 onSelect;
    public final Function1 onTextChanged;
    public final boolean isEditable;
    public final boolean isLoading;
    public final int changed;
    public final String text;
    public final EditDiverCertificationViewModel viewModel;

    /**
     * isLoading comes before isEditable here and is forwarded in that order. Swapping them swaps
     * the view's seventh and eighth arguments.
     */
    public CertificationFormRecomposeLambda(ImageClickHandler formState,
                                            EditDiverCertificationViewModel editDiverCertificationViewModel,
                                            String str,
                                            Function1 function1,
                                            Function0 function0,
                                            Function1 function12,
                                            boolean isLoading, boolean isEditable,
                                            Function0 function02,
                                            Function0 function03, int changed) {
        this.formState = formState;
        this.viewModel = editDiverCertificationViewModel;
        this.text = str;
        this.onTextChanged = function1;
        this.onClick = function0;
        this.onSelect = function12;
        this.isLoading = isLoading;
        this.isEditable = isEditable;
        this.onClear = function02;
        this.onDone = function03;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.onClear;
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
                function0, doneAction,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                4);

        return Unit.INSTANCE;
    }
}
