/*
 * Carries a user's sleep window: a frequency enum plus start and end times counted in seconds
 * after midnight, for kotlinx serialization and Android parceling. In JSON the frequency goes
 * through WrappedEnumSerializer, but in a parcel it is stored by its constant name. writeToParcel
 * and createFromParcel must keep the same field order (frequency, start, end), each written as a
 * presence int and then a value. The reader builds the result only after all three reads.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import app.flow.WrappedEnumSerializer
import kotlinx.serialization.Serializable
import serializers.SleepWindowFrequency

@Serializable
data class UserSleepWindowDTO(
    @Serializable(with = WrappedEnumSerializer::class)
    val sleepWindowFrequency: SleepWindowFrequency? = null,
    val startSleepTimeSecondsFromMidnight: Int? = null,
    var endSleepTimeSecondsFromMidnight: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sleepWindowFrequency == null) dest.writeInt(0) else {
            // Stored by name, so renaming an enum constant stops parcels written with the old name
            // from being read.
            dest.writeInt(1); dest.writeString(sleepWindowFrequency.name)
        }
        if (startSleepTimeSecondsFromMidnight == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(startSleepTimeSecondsFromMidnight!!)
        }
        if (endSleepTimeSecondsFromMidnight == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(endSleepTimeSecondsFromMidnight!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSleepWindowDTO> = object : Parcelable.Creator<UserSleepWindowDTO> {
            override fun createFromParcel(source: Parcel): UserSleepWindowDTO {
                val nullIndicator = source.readInt()
                val sleepWindowFrequency = if (nullIndicator == 1) {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // constant, and the !! throws if the string read is null.
                    SleepWindowFrequency.valueOf(source.readString()!!)
                } else null
                val nullIndicator2 = source.readInt()
                val startSleepTimeSecondsFromMidnight = if (nullIndicator2 == 1) {
                    source.readInt()
                } else null
                val nullIndicator3 = source.readInt()
                val endSleepTimeSecondsFromMidnight = if (nullIndicator3 == 1) {
                    source.readInt()
                } else null
                return UserSleepWindowDTO(
                    sleepWindowFrequency,
                    startSleepTimeSecondsFromMidnight,
                    endSleepTimeSecondsFromMidnight
                )
            }

            override fun newArray(size: Int): Array<UserSleepWindowDTO?> = arrayOfNulls(size)
        }
    }
}
