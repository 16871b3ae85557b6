/*
 * Base for setup steps that join the phone to a Wi-Fi network by SSID and passphrase. On Android R
 * and later it hands a WPA2 suggestion to the system add-networks screen through
 * wifiSettingsLauncher. On older versions it joins through MathUtil.connectLegacy and then has
 * connectViewModel wait for that SSID. connectViewModel's uiState carries the outcome: subclasses
 * observe it, and the legacy path writes a SaveFailed response into it when joining throws.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import common.hasContentBeenHandled
import app.util.MathUtil

abstract class BaseConnectTsbStepFragment : WizardFragment() {
    val connectViewModel: ConnectTsbViewModel by viewModels()

    /**
     * Gives the SSID of the network this step deals with, or null when the step has none.
     */
    abstract fun getNetworkSsid(): String?

    val wifiSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { }

    fun connectWifiNetwork(ssid: String, password: String) {
        // The R path only opens the system screen: it neither updates uiState nor calls
        // connectToSsid, and the empty result callback of wifiSettingsLauncher does nothing with
        // the user's choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val suggestion =
                WifiNetworkSuggestion.Builder().setSsid(ssid)
                    .setWpa2Passphrase(password).build()

            val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS).apply {
                putParcelableArrayListExtra(
                    Settings.EXTRA_WIFI_NETWORK_LIST,
                    arrayListOf(suggestion)
                )
            }
            wifiSettingsLauncher.launch(intent)
        } else {
            // Only the legacy path checks this, so a repeated call is dropped once
            // hasContentBeenHandled holds for the current uiState value.
            if (connectViewModel.uiState.value.hasContentBeenHandled) {
                return
            }
            try {
                MathUtil.connectLegacy(ssid, password)
                // Waiting starts only after the legacy join returned without throwing.
                connectViewModel.connectToSsid(ssid)
            } catch (e: Exception) {
                // An exception from either call is caught here, so the failure reaches observers
                // as a SaveFailed state rather than ending the step.
                AppLogger.warn("ConnectTsbViewModel", "Exception using the legacy wifi connection API: ${e.message}", null)
                connectViewModel.uiState.value = ServerResponse(AddNetworkResult.SaveFailed)
            }
        }
    }
}
