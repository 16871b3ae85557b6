/*
 * Parcelable value for one sleep window, written field by field and read back in the same order by
 * its CREATOR. Because equality as a data class includes the id, two windows with equal times and
 * days but different ids are unequal.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.util.DayOfWeek
import org.joda.time.LocalTime
import java.util.UUID

/**
 * Sleep window with its sleep and wake times and the days it applies to.
 */
data class CustomSleepWindow(
        val sleep: LocalTime,
        val wake: LocalTime,
        val days: Set<DayOfWeek>,
        val id: UUID = UUID.randomUUID()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(sleep)
        dest.writeSerializable(wake)
        // The count comes before the days so the reader knows how many to read. An empty set
        // writes 0 and reads back as empty.
        dest.writeInt(days.size)
        days.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomSleepWindow> =
                object : Parcelable.Creator<CustomSleepWindow> {
                    override fun createFromParcel(parcel: Parcel): CustomSleepWindow {
                        val sleep = parcel.readSerializable() as LocalTime
                        val wake = parcel.readSerializable() as LocalTime
                        val mutSet = mutableSetOf<DayOfWeek>()
                        repeat(parcel.readInt()) {
                            mutSet.add(DayOfWeek.CREATOR.createFromParcel(parcel))
                        }
                        // The stored id is restored instead of taking the default, so a window
                        // read back from a parcel equals the window that was written.
                        val id = parcel.readSerializable() as UUID
                        return CustomSleepWindow(sleep, wake, mutSet.toSet(), id)
                    }

                    override fun newArray(size: Int): Array<CustomSleepWindow?> = arrayOfNulls(size)
                }
    }
}
