/*
 * Groups four no-argument actions for the scanned-networks fragment, chosen by kind. Kind 0
 * returns the DeviceRecord from the fragment arguments, or throws if it is absent. Kind 1 and
 * every kind above 2 advance the wizard with empty step data. Kind 2 asks the view model to load
 * the capability for the device's MAC address.
 */
package app.wifi.setup;

import kotlin.Unit;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiScannedNetworksAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WifiScannedNetworksFragment fragment;

    public WifiScannedNetworksAction(WifiScannedNetworksFragment wifiScannedNetworksFragment, int i) {
        this.kind = i;
        this.fragment = wifiScannedNetworksFragment;
    }

    @Override // if_.a_2
    public final Object invoke() {
        int i = this.kind;
        WifiScannedNetworksFragment wifiScannedNetworksFragment = this.fragment;
        switch (i) {
            case 0:
                Bundle arguments = wifiScannedNetworksFragment.getArguments();
                // This lookup uses the key "deviceKey". Absent arguments or an absent entry give
                // null, and the next lines then throw IllegalStateException.
                Object parcelable = arguments != null ? BundleCompat.getParcelable(arguments, "deviceKey", DeviceRecord.class) : null;
                if (parcelable != null) {
                    return parcelable;
                }
                throw new IllegalStateException("Can't find a device.");
            case 1:
                wifiScannedNetworksFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
            case 2:
                // The view model and the device are both read through getValue() when the action
                // runs, and the device's MAC address is passed to loadCapability.
                wifiScannedNetworksFragment.viewModel.getValue().loadCapability(wifiScannedNetworksFragment.device.getValue().getMacAddress());
                return Unit.INSTANCE;
            default:
                // Kinds other than 0, 1 and 2 behave the same as kind 1.
                wifiScannedNetworksFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
        }
    }
}
