/*
 * Holds the suspended state of EditFenveTixViewModel.createGears: the view model to resume, the
 * fields saved across suspension, the last result and the label.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;

// Continuation for EditFenveTixViewModel.createGears.
public final class EditFenveTixContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EditFenveTixViewModel cachedViewModel;
    public DiveDetail diveDetail;
    public Object result;
    public int label;
    public final EditFenveTixViewModel viewModel;

    public EditFenveTixContinuation(EditFenveTixViewModel editFenveTixViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editFenveTixViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed, following the Kotlin
        // coroutine convention. createGears is then called again with this frame and a null first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.createGears(null, this);
    }
}
