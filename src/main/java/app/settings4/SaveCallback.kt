package app.settings4

import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.log.DialogButtonClickListener
import app.log.ConnectionType
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import app.dispatch2.MultiRoleHandler

/**
 * Completes a save started by performSave. It keeps both DTOs and the difference so a failed save
 * can be retried with the same data.
 */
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
        val addr = activity.pendingOrder
        val dialog =
            if (addr <= 2) {
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(2131953655))
                    .setMessage(activity.getString(2131955616))
                    .setPositiveButton(
                        activity.getString(2131952172),
                        ConfirmSaveClickListener(
                            coordinator,
                            originalDto,
                            updatedDto,
                            differenceMap,
                            1
                        )
                    )
                    .setNegativeButton(activity.getString(2131953454), DialogButtonClickListener(DialogCancelAction, 1))
                    .create()
            } else {
                // Once retries are used up, the only button discards and closes.
                AlertDialog.Builder(activity)
                    .setMessage(activity.getString(2131955057))
                    .setPositiveButton(
                        activity.getString(2131953591),
                        DialogDiscardListener(coordinator, 1)
                    )
                    .create()
            }
        activity.dialogHolder.showDialog(dialog)
    }

    override fun onSuccess(data: Any?) {
        val showChangesSavedToast = DynamicSettingsInitializer.settingsConfig.isShowSaveSuccessToastEnabled
        val activity = coordinator.settingsActivity
        if (showChangesSavedToast) {
            val ui = ConnectionType.ui
            val settingsInformationString = activity.getString(2131955006)
            val inflater = activity.layoutInflater
            val layout = inflater.inflate(
                2131558608,
                activity.findViewById<ViewGroup>(2131362207)
            )
            val messageTextView = layout.findViewById<StyledTextView>(2131363962)
            messageTextView.setText(settingsInformationString)
            val toast = Toast(activity)
            // 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0)
            toast.setView(layout)
            toast.show()
        }
        coordinator.logger.logDebug("Save successful, exiting settings section " + coordinator.sectionName)
        val request = result
        // Hides the overlay and forgets the snapshot before closing, so closeSettings clears
        // caches as saved and passes on the request.
        coordinator.settingsActivity.hideProgressOverlay()
        (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
            .remove(coordinator.sectionName)
        coordinator.closeSettings(true, request)
    }

    /**
     * Used when the request holds no changes; the section closes as unsaved.
     */
    fun discardChanges() {
        coordinator.logger.logDebug("Nothing to save " + coordinator.sectionName)
        coordinator.settingsActivity.hideProgressOverlay()
        (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
            .remove(coordinator.sectionName)
        coordinator.closeSettings(false, null)
    }
}
