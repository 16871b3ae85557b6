/*
 * Supplies one of three values built from a view model, chosen by index. Index 0 combines
 * detailState with pickerFlow through a DispatchSuspendFunction transform. It turns the result
 * into a StateFlow shared eagerly in the view model's scope, starting from null. Index 1 creates a
 * PhotoUploadHelper for the Activity media category, and any other index creates one for the Gear
 * category. Each call builds a new flow or helper, so callers that want one instance must keep the
 * first result.
 */
package app.fenvetix.edit;

import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

import certifications.ui.DispatchSuspendFunction;

import app.dive.util3.ServerResponse;

import java.util.List;

public final class EditFenveTixSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final EditFenveTixViewModel viewModel;

    public EditFenveTixSupplier(EditFenveTixViewModel viewModel, int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        EditFenveTixViewModel viewModel = this.viewModel;
        switch (this.index) {
            case 0: {
                kotlinx.coroutines.flow.MutableStateFlow detailState = viewModel.detailState;
                DispatchSuspendFunction transform = new DispatchSuspendFunction(8, viewModel);
                kotlinx.coroutines.flow.StateFlow pickerFlow = viewModel.pickerFlow;
                kotlinx.coroutines.flow.Flow combined = kotlinx.coroutines.flow.FlowKt.combine(detailState, pickerFlow, transform);
                kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                // Eagerly starts collecting at once, so the combined flow keeps running while
                // viewModelScope is active, even with no subscribers.
                kotlinx.coroutines.flow.SharingStarted started = kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly();
                ServerResponse response = (ServerResponse) viewModel.detailState.getValue();
                if (response != null) {
                    DiveDetail diveDetail = (DiveDetail) response.data;
                }
                List pickers = (List) pickerFlow.getValue();
                FenveTixEditingUtil editingUtil = FenveTixEditingUtil.INSTANCE;
                // The StateFlow holds null until combine first emits, which needs both detailState
                // and pickerFlow to supply a value.
                return kotlinx.coroutines.flow.FlowKt.stateIn(combined, viewModelScope, started, null);
            }
            case 1:
                // Both helpers receive the same view model and the flag true. Only the media
                // category differs between the two branches.
                return new PhotoUploadHelper(viewModel, MediaServiceCategory.Activity, true);
            default:
                return new PhotoUploadHelper(viewModel, MediaServiceCategory.Gear, true);
        }
    }
}
