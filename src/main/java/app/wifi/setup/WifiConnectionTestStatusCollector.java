/*
 * Collects connection-status responses and sets the pairing toolbar's title to match. A result of
 * ConnectionSuccess shows the connected text. Anything else shows the connecting-via-BLE text,
 * including a null response or a null result. The toolbar is changed only while the navigation
 * helper still returns a binding.
 */
package app.wifi.setup;

import kotlin.Unit;

import app.binding.PairingToolbarBinding;
import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.proto.generated.WifiSetup;

public final class WifiConnectionTestStatusCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final WifiConnectionTestFragment fragment;

    public WifiConnectionTestStatusCollector(WifiConnectionTestFragment wifiConnectionTestFragment) {
        this.fragment = wifiConnectionTestFragment;
    }

    @Override // Kg.j_2
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        WifiSetup.StatusType statusType;
        PairingToolbarBinding pairingToolbarBinding;
        ServerResponse resultServerResponse = (ServerResponse) obj;
        // A null response gives a null status, and a null status falls into the not-successful
        // branch below.
        statusType = resultServerResponse != null ? (WifiSetup.StatusType) resultServerResponse.getResult() : null;
        WifiConnectionTestFragment wifiConnectionTestFragment = this.fragment;
        // Every status except ConnectionSuccess takes this branch, null included.
        if (statusType != WifiSetup.StatusType.ConnectionSuccess) {
            pairingToolbarBinding = (PairingToolbarBinding) wifiConnectionTestFragment.getNavigationHelper().getBinding();
            // A null binding means the title update is skipped instead of throwing.
            if (pairingToolbarBinding != null) {
                pairingToolbarBinding.toolbar.setText(wifiConnectionTestFragment.getString(R.string.WiFi_ConnectingViaBLE));
            }
        } else {
            pairingToolbarBinding = (PairingToolbarBinding) wifiConnectionTestFragment.getNavigationHelper().getBinding();
            // The same null-binding guard applies to the success text.
            if (pairingToolbarBinding != null) {
                pairingToolbarBinding.toolbar.setText(wifiConnectionTestFragment.getString(R.string.WiFi_successConnectedToBLE));
            }
        }
        return Unit.INSTANCE;
    }
}
