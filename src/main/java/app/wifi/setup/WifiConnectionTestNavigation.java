/*
 * Wraps a no-argument action that advances the connection-test fragment's wizard. Both kinds
 * behave the same way: each applies empty step data in the Forward direction.
 */
package app.wifi.setup;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiConnectionTestNavigation implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch. WifiConnectionTestContent creates this action with kind 1.
     */
    public final int kind;
    public final WifiConnectionTestFragment fragment;

    public WifiConnectionTestNavigation(WifiConnectionTestFragment wifiConnectionTestFragment, int i) {
        this.kind = i;
        this.fragment = wifiConnectionTestFragment;
    }

    @Override // if_.a_2
    public final Object invoke() {
        int i = this.kind;
        WifiConnectionTestFragment wifiConnectionTestFragment = this.fragment;
        switch (i) {
            case 0:
                wifiConnectionTestFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, and this branch does the same as case 0.
            default:
                wifiConnectionTestFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
        }
    }
}
