/*
 * Reacts to LiveData changes on the general settings screen, with action picking which value is
 * handled. The buoy config drives the battery row, the connection map drives the auto-update
 * toggle and its visibility, and ServerResponse values show error banners or software update
 * results. Branches 1 and 2 both write the activity's updatesPending flag. Error banners are shown
 * once per response object through hasDisplayedError, since LiveData delivers its last value again
 * to a new observer.
 */
package app.tsb.settings

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.R
import uidialogs.DialogUtils
import app.dive.util3.ServerResponse
import app.tsb.TsbConnectionManager
import views.ViewVisibility
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity

class TsbGeneralObserver(
    val activity: TsbGeneralActivity,
    // Selects which of the observed values is handled
    val action: Int
) : Observer<Any?> {
    
    /**
     * Each action casts the value to its own type: 0 is BuoyConfig (null while none is stored), 1 is a map, and the rest are
     * ServerResponse. A value of another type throws.
     */
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val buoyConfig = value as BuoyConfig?
                activity.updateBatteryRow(buoyConfig)
            }
            1 -> {
                // The map value is only cast; the settings are read from
                // TsbConnectionManager.connectedTsbLiveData, keyed by unit ID.
                val tsbStatusMap = value as Map<*, *>
                
                val viewModel = activity.viewModel
                val connectionManagerMap =
                    TsbConnectionManager.connectedTsbLiveData.value as Map<Long, TsbAppSettings>?
                val appSettings = connectionManagerMap?.get(viewModel.tsb.unitId)
                
                // Both views get the same visibility: hidden when this unit has no settings in the
                // map, otherwise following the unit's connection state.
                val viewsToUpdate = listOf(
                    activity.updatesToggleRow,
                    activity.mBinding.subtitleText
                )
                
                for (view in viewsToUpdate) {
                    // Only shown while app settings exist and the buoy is connected
                    val visibility = if (appSettings != null) {
                        TsbConnectionManager.isConnectedToUnit(activity.mTsb.unitId)
                    } else {
                        false
                    }
                    ViewVisibility.setVisible(view, visibility)
                }
                
                val switchValue = activity.updatesToggleRow.toggleButton.isChecked
                val autoUpdatesEnabled = if (appSettings != null) {
                    appSettings.enableAutoSwUpdates == true
                } else {
                    false
                }
                // This is read before setChecked below, so it is true when the toggle's current
                // state differs from the stored enableAutoSwUpdates; a null flag counts as false.
                activity.updatesPending = switchValue != autoUpdatesEnabled
                activity.updatesToggleRow.setChecked(autoUpdatesEnabled)
            }
            2 -> {
                val serverResponse = value as ServerResponse<*>
                // Called for every response, success or failure, before the error check.
                activity.setComposeVisible(false)
                
                if (serverResponse.error != null && !serverResponse.hasDisplayedError) {
                    serverResponse.hasDisplayedError = true
                    
                    BaseActivity.showBottomBanner(
                        activity,
                        LoggedErrorException(activity, null)
                    )
                    
                    // On a failed request the toggle is reset to whether the response's result is
                    // true, so a null result unchecks it.
                    activity.updatesPending = true
                    val softwareToggleRow = activity.updatesToggleRow
                    softwareToggleRow.setChecked(serverResponse.result == true)
                }
            }
            3 -> {
                val serverResponse = value as ServerResponse<*>
                
                // Action 3 only reports errors; a successful response changes nothing.
                if (serverResponse.error != null && !serverResponse.hasDisplayedError) {
                    serverResponse.hasDisplayedError = true
                    BaseActivity.showBottomBanner(
                        activity,
                        LoggedErrorException(activity, null)
                    )
                }
            }
            else -> {
                val serverResponse = value as ServerResponse<*>
                
                // An error takes precedence over an empty result: the no-update dialog appears
                // only when error is null.
                val error = serverResponse.error
                val result = serverResponse.result
                
                if (error != null) {
                    if (!serverResponse.hasDisplayedError) {
                        serverResponse.hasDisplayedError = true
                        BaseActivity.showBottomBanner(
                            activity,
                            LoggedErrorException(activity, null)
                        )
                    }
                } else if (result == null) {
                    // No update information available
                    val caseTitle = activity.getString(R.string.no_update_information)
                    val caseErrorMessage = activity.getString(R.string.no_update_information_message, "Descent S1")
                    
                    DialogUtils.showAlertDialog(activity, caseTitle, caseErrorMessage, null)
                }
                
                // Runs for errors, empty results and successes alike; a non-null result that is
                // not a List throws ClassCastException.
                activity.updateSoftwareRow(result as List<*>?)
            }
        }
    }
}
