package settings.selection

import android.view.View
import app.dive.util.CommonUtils
import app.dive.util.showSelectionScreen
import app.gear.list.DiveHelper
import app.settings2.ActionConfirmationOptions
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import connection.ConnectionUtils
import device.bluetooth.DeviceTransform

/**
 * Opens the selection screen of a label row whose link type is a selection. kind 0 is a double-label
 * row, 1 a single-label row; the kind picks the log text. With
 * [confirmation] the user is asked first. Nothing opens while the device is disconnected or when the
 * row has no selection options.
 */
class SelectionClickListener(
    val fragment: SettingsDeviceFragment,
    val settingsViewModel: SettingsViewModel,
    val map: Map<String, Any?>,
    val kind: Int,
    val confirmation: ActionConfirmationOptions? = null,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!ConnectionUtils.checkDeviceConnected(fragment)) return
        val tag = if (kind == 1) "setSingleLabelSelectionClickListener" else "setDoubleLabelSelectionClickListener"
        val selectionOptions = SettingsViewModel.getSelectionOptions(map)
        if (selectionOptions.isNullOrEmpty()) {
            SelectionLogger.logger.logError("$tag: Did not get selection options for $map.", null)
            return
        }
        SelectionLogger.logDebug("$tag: at index ${settingsViewModel.getDoubleLabelSelection(map)}")
        val options = confirmation
        if (options == null) {
            CommonUtils.showSelectionScreen(fragment, selectionOptions, settingsViewModel, map)
            return
        }
        val activity = fragment.requireActivity()
        val transform = DeviceTransform(activity)
        val dialog = DiveHelper.showConfirmDialog(
            activity,
            transform.getTranslatedString(options.title),
            transform.getTranslatedString(options.message),
            Pair<CharSequence, () -> Unit>(transform.getTranslatedString(options.positiveText)) {
                CommonUtils.showSelectionScreen(fragment, selectionOptions, settingsViewModel, map)
            },
            Pair<CharSequence, () -> Unit>(transform.getTranslatedString(options.negativeText)) { }
        )
        DiveHelper.showDialog(dialog, activity)
    }
}
