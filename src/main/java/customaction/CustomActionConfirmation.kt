package customaction

import app.accessibility.isResumed
import app.gear.list.DiveHelper
import app.message.MenuChangeResponse
import app.settings2.ActionConfirmationOptions
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import menuactions.MenuActionHandler
import menutransforms.ActionLogger

/**
 * Asks the user to confirm a custom menu action; the action is sent to the device only on the
 * positive button. Nothing is shown while the activity is not visible.
 */
fun showCustomActionConfirmation(
    fragment: SettingsDeviceFragment,
    callback: (SettingsDeviceFragment, MenuChangeResponse) -> Unit,
    settingsViewModel: SettingsViewModel,
    transform: ActionLogger,
    compositionId: Int,
    menuId: Int,
    confirmation: ActionConfirmationOptions
) {
    val activity = fragment.activity
    if (activity == null || !activity.isResumed()) {
        transform.logger.logError("showCustomActionConfirmation: view is not visible, could not show a dialog.", null)
        return
    }
    val dialog = DiveHelper.showConfirmDialog(
        activity,
        transform.getTitle(confirmation),
        transform.getMessage(confirmation),
        Pair<CharSequence, () -> Unit>(transform.getPositiveText(confirmation)) {
            transform.logChoice(menuId, true)
            MenuActionHandler.performMenuAction(fragment, settingsViewModel, compositionId, menuId, callback)
        },
        Pair<CharSequence, () -> Unit>(transform.getNegativeText(confirmation)) {
            transform.logChoice(menuId, false)
        }
    )
    DiveHelper.showDialog(dialog, activity)
}
