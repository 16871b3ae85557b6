/*
 * Immutable scan settings: the MAC addresses to skip and where device info comes from. The class
 * parcels itself by hand as a count, then each address string in set order, then deviceInfoSource.
 * createFromParcel reads the same fields in the same order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable

data class ScanConfig(
    val macAddressBlacklist: Set<String>,
    val deviceInfoSource: DeviceInfoSource
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(macAddressBlacklist.size)
        macAddressBlacklist.forEach {
            writeString(it)
        }
        writeParcelable(deviceInfoSource, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanConfig> = object : Parcelable.Creator<ScanConfig> {
            // The count is read once for the range, then one string is read per index, and a null
            // string throws. For {"A", "B"} the parcel holds 2, "A", "B", then the source.
            override fun createFromParcel(parcel: Parcel): ScanConfig =
                ScanConfig(
                    macAddressBlacklist = (0 until parcel.readInt())
                        .map { parcel.readString()!! }
                        .toSet(),
                    deviceInfoSource = parcel.readParcelable(
                        DeviceInfoSource::class.java.classLoader,
                        DeviceInfoSource::class.java
                    )!!
                )

            override fun newArray(size: Int): Array<ScanConfig?> = arrayOfNulls(size)
        }
    }
}
