/*
 * Wizard step for the update screen. Each fragment read creates a new TsbUpdateFragment without
 * arguments. resultKey is a public constant holding "ResultKey".
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import kotlinx.parcelize.Parcelize

@Parcelize
class TsbUpdateStep : WizardStep {

    override val fragment: WizardFragment
        get() {
            return TsbUpdateFragment()
        }

    override val step: WizardStep
        get() {
            return this
        }

    override val name
        get() = mTag

    companion object {
        private const val mTag = "TsbUpdateStep"
        const val resultKey = "ResultKey"
    }
}
