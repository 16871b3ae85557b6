/*
 * Holds one tank sensor's pressure and gas-use readings as a value that can be serialized with
 * kotlinx.serialization, parceled between Android components, and shown by name in a generic
 * picker list. writeToParcel and Creator.createFromParcel are a matched pair: the reader takes
 * fields in exactly the writer's order, presence flags included, so any field added, removed or
 * reordered must change in both. CREATOR is the static field Android reads to rebuild instances.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.serialization.Serializable

@Serializable
data class TankSensorLite(
    val endingPressure: Double?,
    val name: String,
    @Serializable(with = Gas.PressureUnitSerializer::class) val pressureUnit: Gas.PressureUnit?,
    val ratedPressure: Int?,
    val reservePressure: Int?,
    val startingPressure: Double?,
    val tankIndex: Int,
    val usedForGasRate: Boolean,
    val volumeUsed: Double?,
    val antChannelId: Long?
) : Parcelable, IGenericListItem {
    /**
     * The context is unused; the picker shows the stored name unchanged.
     */
    override fun getName(context: Context): String = name

    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (endingPressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(endingPressure)
        }
        dest.writeString(name)
        if (pressureUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Read back with valueOf, so renaming a constant makes parcels holding the old name
            // throw IllegalArgumentException.
            dest.writeString(pressureUnit.name)
        }
        if (ratedPressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ratedPressure)
        }
        if (reservePressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reservePressure)
        }
        if (startingPressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(startingPressure)
        }
        dest.writeInt(tankIndex)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (usedForGasRate) 1 else 0)
        if (volumeUsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(volumeUsed)
        }
        if (antChannelId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(antChannelId)
        }
    }

    class Creator : Parcelable.Creator<TankSensorLite> {
        /**
         * Named arguments are evaluated in source order, which keeps each read aligned with the
         * writer's sequence.
         */
        override fun createFromParcel(parcel: Parcel) =
            TankSensorLite(
                endingPressure = if (parcel.readInt() == 0) null else parcel.readDouble(),
                name = parcel.readString()!!,
                pressureUnit = if (parcel.readInt() == 0) null else Gas.PressureUnit.valueOf(parcel.readString()!!),
                ratedPressure = if (parcel.readInt() == 0) null else parcel.readInt(),
                reservePressure = if (parcel.readInt() == 0) null else parcel.readInt(),
                startingPressure = if (parcel.readInt() == 0) null else parcel.readDouble(),
                tankIndex = parcel.readInt(),
                usedForGasRate = parcel.readInt() != 0,
                volumeUsed = if (parcel.readInt() == 0) null else parcel.readDouble(),
                antChannelId = if (parcel.readInt() == 0) null else parcel.readLong(),
            )

        /**
         * Returns nulls for Parcel to fill in.
         */
        override fun newArray(size: Int) = arrayOfNulls<TankSensorLite>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TankSensorLite> = Creator()
    }
}
