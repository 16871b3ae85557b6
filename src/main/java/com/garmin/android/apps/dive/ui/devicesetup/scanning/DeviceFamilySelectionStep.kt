/*
 * Wizard step for family selection. Each read of fragment returns a new
 * DeviceFamilySelectionFragment with no arguments. name is a fixed tag, and step returns this
 * instance.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceFamilySelectionStep : WizardStep {

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
            return DeviceFamilySelectionFragment()
        }

    override val step: WizardStep
        get() = this

    companion object {
        private const val mTag = "DeviceFamilySelectionStep"

        /**
         * A public constant key string, separate from the private tag used for name.
         */
        const val selectedDeviceFamilyKey = "SelectedDeviceFamilyKey"
    }
}
