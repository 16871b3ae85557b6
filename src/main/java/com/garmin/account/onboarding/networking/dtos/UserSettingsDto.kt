/*
 * Bundles a user's id, profile data, sleep settings and sleep windows for serialization and Parcel
 * transfer. Nested objects write themselves into the same Parcel, and CREATOR reads them back with
 * their own creators in the order writeToParcel used, so a change to any nested layout shifts
 * everything after it.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsDto(
    val id: Long,
    val userData: UserData,
    val userSleep: UserSleep?,
    val userSleepWindows: Set<UserSleepWindowDTO>?
) : Parcelable {
    /**
     * True when any user data field is missing or sleep is absent or incomplete; the null check
     * short-circuits before anyNull is called on userSleep.
     */
    fun anyNull(): Boolean = userData.anyNull() || userSleep == null || userSleep.anyNull()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // userData is non-null, so it is written without a presence flag. The reader calls
        // UserData's creator at this same position.
        userData.writeToParcel(dest, flags)
        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (userSleep == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userSleep.writeToParcel(dest, flags)
        }
        if (userSleepWindows == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count precedes the elements so the reader knows how many to read; for example
            // two windows write 1, then 2, then each window's fields.
            dest.writeInt(userSleepWindows.size)
            userSleepWindows.forEach { userSleepWindowDTO ->
                userSleepWindowDTO.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettingsDto> =
            object : Parcelable.Creator<UserSettingsDto> {
                // The windows are read into an array of the counted size and turned into a set,
                // which keeps the read order.
                override fun createFromParcel(parcel: Parcel): UserSettingsDto = parcel.run {
                    UserSettingsDto(
                        readLong(),
                        parcelableCreator<UserData>().createFromParcel(this),
                        if (readInt() == 0) null else UserSleep.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else setOf(*Array(readInt()) { UserSleepWindowDTO.CREATOR.createFromParcel(this) })
                    )
                }

                override fun newArray(size: Int): Array<UserSettingsDto?> = arrayOfNulls(size)
            }
    }
}
