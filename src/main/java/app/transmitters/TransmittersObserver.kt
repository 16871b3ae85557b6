/*
 * Reacts to three LiveData streams of ManageTransmittersActivity, chosen by action. For 0, a
 * loaded TSB config fills viewModel.diverConfigs and refreshes the list. For 1, a save response
 * finishes the screen on success. Otherwise, a change in connected TSB app settings rewrites the
 * subtitle of the title row. Errors are shown through MultiRoleHandler, and each response object
 * shows its error at most once.
 */
package app.transmitters

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import app.handler.MultiRoleHandler
import app.tsb.TsbConnectionManager
import app.ui.adapters.TitleSubtitleRowData
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity

class TransmittersObserver(
    val activity: ManageTransmittersActivity,
    val action: Int  // 0 = TSB config response, 1 = save response, else = tsb app settings
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (action == 0) {
            value as ServerResponse<*>
            val error = value.error
            if (error == null) {
                val result = value.result
                if (result != null) {
                    val tsbConfig = result as TsbConfig
                    val configs = tsbConfig.diverConfigs
                    activity.viewModel.diverConfigs = configs
                    activity.recyclerView.post(TransmittersUpdateRunnable(activity, 1))
                    return
                }
            }
            // show the error once, finishing the activity afterwards
            if (!value.hasDisplayedError) {
                value.hasDisplayedError = true
                // Dismissing this dialog runs the factory's finish action, so a failed load closes
                // the screen.
                MultiRoleHandler(activity, error, onDismiss = TransmittersLazyFactory(activity, 0))
            }
        }
        else if (action == 1) {
            value as ServerResponse<*>
            activity.setComposeVisible(false)
            if (value.error == null && value.result != null) {
                activity.finish()
            } else if (!value.hasDisplayedError) {
                value.hasDisplayedError = true
                // Unlike the load error, no onDismiss is passed here.
                MultiRoleHandler(activity, value.error)
            }
        }
        else {
            // The delivered map is only cast; the settings are read from TsbConnectionManager's
            // current value, keyed by this screen's unitId.
            value as Map<*, *>
            val viewModel = activity.viewModel

            val connectedMap = TsbConnectionManager.connectedTsbLiveData.value

            val settingsKey = viewModel.tsb.unitId
            val appSettings = connectedMap?.get(settingsKey)

            // rebuild the row with the updated subtitle
            val oldRow = activity.titleRow
            // If nothing is connected under that id, or the entry has no role requirement, the
            // subtitle becomes null.
            val roleName = appSettings?.transmittersRoleRequirement?.getName(activity)
            activity.titleRow = TitleSubtitleRowData(oldRow.title, roleName, oldRow.onClickAction)

            activity.recyclerView.post(TransmittersUpdateRunnable(activity, 1))
        }
    }
}
