/*
 * Serves as a dialog button callback: when invoked, it logs the event and hands the stored
 * fragment and view model to the onNegativeAction of the transform, ignoring the dialog and the
 * button index.
 */
package app.settings2

import android.content.DialogInterface
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * Triggered when user presses "Negative" on a confirmation alert
 *
 */
class NegativeActionListener(
    val transform: ActionConfirmationTransform,
    val fragment: SettingsDeviceFragment,
    val viewModel: SettingsViewModel,
    firstInt: Int,
    secondInt: Int
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        ActionLog.logger.info("Negative action triggered.")
        transform.onNegativeAction(fragment, viewModel)
    }
}
