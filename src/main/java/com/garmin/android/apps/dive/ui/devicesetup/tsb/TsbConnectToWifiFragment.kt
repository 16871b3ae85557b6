/*
 * Screen of the Wi-Fi connection step, which connects to the network passed in its arguments and
 * moves the wizard forward from the states it collects. A failed connection sends an error and the
 * network info on, and a successful one starts a status refresh. The step completes once a Tsb is
 * selected or the refreshed Wi-Fi status arrives.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garmin.android.apps.dive.R
import databinding.TsbBaseSetupBinding
import app.tsb.NetworkBinder
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util.CommonUtils
import kotlinx.coroutines.flow.StateFlow
import app.dive.util3.ServerResponse
import views.setVisible

class TsbConnectToWifiFragment : LegacyTsbSetupFragment() {
    /**
     * requireArguments throws if no arguments were set; TsbConnectToWifiStep always sets them,
     * though the network info in them may be null.
     */
    val networkInfo: TsbDeepLinkHandler.NetworkInfo? by lazy {
        requireArguments().getParcelable(
            TsbConnectToWifiStep.networkInfoKey
        )
    }
    private val deviceViewModel: DiscoveredTsbViewModel by activityViewModels()
    val connectedViewModel: TsbConnectedViewModel by viewModels()
    /**
     * Typed as StateFlow<*>, so the collector below gets untyped values and checks for
     * ServerResponse itself.
     */
    private val connectionStateFlow by lazy { connectViewModel.uiState as StateFlow<*> }

    override fun getNetworkSsid() = networkInfo?.ssid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied to a local so the null check can smart-cast it, which a lazy property does not
        // allow.
        val networkInfo = networkInfo
        // Connects only while no connection attempt is recorded, so a repeated onCreate does not
        // start a second connection.
        if (connectViewModel.uiState.value == null && networkInfo != null) {
            connectWifiNetwork(networkInfo.ssid, networkInfo.password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Rebuilds the whole screen on each SSID emission, since setupViews hides every view
        // first.
        CommonUtils.launchInViewLifecycle(this, deviceViewModel.ssidStateFlow) {
            setupViews()
        }
        CommonUtils.launchInViewLifecycle(this, connectionStateFlow) { connectionState ->
            if (connectionState is ServerResponse<*>) {
                // Success needs an AddNetworkResult.Success result and no error. Anything else leads
                // to the failure step with the same network info.
                if (connectionState.result == AddNetworkResult.Success && connectionState.error == null) {
                    // startRefresh true marks the refresh as pending, so the collector on
                    // combinedState waits for it; a null selected Tsb skips the Tsb load.
                    connectedViewModel.refreshStatus(deviceViewModel.selectedTsbStateFlow.value, true)
                } else {
                    applyStepData(
                        mapOf(TsbSetupCategory.errorKey to TsbSetupError.WifiConnection, "ResultKey" to this.networkInfo),
                        WizardViewModel.WizardDirection.Forward
                    )
                }
            }
        }
        // Any selected Tsb completes the step, whether or not a connection result has arrived.
        CommonUtils.launchInViewLifecycle(this, deviceViewModel.selectedTsbStateFlow) { tsb ->
            if (tsb != null) {
                completeStep()
            }
        }
        // The third value, the Tsb load response, is not needed here.
        CommonUtils.launchInViewLifecycle(this, connectedViewModel.combinedState) { (isRefreshing, wifiResponse, _) ->
            if (!isRefreshing && wifiResponse?.result != null && deviceViewModel.selectedTsbStateFlow.value != null) {
                completeStep()
            }
        }
    }

    /**
     * Moves on with no connected result yet, so the connected step checks the connection itself.
     */
    private fun completeStep() {
        applyStepData(mapOf("ResultKey" to DiscoveredDevice2(null)), WizardViewModel.WizardDirection.Forward)
    }

    fun setupViews() {
        val context = requireContext()
        // Casts the base binding, so a layout other than TsbBaseSetupBinding would throw here.
        val binding = getBinding(null) as TsbBaseSetupBinding

        hideAllViews()
        setToolbar(context.getString(R.string.tsb_header), true)
        val titleView = binding.tsbBaseSetupTitle
        titleView.setTextOrHide(
            context.getString(R.string.tsb_connect_wifi_title, deviceViewModel.deviceName)
        )
        titleView.gravity = Gravity.START
        loadDefaultImage()
        setPrimaryButton(
            context.getString(R.string.common_action_continue),
            LegacyTsbSetupFragment.SetupFragmentButtonType.Normal
        ) {
            // Continue only opens the system Wi-Fi settings and does not advance the wizard.
            startActivity(NetworkBinder.createWifiSettingsIntent(context))
        }
        setLinkButton(context.getString(R.string.common_action_cancel)) {
            // Cancel asks the wizard to abort through shouldAbortKey, still in the Forward
            // direction.
            applyStepData(mapOf("shouldAbortKey" to true), WizardViewModel.WizardDirection.Forward)
        }
        binding.tsbBaseSetupLoadingAnimation.setVisible(true)
    }
}
