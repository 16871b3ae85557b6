/*
 * Restores the single PairedNewDevice pairing result from a parcel by returning a shared object
 * rather than building any state from the data.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator for [DevicePairingCategory.Result.PairedNewDevice].
 */
internal class PairedNewDeviceCreator :
    Parcelable.Creator<DevicePairingCategory.Result.PairedNewDevice> {
    override fun createFromParcel(parcel: Parcel): DevicePairingCategory.Result.PairedNewDevice {
        // One int is consumed and ignored; the returned object is the same whatever its value.
        parcel.readInt()

        return DevicePairingCategory.Result.PairedNewDevice
    }

    override fun newArray(size: Int): Array<DevicePairingCategory.Result.PairedNewDevice?> {
        return arrayOfNulls(size)
    }
}
