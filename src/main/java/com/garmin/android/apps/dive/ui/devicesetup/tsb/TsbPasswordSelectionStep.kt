/*
 * Wizard step that builds a TsbPasswordSelectionFragment carrying this step's ANT id. It also
 * defines the parcelable result type and the key the choice is stored under.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
data class TsbPasswordSelectionStep(val antId: Long) : WizardStep {
    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    override val fragment: WizardFragment
        get() {
            return TsbPasswordSelectionFragment().apply {
                arguments = Bundle().apply {
                    // Each read of fragment builds a new fragment and Bundle, each holding antId
                    // under "AntId".
                    putLong("AntId", antId)
                }
            }
        }

    @Parcelize
    data class PasswordSelectionResult(
        val useDefaultPassword: Boolean,
    ) : Parcelable

    companion object {
        private const val mTag = "TsbPasswordSelectionStep"

        const val resultKey = "${mTag}_result"
    }

}
