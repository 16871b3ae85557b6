package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DifferentDeviceStep() : WizardStep {

    override fun getName(): String = mTag

    /**
     * This step carries no data, so the fragment gets no arguments bundle.
     */
    override fun getFragment(): WizardFragment = DifferentDeviceFragment()

    override fun getStep(): WizardStep = this

    companion object {
        private const val mTag = "DifferentDeviceStep"
    }
}
