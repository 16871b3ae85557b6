/*
 * Offers the TSB's Wi-Fi network to the system by opening the add-networks settings screen with
 * one WPA2 suggestion built from the device's SSID and password.
 */
package app.devicesetup.tsb

import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.provider.Settings
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

class WifiSuggestionLauncher(private val fragment: TsbCreatePasswordFragment, private val state: TsbSetupRequiredState) {
    suspend operator fun invoke() {
        // A timeout gives null, which is ignored, so the suggestion is still offered.
        withTimeoutOrNull(10.seconds) { // Wait up to 10 seconds before offering the network
            ConnectionStateWaiter(fragment).invoke()
        }
        // Stops here without launching if the coroutine was cancelled during the wait.
        currentCoroutineContext().ensureActive()
        fragment.passwordLauncher.launch(
            Intent(Settings.ACTION_WIFI_ADD_NETWORKS).putParcelableArrayListExtra(
                Settings.EXTRA_WIFI_NETWORK_LIST,
                arrayListOf(
                    WifiNetworkSuggestion.Builder().setSsid(state.deviceInfo.ssid)
                        .setWpa2Passphrase(state.deviceInfo.password).build()
                )
            )
        )
    }
}
