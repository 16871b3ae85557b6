package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

/**
 * Any failure other than cancellation returns null instead of throwing. The pending status request is cleared whether or
 * not the fetch succeeded.
 */
suspend fun updateWifiStatus(tsb: Tsb): TSBWifiStatus? = try {
    val status = TsbApi.getWifiStatusAsync(tsb)
    TsbConnectionManager.putWifiStatus(tsb.unitId, status)
    status
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
} finally {
    clearStatusRequest()
}

private suspend fun clearStatusRequest() = TsbConnectionManager.statusMutex.withLock {
    TsbConnectionManager.statusRequest = null
}
