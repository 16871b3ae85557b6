/*
 * Describes the birthdate wizard step as a parcelable value. Each read of fragment builds a new
 * SelectBirthdateFragment whose arguments copy this step's fields under the keys the fragment
 * reads.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectBirthdateStep(
    val existingBirthdate: String?,
    val minAge: Int,
    val areStepsSkippable: Boolean
) : WizardStep {

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
            val fragment = SelectBirthdateFragment()
            val bundle = Bundle()
            // A null existingBirthdate becomes defaultBirthdate here, so the fragment always
            // receives a date string.
            bundle.putString("existingBirthdate", existingBirthdate ?: SelectBirthdateFragment.defaultBirthdate)
            bundle.putInt("minAge", minAge)
            bundle.putBoolean("areStepsSkippable", areStepsSkippable)
            fragment.arguments = bundle
            return fragment
        }

    override val step: WizardStep
        get() {
            return this
        }

    companion object {
        private const val mTag = "SelectBirthdateStep"
    }
}
