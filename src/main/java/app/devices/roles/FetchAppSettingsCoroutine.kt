/*
 * Fetches app settings for the view model's unit and publishes them to settingsFlow as a
 * ServerResponse. On any exception it logs a warning and publishes the unit's cached settings from
 * connectedTsbLiveData together with the exception.
 */
package app.devices.roles

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel

class FetchAppSettingsCoroutine(private val viewModel: RoleSelectionViewModel){
  suspend fun run(){
    val targetValue = viewModel.settingsFlow
    val tsb = viewModel.tsb
    try {
      val appSettings = TsbConnectionManager.getAppSettings(tsb, true)
      // Without fetched settings, the cached settings of this unit are used
      targetValue.value = ServerResponse(
        result = appSettings ?: TsbConnectionManager.connectedTsbLiveData.value?.get(tsb.unitId),
        isComplete = true
      )
    } catch (e: Exception) {
      AppLogger.warn2("RoleSelectionViewModel", "Failed to fetch app settings: ${e.message}", null)
      // The fallback is null when connectedTsbLiveData has no value or no entry for tsb.unitId,
      // but observers still receive the error.
      val fallback = TsbConnectionManager.connectedTsbLiveData.value?.get(tsb.unitId)
      targetValue.value = ServerResponse(result = fallback, error = e)
    }
  }
}
