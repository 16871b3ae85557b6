/*
 * Applies one settings change through the view model's data model, then publishes progress,
 * refreshed screen data and the response to LiveData.
 */
package welnonix.viewmodel

import android.content.Context
import app.message.DeviceSettingsResponse
import app.ui.actionbar.RowType
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class SettingsUpdateCoroutine(
  private val viewModel: SettingsViewModel,
  private val context: Context,
  private val settingsRequest: RowType,
  private val valueIndex: Int,
  private val value: Any?,
  private val callback: ((DeviceSettingsResponse) -> Unit)) {

    suspend operator fun invoke() {
        // Set to true before the update and back to false once the response arrives, so observers
        // can show progress in between.
        viewModel.navigationState.postValue(true)
        val response = viewModel.settingsDataModel.updateDataValue(context, settingsRequest, valueIndex, value)
        // The callback receives the response before any LiveData is updated.
        callback(response)

        viewModel.logger.logDebug("updateAndNotifyObservers: Response received for update, update views.")
        viewModel.navigationState.postValue(false)
        // If the response is valid, make sure we update the view.
        response.updatedSettingsResponse?.apply {
            viewModel.screenState.postValue(viewModel.settingsDataModel.getDataValue())
        }
        // Posted for every response, whether or not the screen was refreshed.
        viewModel.dialogState.postValue(response)
    }
}
