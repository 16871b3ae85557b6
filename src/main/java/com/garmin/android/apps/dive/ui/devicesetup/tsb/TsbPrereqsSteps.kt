/*
 * Wizard step with no arguments that names itself "TsbPrereqsSteps", returns itself as its step,
 * and creates a new TsbPrereqsFragment on each read of fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbPrereqsSteps : WizardStep {
    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    override val fragment: WizardFragment
        get() {
            return TsbPrereqsFragment()
        }

    companion object {
        private const val mTag = "TsbPrereqsSteps"
    }
}
