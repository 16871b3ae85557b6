package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import kotlinx.parcelize.Parcelize

/**
 * Wizard step for the troubleshooting screen, carrying no data.
 */
@Parcelize
class TsbTroubleshootingStep : WizardStep {

    override fun getFragment(): WizardFragment {
        val fragment = TsbTroubleshootingFragment()
        // The arguments bundle is empty, so arguments is non-null but holds no keys.
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    override fun getStep(): WizardStep {
        return this
    }

    override fun getName() = mTag

    companion object {
        private const val mTag = "TsbTroubleshootingStep"
    }
}
