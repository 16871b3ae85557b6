/*
 * Immutable collection of sleep windows plus the first day of the week, with day coverage computed
 * from the windows on each access. addWindow returns a new instance instead of changing this one.
 * The Parcel format is the first day, then the window count, then each window in list order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.util.DayOfWeek

/**
 * List of custom sleep windows together with the first day of the week.
 */
data class CustomSleepWindows(
        val firstDayOfWeek: DayOfWeek,
        val windowList: List<CustomSleepWindow>
) : Parcelable {
    /**
     * The union of every window's days, recomputed on each read. A day present in several windows
     * appears once, and an empty list gives an empty set.
     */
    val alreadySetDays: Set<DayOfWeek>
        get() {
            val mutList = mutableListOf<DayOfWeek>()
            windowList.forEach { windows: CustomSleepWindow ->
                mutList.addAll(windows.days)
            }
            return mutList.toSet()
        }

    /**
     * Every DayOfWeek value that no window covers. For example, if the windows cover only Mon and
     * Tue, every other value is returned.
     */
    val unsetDays: Set<DayOfWeek>
        get() {
            val yesDays = alreadySetDays
            return DayOfWeek.values().filter { day ->
                day !in yesDays
            }.toSet()
        }

    /**
     * Appends without checking for days that are already covered, so overlapping windows are
     * accepted.
     */
    fun addWindow(window: CustomSleepWindow): CustomSleepWindows {
        val newList = windowList + window
        return CustomSleepWindows(firstDayOfWeek, newList)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        firstDayOfWeek.writeToParcel(dest, flags)
        dest.writeInt(windowList.size)
        windowList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomSleepWindows> =
                object : Parcelable.Creator<CustomSleepWindows> {
                    override fun createFromParcel(parcel: Parcel): CustomSleepWindows {
                        val day = DayOfWeek.CREATOR.createFromParcel(parcel)
                        val size = parcel.readInt()
                        // The count that is read first sizes the list and bounds the loop,
                        // matching the order in writeToParcel.
                        val list = ArrayList<CustomSleepWindow>(size)
                        repeat(size) {
                            list.add(CustomSleepWindow.CREATOR.createFromParcel(parcel))
                        }
                        return CustomSleepWindows(day, list)
                    }

                    override fun newArray(size: Int): Array<CustomSleepWindows?> = arrayOfNulls(size)
                }
    }
}
