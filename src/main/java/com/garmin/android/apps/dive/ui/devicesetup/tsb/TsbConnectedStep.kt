/*
 * Wizard step for the connected screen, built as a new TsbConnectedFragment on each read. Result
 * pairs the Wi-Fi status result with the update flag.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbConnectedStep : WizardStep {
    override val step: WizardStep
        get() = this

    override fun describeContents(): Int = 0

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() = TsbConnectedFragment()

    companion object {
        private const val mTag = "TsbConnectedStep"

        const val resultKey = "ResultKey"
    }

    /**
     * TsbConnectedFragment builds this from the Wi-Fi result and
     * TsbConnectedViewModel.updateAvailable.
     */
    @Parcelize
    data class Result(
        val wifiResult: TsbConnectedViewModel.WifiResult,
        val updateAvailable: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0
    }
}
