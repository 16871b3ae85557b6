/*
 * Defines the seven weekdays, each tied to its java.util.Calendar day number (Sunday is 1,
 * Saturday is 7). The enum is declared Monday first, and that order drives previousDay and
 * nextDay. Localized full and short names come from DateFormatSymbols, and single-letter initials
 * come from string resources. It is Parcelable: it writes its name into the parcel, and CREATOR is
 * handed to the companion-provided creator.
 */
package com.garmin.android.apps.dive.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import app.dive.util3.DayOfWeekCreator
import java.text.DateFormatSymbols

enum class DayOfWeek(val javaCalendarDay: Int) : Parcelable {
    Monday(javaCalendarDay = 2),
    Tuesday(javaCalendarDay = 3),
    Wednesday(javaCalendarDay = 4),
    Thursday(javaCalendarDay = 5),
    Friday(javaCalendarDay = 6),
    Saturday(javaCalendarDay = 7),
    Sunday(javaCalendarDay = 1);

    val displayName: String
        get() = DateFormatSymbols().weekdays[javaCalendarDay]

    val shortDisplayName: String
        get() = DateFormatSymbols().shortWeekdays[javaCalendarDay]

    fun displayNameInitial(context: Context): String =
        when (this) {
            Monday -> context.getString(R.string.global_day_mon_sm)
            Tuesday -> context.getString(R.string.global_day_tue_sm)
            Wednesday -> context.getString(R.string.global_day_wed_sm)
            Thursday -> context.getString(R.string.global_day_thu_sm)
            Friday -> context.getString(R.string.global_day_fri_sm)
            Saturday -> context.getString(R.string.global_day_sat_sm)
            Sunday -> context.getString(R.string.global_day_sun_sm)
        }

    val previousDay: DayOfWeek
        get() {
            val days = values()
            // Steps back through declaration order and wraps at the start: Monday is index 0, so
            // -1 becomes -1 + 7 = 6, which is Sunday.
            var currentDayIndex = days.indexOf(this) - 1
            if (currentDayIndex < 0) {
                currentDayIndex += days.size
            }
            return days[currentDayIndex]
        }

    val nextDay: DayOfWeek
        get() {
            val days = values()
            // Steps forward with wrap-around: Sunday is index 6, so (6 + 1) % 7 = 0, which is
            // Monday.
            return days[(days.indexOf(this) + 1) % days.size]
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<DayOfWeek> = DayOfWeekCreator()
    }
}
