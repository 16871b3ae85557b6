/*
 * Runs one of four screen callbacks, chosen by kind. The captured first and second values are the
 * context, and the call's two arguments are the event data. Kind 0 handles a review menu
 * selection, kind 1 stores a chosen list option in a Compose state, and kind 3 updates a gas mix.
 * Any other kind, including 2, starts a device settings reset and closes its dialog.
 */
package explore.drawer.compose

import android.content.DialogInterface
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import devicesettings.DeviceSettingsController
import devicesettings.ResetSettingsTask
import fragmentactions.SettingsFragmentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two-argument callback; [kind] selects which of the bundled actions runs.
 */
class ExploreActionHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Each kind casts its arguments to the types it expects, so a mismatched argument throws
     * ClassCastException. Every kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The menu handling runs in a coroutine launched on the scope in first, and invoke
                // returns without waiting for it.
                val review = p1 as ReviewData
                val item = p2 as ReviewDropdownMenuItem
                val fragment = second as ExploreSearchOverviewFragment
                (first as CoroutineScope).launch {
                    fragment.onReviewMenuItemSelected(review, item)
                }
                return Unit
            }
            1 -> {
                // Only p2 is used, as an index into the option list in first. An index outside the
                // list throws IndexOutOfBoundsException and leaves the state unchanged. For
                // example, index 2 with three options stores the third.
                val index = p2 as Int
                val option = (first as List<*>)[index]
                @Suppress("UNCHECKED_CAST")
                (second as MutableState<Any?>).value = option
                return Unit
            }
            3 -> {
                val oxygen = p1 as Int
                val helium = p2 as Int?
                val heliumPercent = helium ?: 0
                // The Gas in first is changed in place before it is handed to the view model, so
                // the caller's object holds the new percents too.
                val gas = first as Gas
                gas.percentOxygen = oxygen
                gas.percentHelium = helium
                gas.gasType = Gas.gasTypeFromPercents(heliumPercent, oxygen)
                (second as AddGasFragment).gasViewModel.updateGas(gas)
                return Unit
            }
            else -> {
                val dialog = p1 as DialogInterface
                val controller = second as DeviceSettingsController
                // The reset task gets the repository, this completion action and the controller's
                // device. It runs in the repository's scope.
                val onComplete = SettingsFragmentAction(first as SettingsDeviceFragment, 18)
                val repository = controller.repository
                repository.scope.launch(block = ResetSettingsTask(repository, onComplete, controller.device))
                // The dialog is cancelled right after the reset is launched, not after the reset
                // ends.
                dialog.cancel()
                return Unit
            }
        }
    }
}
