package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel
import kotlinx.coroutines.coroutineScope

internal suspend fun ScannedNetworksRefresher(
    repository: WifiDataHandler,
    viewModel: ScannedNetworksViewModel,
) {
    // Suspends until the fetch returns. The fetch puts any failure in the view model's state.
    coroutineScope {
        ScannedNetworksFetchCoroutine(repository, viewModel).invoke()
    }
}
