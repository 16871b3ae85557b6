/*
 * Runs the TSB update check and records the outcome in the view model's updateState as a
 * ServerResponse. That response holds Unit when checkUpdates returns normally and holds the caught
 * exception after it is logged.
 */
package app.devicesetup.tsb

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.dive.util3.ServerResponse
import logging.logError
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesViewModel

class TsbUpdateCheckCoroutine(
    private val context: Context,
    private val model: TsbCheckingForUpdatesViewModel
) {
    suspend operator fun invoke() {
        try {
            TsbUpdateManager.checkUpdates(context, null)
            model.updateState.value = ServerResponse(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("Failed to check for S1 update. ", e.message, "TsbCheckingForUpdatesViewModel", null)
            model.updateState.value = ServerResponse(error = e)
        }
    }
}
