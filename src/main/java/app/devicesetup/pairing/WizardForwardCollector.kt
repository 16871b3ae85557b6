package app.devicesetup.pairing

import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import app.dive.util3.ServerResponse
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Moves the wizard forward once the preferred-device request has completed without error. */
class WizardForwardCollector(
    private val fragment: SetPreferredDeviceFragment,
) : FlowCollector<Any?> {

    /**
     * The wizard is moved forward only for a completed response without an error. Null and
     * unfinished responses are ignored.
     */
    override suspend fun emit(value: Any?) {
        val response = value as ServerResponse<*>? ?: return
        if (!response.isComplete) return
        if (response.error != null) {
            // This uses the same show-once guard as the registered-devices collector, but passes
            // BadgeLabelUpdater kind 1 instead of 0.
            if (!response.hasDisplayedError) {
                response.hasDisplayedError = true
                val context = fragment.requireContext()
                val message = context.getString(2131952172)
                TaggedHolder(
                    3,
                    ReusableAlertDialogConfig(
                        null,
                        context.getString(2131955616),
                        false,
                        message,
                        AncsProtoHelper.getStringResource(message, "getString(...)", context, 2131953454, "getString(...)"),
                    ),
                    BadgeLabelUpdater(fragment, 1),
                ).show(context)
            }
            return
        }
        if (response.isComplete) {
            // Moves the wizard in the Forward direction, using default state.
            WizardFragment.updateStateWithDefaults(fragment, null, WizardViewModel.WizardDirection.Forward, 1)
        }
    }
}
