/*
 * Serves as one callback for two events, chosen by kind: 0 reacts to a backup choice, and any
 * other value to a dialog confirmation that moves the wizard on.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import android.app.Dialog
import app.binding.DeviceBackUpBinding
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class DeviceBackUpCallback(
    private val fragment: DeviceBackUpFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val backup = value as UserDeviceBackupDTO?
                fragment.binding.nextButton.isEnabled = backup != null
            }
            else -> {
                // The cast is non-null, so this branch needs a Dialog. Anything else throws
                // ClassCastException before the step data is applied.
                val dialog = value as Dialog
                fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                dialog.dismiss()
            }
        }
    }
}
