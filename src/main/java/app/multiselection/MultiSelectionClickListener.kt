package app.multiselection

import android.view.View
import app.dive.util.CommonUtils
import app.dive.util.showSelectionScreen
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import connection.ConnectionUtils

/**
 * Opens the multi-selection screen of a double-label row (kind 0): a settings page that lists the
 * row's options as multi-selection rows, each of which toggles its option on the device. Nothing
 * opens while the device is disconnected or when the row has no selection options.
 */
class MultiSelectionClickListener(
    val fragment: SettingsDeviceFragment,
    val settingsViewModel: SettingsViewModel,
    val map: Map<String, Any?>,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!ConnectionUtils.checkDeviceConnected(fragment)) return
        val selectionOptions = SettingsViewModel.getSelectionOptions(map)
        if (selectionOptions.isNullOrEmpty()) {
            MultiSelectionLogger.logger.logError("setMultiSelectionClickListener: Did not get selection options for $map.", null)
            return
        }
        CommonUtils.showSelectionScreen(fragment, selectionOptions, settingsViewModel, map)
    }
}
