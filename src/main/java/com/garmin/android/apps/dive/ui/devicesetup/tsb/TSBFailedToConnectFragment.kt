/*
 * Screen shown when joining the device's Wi-Fi network failed. It reads the network's NetworkInfo
 * from saved state or arguments under the key it also saves to, and shows instructions, a primary
 * action from FailedConnectActions and a help link. Once the view exists it observes
 * connectViewModel's uiState and the shared view model's selected TSB.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.R
import databinding.TsbBaseSetupBinding
import app.devicesetup.tsb.FailedConnectActions
import app.clicks.DispatchAction
import app.devicesetup.tsb.TsbSetupStateCollector
import app.dive.util.CommonUtils
import views.ViewVisibility

class TSBFailedToConnectFragment : LegacyTsbSetupFragment() {
    var networkInfo: TsbDeepLinkHandler.NetworkInfo? = null
    /**
     * Scoped to the activity, so it is the same instance the other setup steps use, unlike
     * connectViewModel, which belongs to this fragment.
     */
    val discoveredTsbViewModel: DiscoveredTsbViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; with neither, networkInfo stays null and the screen
        // shows "--" as the SSID.
        val bundle = savedInstanceState ?: arguments
        networkInfo = bundle?.let {
            BundleCompat.getParcelable(
                it,
                "wifiConnectNetworkKey",
                TsbDeepLinkHandler.NetworkInfo::class.java
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        CommonUtils.launchInViewLifecycle(this, connectViewModel.uiState, TsbSetupStateCollector(this, 1))
        CommonUtils.launchInViewLifecycle(this, discoveredTsbViewModel.selectedTsbStateFlow, TsbFailedToConnectCollector(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the network across recreation; onCreate reads it back under the same key.
        outState.putParcelable("wifiConnectNetworkKey", networkInfo)
        super.onSaveInstanceState(outState)
    }

    override fun getNetworkSsid(): String? {
        return networkInfo?.ssid
    }

    fun setupScreen() {
        // Starts from a blank layout, so only the parts set up below are visible.
        hideAllViews()
        val title = getString(R.string.tsb_failed_to_connect_title)
        setToolbar(title, true)
        CommonUtils.launchInViewLifecycle(this, discoveredTsbViewModel.ssidStateFlow, TsbSetupStateCollector(this, 0))
        val ssid = networkInfo?.ssid ?: "--"
        // Both texts use the fixed name "Descent S1" rather than the view model's deviceName.
        val instructionsCode = getString(R.string.tsb_failed_to_connect_instructions, "Descent S1")
        val disclaimerCode = getString(R.string.tsb_failed_to_connect_disclaimer, "Descent S1", ssid)
        ViewVisibility.setVisible((getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupContentLayout, true)
        (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupContentCompose.setContent {
            Column {
                Text(instructionsCode)
                Text(disclaimerCode)
            }
        }
        val buttonText = getString(R.string.explore_flow_collector2_string_0c74)
        setPrimaryButton(buttonText, LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, FailedConnectActions(this, 0))
        // The link shows the S1 connection help for the network it tried (DispatchAction 21 takes this fragment).
        setLinkButton(getString(R.string.tsb_failed_to_connect_link)) { DispatchAction(21, networkInfo?.ssid, this).invoke() }
    }
}
