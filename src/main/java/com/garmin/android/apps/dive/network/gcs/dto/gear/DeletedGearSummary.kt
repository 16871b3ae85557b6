package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

/**
 * DeletedGearSummary is a summary of a deleted piece of gear with limited information: only its gear id.
 */
@Serializable
data class DeletedGearSummary(val gearId: Long?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing id, a leading 1 is followed by the id
        if (gearId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(gearId)
        }
    }

    class Creator : Parcelable.Creator<DeletedGearSummary> {
        /**
         * Must mirror writeToParcel exactly: the int flag first, then the long only when the flag
         * is nonzero.
         */
        override fun createFromParcel(source: Parcel): DeletedGearSummary = source.run {
            DeletedGearSummary(if (readInt() == 0) null else readLong())
        }

        override fun newArray(size: Int): Array<DeletedGearSummary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeletedGearSummary> = Creator()
    }
}
