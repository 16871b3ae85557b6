/*
 * A wizard step that creates the weight-selection fragment and packs its start arguments. The
 * stored weight is taken in units of 1/1000 kg and turned into kilograms. Without a stored weight,
 * a default by gender and unit system is used instead.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize
import app.lifecycle3.UnitConversions

@Parcelize
data class SelectWeightStep(
    val existingWeight: Double?,
    val gender: SelectGenderFragment.Gender?,
    val isMetric: Boolean,
    val areStepsSkippable: Boolean
) : WizardStep, Parcelable {

    companion object {
        private const val mTag = "SelectWeightStep"
    }

    override val name: String
        get() = mTag

    override val step: WizardStep
        get() = this

    override val fragment: WizardFragment
        get() {
            return SelectWeightFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putDouble(
                        "existingWeight",
                        existingWeight?.takeIf { it > 0 }?.div(1000) ?: if (isMetric) {
                            if (gender == SelectGenderFragment.Gender.Female) {
                                75.0
                            } else {
                                88.0
                            }
                        } else {
                            // The imperial defaults are in pounds and are divided by
                            // poundsPerKilogram, so the fragment always receives kilograms.
                            val weightInPounds = if (gender == SelectGenderFragment.Gender.Female) {
                                165.0
                            } else {
                                195.0
                            }
                            (weightInPounds / UnitConversions.poundsPerKilogram)
                        }
                    )
                    // These key strings match the constants SelectWeightFragment reads its
                    // arguments with.
                    args.putBoolean("isMetric", isMetric)
                    args.putBoolean("areStepsSkippable", areStepsSkippable)
                }
            }
        }
}
