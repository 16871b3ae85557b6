/*
 * Zero-argument callback that calls k(null) on the view model's state and returns Unit.
 */
package wifisettings.ui.compose;

import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel;

public final class ForgetNetworkAction implements kotlin.jvm.functions.Function0 {

    public final ForgetNetworkViewModel viewModel;
    public final int mode;

    public ForgetNetworkAction(ForgetNetworkViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode run the identical call, so the mode value makes no
        // difference here.
        switch (this.mode) {
            case 0:
                this.viewModel.state.k(null);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.state.k(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
