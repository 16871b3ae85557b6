/*
 * Parcelable wizard step with no state of its own. Each read of fragment returns a new
 * DifferentDeviceFragment without arguments, and step returns the step itself.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DifferentDeviceStep() : WizardStep {

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() = DifferentDeviceFragment()

    override val step: WizardStep
        get() = this

    companion object {
        private const val mTag = "DifferentDeviceStep"
    }
}
