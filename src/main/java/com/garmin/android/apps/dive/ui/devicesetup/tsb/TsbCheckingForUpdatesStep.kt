/*
 * Wizard step for checking for updates that carries no data. Each read of fragment returns a new
 * TsbCheckingForUpdatesFragment, and name returns the fixed tag.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbCheckingForUpdatesStep : WizardStep {
    override val step: WizardStep
        get() = this
    override fun describeContents(): Int = 0

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() = TsbCheckingForUpdatesFragment()

    companion object {
        private const val mTag = "TsbCheckingForUpdatesStep"
    }
}
