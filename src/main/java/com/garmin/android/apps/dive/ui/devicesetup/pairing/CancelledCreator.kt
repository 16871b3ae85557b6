/*
 * Turns a parcel back into the single Cancelled pairing result; that object carries no data, so
 * only the read position moves.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator for [DevicePairingCategory.Result.Cancelled].
 */
internal class CancelledCreator : Parcelable.Creator<DevicePairingCategory.Result.Cancelled> {
    override fun createFromParcel(parcel: Parcel): DevicePairingCategory.Result.Cancelled {
        // The value is discarded; the read only advances the parcel.
        parcel.readInt()

        return DevicePairingCategory.Result.Cancelled
    }

    override fun newArray(size: Int): Array<DevicePairingCategory.Result.Cancelled?> {
        return arrayOfNulls(size)
    }
}
