package app.fenvetix.edit;

import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel;
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

import certifications.ui.DispatchSuspendFunction;

import app.dive.util3.ServerResponse;

import java.util.List;

/**
 * Index 0 builds the combined picker state; index 1 an Activity photo helper; any other index a
 * Gear one.
 */
public final class EditFenveTixSupplier implements if_.a_2 {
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
                Kg.F0_2 detailState = viewModel.detailState;
                DispatchSuspendFunction transform = new DispatchSuspendFunction(8, viewModel, null);
                Kg.o0_2 pickerFlow = viewModel.pickerFlow;
                // Combines detailState with pickerFlow through the transform.
                Kg.j0_2 combined = new Kg.j0_2(detailState, pickerFlow, transform);
                Hg.B_2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                Kg.x0_2 started = Kg.v0_2.a;
                ServerResponse response = (ServerResponse) viewModel.detailState.getValue();
                if (response != null) {
                    DiveDetail diveDetail = (DiveDetail) response.data;
                }
                List pickers = (List) ((Kg.F0_2) pickerFlow.f).getValue();
                FenveTixEditingUtil editingUtil = FenveTixEditingUtil.INSTANCE;
                // Scoped to viewModelScope, so the resulting flow ends when the ViewModel is
                // cleared.
                return Kg.t_2.y(combined, viewModelScope, started, null);
            }
            case 1:
                return new PhotoUploadHelper(viewModel, MediaServiceCategory.Activity, true);
            default:
                return new PhotoUploadHelper(viewModel, MediaServiceCategory.Gear, true);
        }
    }
}
