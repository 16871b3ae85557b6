/*
 * Collects network-scan responses and sets the pairing toolbar title from them. An error-free
 * response whose list is non-empty or null shows the select-network text. A null response, an
 * error, or an empty list shows the connecting text instead. Each title change happens only while
 * the navigation helper returns a binding.
 */
package app.wifi.setup;

import kotlin.Unit;

import app.binding.PairingToolbarBinding;
import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksFragment;

import java.util.List;

public final class WifiScannedNetworksCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final WifiScannedNetworksFragment fragment;

    public WifiScannedNetworksCollector(WifiScannedNetworksFragment wifiScannedNetworksFragment) {
        this.fragment = wifiScannedNetworksFragment;
    }

    @Override // Kg.j_2
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        PairingToolbarBinding pairingToolbarBinding;
        ServerResponse resultServerResponse = (ServerResponse) obj;
        WifiScannedNetworksFragment wifiScannedNetworksFragment = this.fragment;
        // Only an error-free response can reach the select-network text.
        if (resultServerResponse != null && resultServerResponse.getError() == null) {
            List list = (List) resultServerResponse.getResult();
            // For example, a list of three networks or a null list sets the select text and
            // returns. An empty list falls through to the connecting text.
            if (list == null || !list.isEmpty()) {
                pairingToolbarBinding = (PairingToolbarBinding) wifiScannedNetworksFragment.getNavigationHelper().getBinding();
                if (pairingToolbarBinding != null) {
                    pairingToolbarBinding.toolbar.setText(wifiScannedNetworksFragment.getString(R.string.Pairing_WiFi_SelectNetwork));
                }
                return Unit.INSTANCE;
            }
        }
        // This point is reached for a null response, a response with an error, or an empty list.
        pairingToolbarBinding = (PairingToolbarBinding) wifiScannedNetworksFragment.getNavigationHelper().getBinding();
        if (pairingToolbarBinding != null) {
            pairingToolbarBinding.toolbar.setText(wifiScannedNetworksFragment.getString(R.string.WiFi_ConnectingToBLE));
        }
        return Unit.INSTANCE;
    }
}
