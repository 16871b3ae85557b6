/*
 * Wizard step for the final setup screen. It carries a possibly null updated Tsb, which is
 * parcelled with the step, and passes it to a new TsbSetupCompleteFragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import kotlinx.parcelize.Parcelize

@Parcelize
class TsbSetupCompleteStep(private val mUpdatedTsb: Tsb?) : WizardStep {

    /**
     * Each read builds a new fragment whose arguments hold the Tsb under "mUpdatedTsbKey", so the
     * fragment must read that exact key.
     */
    override val fragment: WizardFragment
        get() {
            val fragment = TsbSetupCompleteFragment()
            val bundle = Bundle()
            bundle.putParcelable("mUpdatedTsbKey", mUpdatedTsb)
            fragment.arguments = bundle
            return fragment
        }

    override val step: WizardStep
        get() {
            return this
        }

    override val name
        get() = mTag

    companion object {
        private const val mTag = "TsbSetupCompleteStep"
    }
}
