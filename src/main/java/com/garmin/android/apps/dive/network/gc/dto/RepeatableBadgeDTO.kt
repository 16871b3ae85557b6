/*
 * Holds one badge record that can be decoded from network data and passed between Android
 * components as a Parcel. Kotlinx serialization handles the network form, with
 * GcDateTimeSerializer converting the earned date. writeToParcel and Creator.createFromParcel must
 * handle the ten fields in the same order with the same flag layout. Every field is nullable and
 * defaults to null.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.GcDateTimeSerializer

@Serializable
data class RepeatableBadgeDTO(
    val userHasBadgeId: Long? = null,
    val badgeId: Long? = null,
    val badgeKey: String? = null,
    val badgeUuid: String? = null,
    val badgeName: String? = null,
    @Serializable(GcDateTimeSerializer::class) val badgeEarnedDate: DateTime? = null,
    val multiplier: Int? = null,
    val badgeAssocTypeId: Long? = null,
    val badgeAssocDataId: String? = null,
    val badgeAssocDataName: String? = null
) : Parcelable {
    // Nullable numbers are written as a presence flag (0 or 1) followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (userHasBadgeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userHasBadgeId)
        }
        if (badgeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(badgeId)
        }
        dest.writeString(badgeKey)
        dest.writeString(badgeUuid)
        dest.writeString(badgeName)
        // The date goes through Java serialization, and the reader casts it back to DateTime?.
        dest.writeSerializable(badgeEarnedDate)
        if (multiplier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiplier)
        }
        if (badgeAssocTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(badgeAssocTypeId)
        }
        dest.writeString(badgeAssocDataId)
        dest.writeString(badgeAssocDataName)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatableBadgeDTO> = Creator()
    }

    class Creator : Parcelable.Creator<RepeatableBadgeDTO> {
        override fun createFromParcel(parcel: Parcel): RepeatableBadgeDTO {
            // Arguments are read in constructor order, matching writeToParcel exactly. If
            // userHasBadgeId was null, only its 0 flag was written, so the next readInt is
            // badgeId's flag.
            return RepeatableBadgeDTO(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The returned array holds only nulls, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<RepeatableBadgeDTO?> {
            return arrayOfNulls(size)
        }
    }
}
