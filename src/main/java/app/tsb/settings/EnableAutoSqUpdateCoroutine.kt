/*
 * Turns the automatic update setting of the view model's tsb on or off and reports the outcome on
 * viewModel.pendingChangeEvent. It copies the current settings with only enableAutoSwUpdates
 * changed and sends them through TsbConnectionManager.
 */
package app.tsb.settings

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel

class EnableAutoSqUpdateCoroutine(private val viewModel: TsbGeneralViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        kotlinx.coroutines.supervisorScope {
            val result = viewModel.pendingChangeEvent
            try {
                val connectedTsbs = TsbConnectionManager.connectedTsbLiveData.value
                val currentSettings = connectedTsbs?.get(viewModel.tsb.unitId)
                    ?: throw Exception("Unable to retrieve current app settings")
                val newSettings = currentSettings.copy(enableAutoSwUpdates = enabled)
                TsbConnectionManager.updateAppSettings(viewModel.tsb, newSettings)
                result.postValue(ServerResponse(enabled))
            } catch (t: Exception) {
                AppLogger.warn2(
                    "TsbGeneralViewModel",
                    "Failed to set enable auto sq update: ${t.message}",
                    null
                )
                // On failure, posts the opposite of the requested value together with the
                // exception.
                result.postValue(ServerResponse(!enabled, t))
            }
        }
    }
}
