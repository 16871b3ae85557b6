/*
 * Wizard step for the troubleshooting screen. Each fragment read creates a new
 * TsbTroubleshootingFragment with an empty argument bundle, step returns the object itself, and
 * name is a fixed tag.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import kotlinx.parcelize.Parcelize

@Parcelize
class TsbTroubleshootingStep : WizardStep {

    override val fragment: WizardFragment
        get() {
            val fragment = TsbTroubleshootingFragment()
            val bundle = Bundle()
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
        private const val mTag = "TsbTroubleshootingStep"
    }
}
