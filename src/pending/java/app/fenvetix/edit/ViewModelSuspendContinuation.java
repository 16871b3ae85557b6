/*
 * Holds the suspended state of EditFenveTixViewModel.saveDiveDetail: the label, the last result, a
 * Parcelable, five untyped temporaries and a timestamp kept across suspension points. On
 * resumption it re-enters saveDiveDetail with itself as the continuation.
 */
package app.fenvetix.edit;

import android.os.Parcelable;

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;

/**
 * Continuation state for EditFenveTixViewModel.saveDiveDetail.
 */
public final class ViewModelSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final EditFenveTixViewModel viewModel;
    public Object result;
    public int label;
    public Parcelable parcelTemp;
    public Object firstTemp;
    public Object secondTemp;
    public Object thirdTemp;
    public Object fourthTemp;
    public Object fifthTemp;
    public long timestamp;

    public ViewModelSuspendContinuation(EditFenveTixViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering. The null and 0L arguments carry nothing,
        // so the values come from the fields saved above.
        this.label |= 0x80000000;
        return EditFenveTixViewModel.saveDiveDetail(this.viewModel, null, null, null, 0L, null, null, this);
    }
}
