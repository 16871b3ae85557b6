package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel
import kotlinx.coroutines.coroutineScope

internal suspend fun ScannedNetworksRefresher(
    repository: WifiDataHandler,
    viewModel: ScannedNetworksViewModel,
) {
    // Suspends until the fetch returns. Any failure propagates to the caller.
    coroutineScope {
        ScannedNetworksFetchCoroutine(repository, viewModel)
    }
}
