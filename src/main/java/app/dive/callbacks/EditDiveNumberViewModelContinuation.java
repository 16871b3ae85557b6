/*
 * A continuation object that lets the view model's renumberDive suspend and later resume. Each
 * resumption stores the incoming value, flags the label and re-enters renumberDive with this
 * continuation.
 */
package app.dive.callbacks;

import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberViewModel;

public final class EditDiveNumberViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.MutableStateFlow scope;
    public Object result;
    public int label;
    public final EditDiveNumberViewModel viewModel;

    public EditDiveNumberViewModelContinuation(EditDiveNumberViewModel editDiveNumberViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editDiveNumberViewModel;
    }

    @Override // Ze.c_2
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so that renumberDive can read the value it was resumed with.
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.renumberDive(null, null, null, this);
    }
}
