/*
 * Rebuilds a WizardConfiguration in the order writeToParcel wrote it: the category count, each
 * category, then the state read by WizardState.CREATOR.
 */
package com.garmin.android.apps.dive.ui.wizard

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

class WizardConfigurationCreator : Parcelable.Creator<WizardConfiguration> {
    override fun createFromParcel(parcel: Parcel): WizardConfiguration = with(parcel) {
        // A count of 2 means exactly two readParcelable calls; WizardConfiguration's class loader
        // resolves the category classes.
        val categoryCount = readInt()
        @Suppress("UNCHECKED_CAST")
        val categories = (0 until categoryCount)
            .map { parcel.readParcelable<WizardCategory>(WizardConfiguration::class.java.classLoader) } as List<WizardCategory>
        val state = WizardState.CREATOR.createFromParcel(parcel)
        WizardConfiguration(
            categories = categories,
            state = state
        )
    }

    override fun newArray(size: Int): Array<WizardConfiguration?> = arrayOfNulls(size)
}
