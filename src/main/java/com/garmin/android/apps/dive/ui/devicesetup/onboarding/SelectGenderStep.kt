/*
 * Parcelable wizard step that holds the earlier gender and the skippable flag, and turns them into
 * a SelectGenderFragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectGenderStep(
    val existingGender: SelectGenderFragment.Gender?,
    val areStepsSkippable: Boolean,
) : WizardStep {

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
                // Each access builds a new fragment; these argument keys must match the keys read
                // by the fragment's lazy properties.
                return SelectGenderFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("existingGender", existingGender)
                        putBoolean("areStepsSkippable", areStepsSkippable)
                    }
                }
            }

        override val step: WizardStep
            get() = this

        companion object {
            private const val mTag = "SelectGenderStep"
        }
}
