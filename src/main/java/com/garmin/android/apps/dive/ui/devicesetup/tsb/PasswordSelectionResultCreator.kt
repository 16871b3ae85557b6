package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel holds one int; any non-zero value means the default password is used.
 */
class PasswordSelectionResultCreator : Parcelable.Creator<TsbPasswordSelectionStep.PasswordSelectionResult> {

    override fun createFromParcel(parcel: Parcel): TsbPasswordSelectionStep.PasswordSelectionResult =
        TsbPasswordSelectionStep.PasswordSelectionResult(useDefaultPassword = parcel.readInt() != 0)

    override fun newArray(size: Int): Array<TsbPasswordSelectionStep.PasswordSelectionResult?> = arrayOfNulls(size)
}
