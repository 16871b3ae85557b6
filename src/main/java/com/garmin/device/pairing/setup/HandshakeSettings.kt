/*
 * Maps integer operation keys to HandshakeSetting values, offering indexed get, put and a deep
 * copy. It parcels as a count followed by key and setting pairs, and CREATOR rebuilds the map by
 * reading them back in that order.
 */
package com.garmin.device.pairing.setup

import android.os.Parcel
import android.os.Parcelable

/** A wrapper class for saving a values of a variety of [HandshakeSetting] types. */
data class HandshakeSettings(
    private val settings: MutableMap<Int, HandshakeSetting> = mutableMapOf()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many key and setting pairs follow.
        out.writeInt(settings.size)
        settings.forEach { (i, setting) ->
            out.writeInt(i)
            // Each setting is written inline with no type header, so the reader must call
            // HandshakeSetting.CREATOR directly.
            setting.writeToParcel(out, flags)
        }
    }

    /** Performs a deep copy of this object. */
    fun deepCopy(): HandshakeSettings =
        HandshakeSettings(
            settings.mapValues { (_, value) -> value.deepCopy() }.toMutableMap()
        )

    override fun describeContents() = 0

    /**
     * Returns null for an operation key with no stored setting.
     */
    operator fun get(operation: Int) = settings.get(operation)

    fun put(operation: Int, value: HandshakeSetting) {
        // Putting an existing key replaces its previous setting.
        settings.put(operation, value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HandshakeSettings> =
            object : Parcelable.Creator<HandshakeSettings> {
                override fun createFromParcel(parcel: Parcel): HandshakeSettings {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps pairs in read order, which is the order they were
                    // written; a repeated key keeps only its last value.
                    val settings = LinkedHashMap<Int, HandshakeSetting>(size)
                    repeat(size) {
                        settings[parcel.readInt()] = HandshakeSetting.CREATOR.createFromParcel(parcel)
                    }
                    return HandshakeSettings(settings)
                }

                override fun newArray(size: Int): Array<HandshakeSettings?> = arrayOfNulls(size)
            }
    }
}
