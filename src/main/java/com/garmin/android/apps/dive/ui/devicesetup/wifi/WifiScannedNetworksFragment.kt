package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.wifi.setup.WifiScannedNetworksAction
import app.wifi.setup.WifiScannedNetworksCollector
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.flow.FlowCollector
import theme.GdsTheme
import theme2.defaultColor

/**
 * Lists the Wi-Fi networks that the device sees. Picking one hands it on under
 * "SelectedNetworkKey"; adding a network by hand moves on without one.
 */
class WifiScannedNetworksFragment : PairingComposeFragment() {

    /** The device that scans; WifiScannedNetworksStep puts it under "deviceKey". */
    @JvmField
    val device: Lazy<DeviceRecord> = lazy { WifiScannedNetworksAction(this, 0)() as DeviceRecord }

    @JvmField
    val viewModel: Lazy<WifiScannedNetworksViewModel> = activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar says "select a network" once the device answered, and "connecting" before.
        @Suppress("UNCHECKED_CAST")
        val collector = WifiScannedNetworksCollector(this) as FlowCollector<Any?>
        collectFlow(viewLifecycleOwner, viewModel.value.networkState, null, collector)
        // The scan runs once per view model; a recreated view keeps the networks already found.
        if (viewModel.value.networkState.value == null) {
            WifiScannedNetworksAction(this, 2)()
        }
    }

    @Composable
    override fun Content() {
        val response by viewModel.value.networkState.collectAsState()
        // The list can be picked from only once the scan has answered.
        previewableContent(response?.result.orEmpty(), response != null)
    }

    @Composable
    fun previewableContent(networks: List<WifiSetup.ScannedAccessPoint>, enabled: Boolean) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(networks) { network ->
                Text(
                    text = network.ssid,
                    style = GdsTheme.typography.body.defaultColor(enabled),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled) {
                            applyStepData(mapOf("SelectedNetworkKey" to network), WizardViewModel.WizardDirection.Forward)
                        }
                        .padding(16.dp)
                )
            }
            item {
                Text(
                    text = stringResource(R.string.add_network),
                    style = GdsTheme.typography.body.defaultColor(enabled),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled) { WifiScannedNetworksAction(this@WifiScannedNetworksFragment, 1)() }
                        .padding(16.dp)
                )
            }
        }
    }
}
