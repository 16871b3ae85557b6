/*
 * Saves the role requirement for one feature. It copies the settings loaded in settingsFlow,
 * replaces the matching field with requirement.ordinal, sends the result through
 * TsbConnectionManager.updateAppSettings and posts the outcome to viewModel.repository. Success
 * posts true; any exception is logged and posts false with the error.
 */
package app.devices.roles

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature

class SaveSettingsCoroutine(private val viewModel: RoleSelectionViewModel,
                            private val requirement: FeatureRoleRequirement,
                            private val feature: TsbFeature){
  suspend fun run(){
    val target = viewModel.repository
    try {
      val currentSettings = viewModel.settingsFlow.value?.result
        ?: throw IllegalStateException("Failed to load settings.")
      val newSettings = when (feature) {
        TsbFeature.Messaging -> currentSettings.copy(whoCanSendMessages = requirement.ordinal)
        TsbFeature.ManageTransmitters -> {
          currentSettings.copy(whoCanManageTransmitters = requirement.ordinal)
        }
      }
      TsbConnectionManager.updateAppSettings(viewModel.tsb, newSettings)
      target.postValue(ServerResponse(result = true))
    } catch (e: Exception) {
      AppLogger.warn2("RoleSelectionViewModel", "Save settings failed: ${e.message}", null)
      target.postValue(ServerResponse(false, error = e))
    }
  }
}
