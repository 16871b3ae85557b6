package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

/**
 * Answer of the preferred-device error dialogs. Kind 0 (loading the registered devices failed):
 * the first button loads them again. Kind 1 (saving the preference failed): the first button
 * saves it again. The second button skips the step and moves the wizard forward.
 */
class BadgeLabelUpdater(
    private val fragment: SetPreferredDeviceFragment,
    private val kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(retry: Boolean) {
        if (!retry) {
            fragment.updateStateWithDefaults(direction = WizardViewModel.WizardDirection.Forward)
            return
        }
        when (kind) {
            0 -> fragment.priorityViewModel.startRefresh(false)
            else -> {
                val vm = fragment.preferredViewModel
                vm.updatePreference(vm.preferred, vm.primary, vm.preferredDeviceId)
            }
        }
    }
}
