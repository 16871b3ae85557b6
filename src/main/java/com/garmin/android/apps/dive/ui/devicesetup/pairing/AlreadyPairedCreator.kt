/*
 * Rebuilds an AlreadyPaired pairing result from a parcel by reading its device record with
 * DeviceRecord's own creator, and supplies typed arrays for Android's Parcelable machinery.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.database.dto.DeviceRecord

/**
 * Creator for [DevicePairingCategory.Result.AlreadyPaired].
 */
internal class AlreadyPairedCreator :
    Parcelable.Creator<DevicePairingCategory.Result.AlreadyPaired> {
    override fun createFromParcel(parcel: Parcel): DevicePairingCategory.Result.AlreadyPaired {
        // Reads from the parcel's current position, so the device record must be the next data in
        // the parcel.
        val device = DeviceRecord.CREATOR.createFromParcel(parcel)
        return DevicePairingCategory.Result.AlreadyPaired(device)
    }

    override fun newArray(size: Int): Array<DevicePairingCategory.Result.AlreadyPaired?> {
        return arrayOfNulls(size)
    }
}
