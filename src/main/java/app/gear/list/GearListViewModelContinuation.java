package app.gear.list;

import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for loadDiveDevices. label holds the resume point, and result holds the value
 * passed in on resume.
 */
public final class GearListViewModelContinuation extends ContinuationImpl {
    public final GearListViewModel viewModel;
    public int label;
    public Object result;

    public GearListViewModelContinuation(GearListViewModel gearListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = gearListViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // loadDiveDevices keeps its own frame, so this call runs it again with this frame as completion.
        this.label |= Integer.MIN_VALUE;
        return GearListViewModel.Companion.loadDiveDevices(this.viewModel, null, false, this);
    }
}
