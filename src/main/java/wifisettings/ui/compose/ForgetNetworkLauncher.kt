/*
 * Runs the forget job inside a coroutine scope, so the caller suspends until the job and anything
 * it launches in that scope have finished.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.coroutineScope

internal suspend fun ForgetNetworkLauncher(
    repository: WifiDataHandler,
    viewModel: ForgetNetworkViewModel,
    network: WifiSetup.StoredAccessPoint,
) {
    coroutineScope {
        ForgetNetworkJob(repository, viewModel, network)
    }
}
