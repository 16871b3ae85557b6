package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.FetchWifiStatusCoroutine
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedViewModel
import kotlinx.coroutines.coroutineScope

internal suspend fun TsbConnectedViewModel.connectTsbCoroutine(tsb: Tsb) {
    // Suspends until the wifi status fetch, passed as the scope's block, completes.
    coroutineScope(FetchWifiStatusCoroutine(null, tsb, this@connectTsbCoroutine))
}
