/*
 * Handles the result of a settings save started by SettingsCoordinator.performSave. On success it
 * may show a custom toast, then removes this section's session entry and closes the screen as
 * saved, passing the save request along. On failure it returns to the content and offers a retry
 * dialog while the activity's pendingOrder is at most 2; after that it shows a final dialog that
 * discards the changes and closes. discardChanges is the exit used when the request carries no
 * changes.
 */
package app.settings4

import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.log.DialogButtonClickListener
import app.log.ConnectionType
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import app.dispatch2.MultiRoleHandler

class SaveCallback(
    private val coordinator: SettingsCoordinator,
    private val result: MultiRoleHandler,
    private val originalDto: String,
    private val updatedDto: String,
    private val differenceMap: HashMap<String, Any?>
) : ResultCallback {
    override fun onError(message: String?, throwable: Throwable?) {
        coordinator.settingsActivity.showContent()
        val string = "Save unsuccessful, remaining in settings. Error: $throwable"
        val logger = DynamicSettingsLogger.logger
        coordinator.logger.logError(string, null)
        val activity = coordinator.settingsActivity
        // ConfirmSaveClickListener kind 1 increments pendingOrder before each retry. If the
        // counter starts at 0, errors at 0, 1 and 2 each offer a retry, and the fourth error, at
        // 3, shows only the final dialog.
        val addr = activity.pendingOrder
        val dialog =
            if (addr <= 2) {
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.settings_save_failed_title))
                    .setMessage(activity.getString(R.string.error_generic))
                    .setPositiveButton(
                        activity.getString(R.string.privacy_save_result_collector_res),
                        ConfirmSaveClickListener(
                            coordinator,
                            originalDto,
                            updatedDto,
                            differenceMap,
                            1
                        )
                    )
                    .setNegativeButton(activity.getString(R.string.settings_cancel), DialogButtonClickListener(DialogCancelAction, 1))
                    .create()
            } else {
                // This final dialog's button uses DialogDiscardListener kind 1, which removes the
                // session entry and closes without saving.
                AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.settings_save_failed_final_message))
                    .setPositiveButton(
                        activity.getString(R.string.settings_ok),
                        DialogDiscardListener(coordinator, 1)
                    )
                    .create()
            }
        activity.dialogHolder.showDialog(dialog)
    }

    override fun onSuccess(data: Any?) {
        // The toast appears only when the global settings configuration enables it.
        val showChangesSavedToast = DynamicSettingsInitializer.settingsConfig.isShowSaveSuccessToastEnabled
        val activity = coordinator.settingsActivity
        if (showChangesSavedToast) {
            val ui = ConnectionType.ui
            val settingsInformationString = activity.getString(R.string.settings_changes_saved)
            val inflater = activity.layoutInflater
            val layout = inflater.inflate(
                R.layout.dynamic_settings_custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_container)
            )
            val messageTextView = layout.findViewById<StyledTextView>(R.id.toast_text)
            messageTextView.setText(settingsInformationString)
            val toast = Toast(activity)
            // A duration of 0 is Toast.LENGTH_SHORT, and the inflated custom layout replaces the
            // default toast view.
            toast.setDuration(0)
            toast.setView(layout)
            toast.show()
        }
        coordinator.logger.logDebug("Save successful, exiting settings section " + coordinator.sectionName)
        val request = result
        // As on the discard paths, the overlay is hidden and the section's session entry removed
        // before closing. saveDeviceSettings serializes that entry as the original DTO.
        coordinator.settingsActivity.hideProgressOverlay()
        (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
            .remove(coordinator.sectionName)
        // The true is forwarded to clearCaches as the saved flag.
        coordinator.closeSettings(true, request)
    }

    /**
     * performSave calls this when the request's change object is empty. The screen closes the same
     * way as a cancel, and nothing is saved.
     */
    fun discardChanges() {
        coordinator.logger.logDebug("Nothing to save " + coordinator.sectionName)
        coordinator.settingsActivity.hideProgressOverlay()
        (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
            .remove(coordinator.sectionName)
        coordinator.closeSettings(false, null)
    }
}
