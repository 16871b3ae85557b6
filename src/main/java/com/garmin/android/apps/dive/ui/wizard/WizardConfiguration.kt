/*
 * Carries the wizard's categories and starting WizardState, for example as an intent extra. It
 * writes the category count, each category, then the state fields; WizardConfigurationCreator
 * reads them back in that order.
 */
package com.garmin.android.apps.dive.ui.wizard

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

/**
 * Encapsulation for a wizard's data, state, etc. Must be [Parcelable].
 */
data class WizardConfiguration (
    val categories: List<WizardCategory>,
    val state: WizardState
) : Parcelable {

    /**
     * One category with a default WizardState.
     */
    constructor(category: WizardCategory) : this(listOf(category), WizardState())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WizardConfiguration> = WizardConfigurationCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count comes first so the reader knows how many categories follow.
        dest.writeInt(categories.size)
        for (category in categories) {
            dest.writeParcelable(category, flags)
        }
        // State fields are written inline, so the reader must use WizardState.CREATOR directly,
        // not readParcelable.
        state.writeToParcel(dest, flags)
    }
}
