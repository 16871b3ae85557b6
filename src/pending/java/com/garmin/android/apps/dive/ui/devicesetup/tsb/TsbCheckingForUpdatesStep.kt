package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbCheckingForUpdatesStep : WizardStep {
    override fun getStep(): WizardStep = this
    override fun describeContents(): Int = 0

    override fun getName(): String = mTag

    /**
     * A new fragment is built on every call. This step passes no arguments.
     */
    override fun getFragment(): WizardFragment = TsbCheckingForUpdatesFragment()

    companion object {
        private const val mTag = "TsbCheckingForUpdatesStep"
    }
}
