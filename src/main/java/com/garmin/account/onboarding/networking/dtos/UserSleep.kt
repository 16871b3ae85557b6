/*
 * Holds a user's sleep and wake times, each paired with a nullable flag saying whether it is a
 * default. The object can go through kotlinx serialization or be passed as an Android Parcelable.
 * writeToParcel and CREATOR.createFromParcel work as a pair: both must handle sleepTime,
 * defaultSleepTime, wakeTime and defaultWakeTime in that order, or every later read shifts. The
 * two flags go into the parcel as ints.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserSleep(
    var sleepTime: Int? = null,
    var defaultSleepTime: Boolean? = null,
    var wakeTime: Int? = null,
    var defaultWakeTime: Boolean? = null
) : Parcelable {

    fun anyNull(): Boolean {
        // True when either time is missing; the two default flags are not checked, so an object
        // with both times set but null flags counts as complete.
        return (sleepTime == null) || (wakeTime == null)
    }

    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sleepTime == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(sleepTime!!)
        }
        if (defaultSleepTime == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(if (defaultSleepTime == true) 1 else 0)
        }
        if (wakeTime == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(wakeTime!!)
        }
        if (defaultWakeTime == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(if (defaultWakeTime == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSleep> = object : Parcelable.Creator<UserSleep> {
            override fun createFromParcel(source: Parcel): UserSleep {
                // Starts from an all-null instance and sets only the fields whose presence int is
                // 1, so absent fields stay null.
                val builder = UserSleep()
                val nullIndicator = source.readInt()
                if (nullIndicator == 1) {
                    builder.sleepTime = source.readInt()
                }
                val nullIndicator2 = source.readInt()
                if (nullIndicator2 == 1) {
                    // Any stored int other than 1 reads back as false.
                    builder.defaultSleepTime = source.readInt() == 1
                }
                val nullIndicator3 = source.readInt()
                if (nullIndicator3 == 1) {
                    builder.wakeTime = source.readInt()
                }
                val nullIndicator4 = source.readInt()
                if (nullIndicator4 == 1) {
                    builder.defaultWakeTime = source.readInt() == 1
                }
                return builder
            }

            override fun newArray(size: Int): Array<UserSleep?> = arrayOfNulls(size)
        }
    }
}
