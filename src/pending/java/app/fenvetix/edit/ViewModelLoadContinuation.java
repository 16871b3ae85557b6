/*
 * Holds the suspended state of EditFenveTixViewModel.createDive between resumptions: the label,
 * the last result, and the dive detail and two flags kept across suspension points. On resumption
 * it re-enters createDive, passing itself as the continuation.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;

/**
 * Continuation state for EditFenveTixViewModel.createDive.
 */
public final class ViewModelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final EditFenveTixViewModel viewModel;
    public Object result;
    public int label;
    public DiveDetail diveDetail;
    public boolean flagOne;
    public boolean flagTwo;

    public ViewModelLoadContinuation(EditFenveTixViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering createDive. The null and false arguments
        // carry nothing, so the values come from the fields saved here.
        this.label |= 0x80000000;
        return EditFenveTixViewModel.createDive(this.viewModel, null, null, false, false, this);
    }
}
