/*
 * Receives the outcome of the settings fetch started by SettingsCoordinator. On success it shows
 * the settings fragment, and first computes deep-link view attributes when the coordinator has a
 * deep-link target. On failure it shows a dialog that cannot be cancelled and whose only button
 * closes the screen.
 */
package app.settings4

import androidx.appcompat.app.AlertDialog
import com.garmin.android.apps.dive.R

class FetchCallback(
    private val coordinator: SettingsCoordinator,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        coordinator.logger.logDebug("start: Success=$success")
        val activity = coordinator.settingsActivity
        if (success) {
            val addr = coordinator.deepLinkTarget
            val result: Unit? =
                if (addr != null) {
                    val dataModel = coordinator.settingsDataModel
                    val deepLinkViewAttrs =
                        dataModel.getDeepLinkViewAttrs(activity, dataModel.getViewAttrs(), addr)
                    SettingsCoordinator.startFragment(coordinator)
                    Unit
                } else {
                    null
                }
            // The result is null only when there is no deep-link target, so the fragment is
            // started exactly once in either case.
            if (result == null) {
                SettingsCoordinator.startFragment(coordinator)
            }
        } else {
            // Because the dialog cannot be cancelled, the user must press its button, which uses
            // DialogDiscardListener kind 2: dismiss the dialog, then close without saving.
            val dialog =
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.settings_fetch_failed_title))
                    .setMessage(activity.getString(R.string.settings_load_failed_message))
                    .setPositiveButton(
                        activity.getString(R.string.settings_ok),
                        DialogDiscardListener(coordinator, 2)
                    )
                    .setCancelable(false)
                    .create()
            activity.dialogHolder.showDialog(dialog)
        }
    }
}
