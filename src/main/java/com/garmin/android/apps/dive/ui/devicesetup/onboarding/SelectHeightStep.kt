/*
 * Describes the height step of the wizard and builds its fragment. The fragment getter picks a
 * starting height in centimetres. It uses the existing height if positive, or else a default based
 * on gender and unit system. It packs that height with the gender, unit system and skippability
 * into the arguments under SelectHeightFragment's keys. writeToParcel and CREATOR move the four
 * fields through a Parcel in one fixed order, with an int flag before each nullable field.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

import app.lifecycle3.UnitConversions

data class SelectHeightStep(
    val existingHeight: Double?,
    val gender: SelectGenderFragment.Gender?,
    val isMetric: Boolean,
    val areStepsSkippable: Boolean
) : WizardStep {

    override val fragment: WizardFragment
        get() {
            // Each read of this property builds a new fragment with fresh arguments.
            return SelectHeightFragment().apply {
                arguments = Bundle().apply {
                    // The default height is only used if there is no existing height on the state.
                    // Provide a gender-specific default height.
                    val defaultHeightInInches = when (gender) {
                        SelectGenderFragment.Gender.Female -> 64f
                        else -> 69f
                    }

                    val defaultHeightInCm = when (gender) {
                        SelectGenderFragment.Gender.Female -> 162.0
                        else -> 175.0
                    }

                    // Both branches give centimetres. With 2.54 cm per inch, 64 in becomes 162.56 cm.
                    val defaultHeight: Double = if (isMetric) {
                        defaultHeightInCm
                    } else {
                        defaultHeightInInches * UnitConversions.centimetersPerInch
                    }

                    // A null, zero or negative existing height falls back to the default, so a
                    // null height for a metric user of female gender gives 162.0.
                    putDouble(SelectHeightFragment.EXISTING_HEIGHT_ARG, existingHeight?.takeIf { it > 0 } ?: defaultHeight)
                    // A null gender is stored as null, which the fragment reads as no gender and
                    // so shows the male animation.
                    putSerializable(SelectHeightFragment.GENDER_ARG, gender)
                    putBoolean(SelectHeightFragment.IS_METRIC_ARG, isMetric)
                    putBoolean(SelectHeightFragment.ARE_STEPS_SKIPPABLE_ARG, areStepsSkippable)
                }
            }
        }

    /**
     * Every instance reports the same name, mTag.
     */
    override val name: String
        get() = mTag

    override val step: WizardStep
        get() {
            return this
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as 0 alone or as 1 followed by its value, and the gender goes
     * by its enum name; this order must match createFromParcel exactly, or every later read
     * shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (existingHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(existingHeight)
        }

        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(gender.name)
        }

        dest.writeInt(if (isMetric) 1 else 0)
        dest.writeInt(if (areStepsSkippable) 1 else 0)
    }

    companion object {
        private const val mTag: String = "SelectHeightStep"

        @JvmField
        val CREATOR: Parcelable.Creator<SelectHeightStep> = object : Parcelable.Creator<SelectHeightStep> {
            override fun createFromParcel(parcel: Parcel): SelectHeightStep {
                return SelectHeightStep(
                    existingHeight = parcel.readInt().let { nonNull ->
                        if (nonNull != 0) {
                            parcel.readDouble()
                        } else {
                            null
                        }
                    },
                    gender = parcel.readInt().let { nonNull ->
                        if (nonNull != 0) {
                            // valueOf throws for a name that is not a Gender, and the !! throws if
                            // the string read is null.
                            SelectGenderFragment.Gender.valueOf(parcel.readString()!!)
                        } else {
                            null
                        }
                    },
                    isMetric = parcel.readInt() != 0,
                    areStepsSkippable = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SelectHeightStep?> {
                return arrayOfNulls(size)
            }
        }
    }

}
