// Kinds of SettingsClickListener that no file creates; kept out of the build.
package app.click

import android.view.View
import app.actions.ActionRunner
import connection.ConnectionUtils
import app.settings.format.SettingsFormatter
import app.settings.util.SettingsUtils
import app.settings2.ActionLoggers
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.dive.util.CommonUtils
import settings.selection.SelectionLogger

class SettingsClickListenerUnusedRoles(val owner: Any, val voiceCommand: Any, val target: Any, val callback: Any, val classId: Int) {
    fun onClick(view: View) {
        when (classId) {
            9 -> {
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val map = target as Map<String, Any?>
                    val model = voiceCommand as SettingsViewModel
                    val selectionOptions = SettingsViewModel.getSelectionOptions(map)
                    // A missing or empty option list logs an error and opens nothing. The index is
                    // only logged.
                    if (selectionOptions != null && !selectionOptions.isEmpty()) {
                        val index = model.getDoubleLabelSelection(map)
                        SelectionLogger.logger.logDebug("setDoubleLabelSelectionClickListener: at index $index")
                        CommonUtils.showSelectionScreen(fragment, selectionOptions, model, map, callback as String)
                    } else {
                        SelectionLogger.logger.logError("setDoubleLabelSelectionClickListener: Did not get selection options for $map.", null)
                    }
                }
            }
            3 -> {
                val logger = ActionLoggers.logger
                val map = voiceCommand as Map<String, Any?>
                val model = owner as SettingsViewModel
                // This is logged before the device check, so clicks made while disconnected still
                // show up in the log.
                logger.logDebug("setActionClickListener: User clicked on Action View " + SettingsViewModel.getRowId(map))
                val fragment = target as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val rowId = SettingsViewModel.getRowId(map)
                    if (rowId != null) {
                        val actionOptions = map["actionOptions"] as? Map<String, Any?>
                        val confirmationOptions = if (actionOptions != null) SettingsViewModel.getActionConfirmationOptions(actionOptions) else null
                        // Rows that declare confirmation options ask first; others run the action
                        // at once.
                        if (confirmationOptions != null) {
                            val compositionId = model.settingsDataModel.compositionId
                            SettingsUtils.showActionConfirmation(
                                fragment, ActionLoggers.tag, model, callback as SettingsFormatter,
                                compositionId, rowId, confirmationOptions,
                            )
                        } else {
                            ActionRunner.runAction(fragment, model, rowId)
                        }
                    } else {
                        // Without a row id there is nothing to run, so the click only logs.
                        logger.logWarning("No row id for $map", null)
                    }
                }
            }
        }

    }
}
