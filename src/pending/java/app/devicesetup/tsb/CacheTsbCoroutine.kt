/*
 * Caches a discovered Tsb and reports the outcome through the view model's loading value: success
 * carries the saved Tsb, and any exception in these steps carries the error instead. A null Tsb is
 * turned into an exception so it takes the same failure path.
 */
package app.devicesetup.tsb

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError
import tsb.TsbAnalyticUtil

internal suspend fun cacheTsbCoroutine(
    tsb: Tsb?,
    model: TsbSetupCompleteViewModel,
) {
    val loading = model.loading
    try {
        // Cache the TSB data
        val updatedTsb =
            tsb?.let {
                // When no user is signed in, the saved copy has locate service forced on; for a
                // signed-in user the Tsb is saved unchanged.
                if (!SsoUtil.isUserSignedIn(false)) {
                    it.copy(locateServiceEnabled = true)
                } else {
                    it
                }
            } ?: throw Exception("Discovered tsb is null")

        TsbRepository.saveTsbData(updatedTsb)

        // The logged copy has its watch id replaced, so the trace leaves that value out.
        AppLogger.trace(
            "TsbSetupCompleteViewModel",
            "Cached TSB ${updatedTsb.copy(watchId = "(omitted)")}",
        )
        loading.value = ServerResponse(updatedTsb)
    } catch (ex: Exception) {
        AppLogger.warn("TsbSetupCompleteViewModel", "Failed to cache tsb", null)
        TsbAnalyticUtil.logSetupError(TsbSetupError.CacheTsb)
        loading.value =
            ServerResponse(
                error = ex,
            )
    }
}
