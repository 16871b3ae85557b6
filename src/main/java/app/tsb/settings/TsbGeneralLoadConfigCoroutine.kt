/*
 * Loads a buoy's stored configuration and then its app settings, and reports both through the view
 * model's LiveData. The two fetches sit in separate try blocks, so a failed config fetch is only
 * logged and the app settings fetch still runs. Results are sent with postValue, which may be
 * called from any thread.
 */
package app.tsb.settings

import app.dive.util3.ServerResponse
import app.util8.ComposeHelpers
import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel
import kotlinx.coroutines.CoroutineScope

class TsbGeneralLoadConfigCoroutine(
    val viewModel: TsbGeneralViewModel
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val tsb = viewModel.tsb

        // Fetch configuration
        try {
            val config = TsbApi.getConfig(tsb)
            val buoyConfig = config.buoyConfig
            if (buoyConfig != null) {
                // Observers get the config before it is saved to the repository; when the response
                // carries no buoyConfig, nothing is posted or saved.
                viewModel.buoyConfigLiveData.postValue(buoyConfig)

                // Save to repository
                TsbRepository.saveBuoyConfig(tsb.unitId, buoyConfig)
            }
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to get config: ", e.message, "TsbGeneralViewModel", null)
        }

        // App settings
        try {
            val appSettings: TsbAppSettings? = TsbConnectionManager.getAppSettings(tsb, forceUpdate = true)
            // A null result or a thrown exception is reported to observers.
            if (appSettings == null) {
                val connectionException = Exception("Failed to fetch app settings")
                val errorResponse = ServerResponse<Unit>(error = connectionException)
                viewModel.connectionChangeEvent.postValue(errorResponse)
            }
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to get app settings: ", e.message, "TsbGeneralViewModel", null)
            // Unlike a config failure, which is only logged, an app settings failure is both
            // logged and posted as an error response.
            viewModel.connectionChangeEvent.postValue(ServerResponse<Unit>(error = e))
        }
    }
}
