package app.gear.edit;

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel;

/**
 * Coroutine body that applies the stored gear's type through the view model.
 */
public final class EditGearSaveContinuation extends Ze.i implements if_.n_2 {
    public final EditGearViewModel viewModel;
    public final Gear gear;

    public EditGearSaveContinuation(EditGearViewModel editGearViewModel, Gear gear, Xe.c_2 continuation) {
        // The arity 2 matches the two parameters taken by invoke.
        super(2, continuation);
        this.viewModel = editGearViewModel;
        this.gear = gear;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        // Builds a fresh instance for each run, carrying the same view model and gear.
        return new EditGearSaveContinuation(this.viewModel, this.gear, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditGearSaveContinuation) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        Gear gear = this.gear;
        // The incoming value is not used beyond the first call. The result of applyGearType is
        // returned as is.
        return this.viewModel.applyGearType(gear, null);
    }
}
