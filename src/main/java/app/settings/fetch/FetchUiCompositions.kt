/*
 * Asks the settings data model for the UI composition compId, logs whether that worked, and
 * reports the outcome to callback on the main dispatcher. Any Exception from the fetch, including
 * a NullPointerException, is caught and logged rather than thrown, so the callback still runs,
 * with false.
 */
package app.settings.fetch

import android.content.Context
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Function to fetch ui composition from device using composition ID
 *
 * @param callback   Callback invoked on the main dispatcher with success status after data fetch operation.
 */
suspend fun fetchUICompositions(
    settingsDataModel: SettingsDataModel,
    appContext: Context,
    fetchFromDevice: Boolean,
    compId: Int,
    deviceNumber: Int,
    resetSyncProgBar: Boolean,
    callback: (success: Boolean) -> Unit
) {
    // Starts true; only the two catch branches clear it.
    var isDataFetchSuccess = true

    try {
        settingsDataModel.getComposition(appContext, fetchFromDevice, compId, deviceNumber, resetSyncProgBar)
        settingsDataModel.logger.logLoggerDebug("fetchUICompositions: Received UI Composition for $compId")
    } catch (npe: NullPointerException) {
        // Caught ahead of the general Exception branch so a null result gets its own log message.
        isDataFetchSuccess = false
        settingsDataModel.logger.logLoggerError(
            "fetchUICompositions: Received null from device for $compId: ${npe.localizedMessage}",
            null
        )
    } catch (e: Exception) {
        isDataFetchSuccess = false
        settingsDataModel.logger.logLoggerError(
            "fetchUICompositions: Problem in getting UI Composition for $compId: ${e.localizedMessage}",
            null
        )
    }

    withContext(Dispatchers.Main) {
        callback(isDataFetchSuccess)
    }
}
