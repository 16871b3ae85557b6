/*
 * Carries one weekday choice (id, name, whether it may start the week, sort order) for
 * serialization and Parcel transfer. writeToParcel and CREATOR use the same four-field order with
 * no presence flags, since no field is nullable.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FirstDayOfWeek(
    var dayId: Int,
    var dayName: String,
    var isPossibleFirstDay: Boolean,
    var sortOrder: Int
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayId)
        dest.writeString(dayName)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isPossibleFirstDay) 1 else 0)
        dest.writeInt(sortOrder)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstDayOfWeek> =
            object : Parcelable.Creator<FirstDayOfWeek> {
                // A null string read from the Parcel becomes an empty name, so the non-null
                // dayName holds.
                override fun createFromParcel(parcel: Parcel): FirstDayOfWeek = parcel.run {
                    FirstDayOfWeek(
                        readInt(),
                        readString() ?: "",
                        readInt() != 0,
                        readInt()
                    )
                }
                override fun newArray(size: Int): Array<FirstDayOfWeek?> = arrayOfNulls(size)
            }
    }
}
