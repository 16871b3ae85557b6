/*
 * Carries nine optional pool apnea interval figures, one count and eight floats, any of which may
 * be null. It can be built by kotlinx serialization and passed between Android components as a
 * Parcelable. writeToParcel puts each field into the parcel as a presence flag followed by its
 * value. CREATOR reads the fields back in the same sequence, so the write order and the
 * constructor argument order must stay aligned.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class PoolApneaIntervalSummary(
    val totalIntervals: Int? = null,
    var totalTime: Float? = null,
    val minHR: Float? = null,
    val avgHR: Float? = null,
    val maxHR: Float? = null,
    val totalDistance: Float? = null,
    val longestDistance: Float? = null,
    val avgVelocity: Float? = null,
    val maxVelocity: Float? = null
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * For each field, in declaration order, writes 1 then the value, or only 0 when it is null;
     * for example, totalIntervals = 5 writes 1, 5 while null writes 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (totalIntervals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalIntervals)
        }

        // totalTime is mutable, so read it once before the null check
        val totalTime = this.totalTime
        if (totalTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalTime)
        }

        if (minHR == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(minHR)
        }

        if (avgHR == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avgHR)
        }

        if (maxHR == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(maxHR)
        }

        if (totalDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalDistance)
        }

        if (longestDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(longestDistance)
        }

        if (avgVelocity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avgVelocity)
        }

        // This is the last field, so any new property must be written after it and read after it
        // in createFromParcel.
        if (maxVelocity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(maxVelocity)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoolApneaIntervalSummary> =
            object : Parcelable.Creator<PoolApneaIntervalSummary> {
                // Reads one flag per argument, and only a nonzero flag is followed by a value
                // read; a flag of 0 gives null. Reading in a different order than writeToParcel
                // would shift every later value.
                override fun createFromParcel(parcel: Parcel) = PoolApneaIntervalSummary(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null
                )

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<PoolApneaIntervalSummary>(size)
            }
    }
}
