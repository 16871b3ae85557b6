/*
 * Holds the suspended state of EditGearViewModel.updateGear between resumptions in its spilled
 * fields, result and label. invokeSuspend stores the resume value, sets the label's sign bit with
 * Integer.MIN_VALUE, and calls updateGear again with this object as its continuation.
 */
package app.gear.edit;

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel;

public final class EditGearResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EditGearViewModel spilledViewModel;
    public Gear spilledGear;
    public long spilledLong;
    public Object result;
    public int label;
    public final EditGearViewModel viewModel;

    public EditGearResumeContinuation(EditGearViewModel editGearViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editGearViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EditGearViewModel.updateGear(this.viewModel, null, null, 0L, this);
    }
}
