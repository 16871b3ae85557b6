/*
 * Advances the wizard forward once the preferred-device request response is complete. A failed
 * response instead shows a generic error dialog built from string resources and leaves the wizard
 * where it is. Only a complete response with no error reaches the forward step, and both Null and
 * incomplete responses return quietly.
 */
package app.devicesetup.pairing

import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import app.dive.util3.ServerResponse
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Moves the wizard forward once the preferred-device request has completed without error. */
class WizardForwardCollector(
    private val fragment: SetPreferredDeviceFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value returns here, and any other non-ServerResponse value throws
        // ClassCastException at the cast.
        val response = value as ServerResponse<*>? ?: return
        if (!response.isComplete) return
        if (response.error != null) {
            // The flag stored on the response keeps a repeated emission of the same failed
            // response from opening another dialog.
            if (!response.hasDisplayedError) {
                response.hasDisplayedError = true
                val context = fragment.requireContext()
                val message = context.getString(R.string.privacy_save_result_collector_res)
                TaggedHolder(
                    3,
                    ReusableAlertDialogConfig(
                        null,
                        context.getString(R.string.error_generic),
                        false,
                        message,
                        AncsProtoHelper.getStringResource(message, "getString(...)", context, R.string.settings_cancel, "getString(...)"),
                    ),
                    BadgeLabelUpdater(fragment, 1),
                ).show(context)
            }
            return
        }
        if (response.isComplete) {
            // This step is reached only for a complete response without an error, because
            // incomplete and failed responses have already returned.
            WizardFragment.updateStateWithDefaults(fragment, null, WizardViewModel.WizardDirection.Forward, 1)
        }
    }
}
