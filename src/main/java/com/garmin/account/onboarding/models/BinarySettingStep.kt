/*
 * A step that offers a choice between two options. It is shown by a BinarySettingStepFragment,
 * which receives the whole step as a parcelable argument.
 */
package com.garmin.account.onboarding.models

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.garmin.account.onboarding.ui.BinarySettingStepFragment

import kotlinx.parcelize.Parcelize



@Parcelize
data class BinarySettingStep<T : Any>(
    val primaryOption: BinarySettingOption<T>,
    val secondaryOption: BinarySettingOption<T>,
    val headerText: String,
    val imageResId: Int,
    val controlType: ValueSettingsControlType,
    val animateOptionChange: Boolean = false
) : BaseSettingStep<T>() {

    companion object {
        private const val binaryStepKey = "BinaryStepKey"
    }

    override val fragment: Fragment
        get() = BinarySettingStepFragment<T>().apply {
            arguments = Bundle().apply { putParcelable(binaryStepKey, this@BinarySettingStep) }
        }

    /**
     * Only the primary option's key names the step; the secondary key is not used here.
     */
    override val stepKey: String
        get() = primaryOption.key
}
