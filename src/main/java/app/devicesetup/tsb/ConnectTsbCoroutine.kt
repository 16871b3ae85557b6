/*
 * Extension that runs the wifi status fetch for the given Tsb, passing the receiving
 * TsbConnectedViewModel as the second argument.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.fetchWifiStatus
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedViewModel

internal suspend fun TsbConnectedViewModel.connectTsbCoroutine(tsb: Tsb) {
    // Suspends until the wifi status fetch completes.
    fetchWifiStatus(tsb, this@connectTsbCoroutine)
}
