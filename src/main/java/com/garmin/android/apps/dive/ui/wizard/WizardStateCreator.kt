/*
 * Reads a WizardState back in writeToParcel order: the end flag as an int, then the result intent.
 */
package com.garmin.android.apps.dive.ui.wizard

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

class WizardStateCreator : Parcelable.Creator<WizardState> {
    override fun createFromParcel(parcel: Parcel): WizardState = with(parcel) {
        // Any nonzero int reads as true; writeToParcel writes only 0 or 1.
        val endWizardFlow = readInt() != 0
        val resultIntent = readParcelable<Intent>(WizardState::class.java.classLoader)!!
        WizardState(
            endWizardFlow = endWizardFlow,
            resultIntent = resultIntent
        )
    }

    override fun newArray(size: Int): Array<WizardState?> = arrayOfNulls(size)
}
