/*
 * Holds tank pod names keyed by serial number and moves them through a Parcel by hand; the class
 * is also marked for kotlinx serialization.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CachedTankPodFriendlyNames(val tankPods: Map<Long, String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The parcel layout is the entry count, then each serial and name in map order; for
        // example, {7 to "Tank A"} writes 1, 7, "Tank A". createFromParcel must read them in the
        // same order.
        dest.writeInt(tankPods.size)
        for ((serialNumber, name) in tankPods) {
            dest.writeLong(serialNumber)
            dest.writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedTankPodFriendlyNames> =
            object : Parcelable.Creator<CachedTankPodFriendlyNames> {
                // Reads the entries in the order writeToParcel writes them
                override fun createFromParcel(parcel: Parcel): CachedTankPodFriendlyNames {
                    val size = parcel.readInt()
                    // A LinkedHashMap sized to the count keeps the entries in the order they
                    // appear in the parcel.
                    val tankPods = LinkedHashMap<Long, String>(size)
                    repeat(size) {
                        tankPods[parcel.readLong()] = parcel.readString()!!
                    }
                    return CachedTankPodFriendlyNames(tankPods)
                }

                override fun newArray(size: Int): Array<CachedTankPodFriendlyNames?> = arrayOfNulls(size)
            }
    }
}
