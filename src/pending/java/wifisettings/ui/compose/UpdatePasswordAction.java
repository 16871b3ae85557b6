/*
 * Zero-argument callback that calls k(null) on the view model's stateFlow and returns Unit.
 */
package wifisettings.ui.compose;

import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel;

public final class UpdatePasswordAction implements kotlin.jvm.functions.Function0 {

    public final UpdatePasswordViewModel viewModel;
    public final int mode;

    public UpdatePasswordAction(UpdatePasswordViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so any mode value gives the same effect.
        switch (this.mode) {
            case 0:
                this.viewModel.stateFlow.k(null);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.stateFlow.k(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
