/*
 * Rebuilds the sleep schedule parcelables from a Parcel, with one creator class serving four types
 * chosen by arg. Nested values are read by the nested types' own CREATORs from the same parcel, so
 * every field must be read in the order it was written.
 */
package app.sleep.schedule

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleStep
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleStep
import com.garmin.android.apps.dive.util.DayOfWeek

import java.util.UUID

import org.joda.time.LocalTime

internal class SleepScheduleParcelCreator(
    private val arg: Int,
) : Parcelable.Creator<Any> {
    /**
     * Each array is built with the element type for arg, where any value above 2 gives
     * ReviewSleepScheduleStep, and is then cast to Array<Any?>; that cast is why the unchecked
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (arg) {
        0 -> arrayOfNulls<CustomSleepScheduleStep>(size)
        1 -> arrayOfNulls<CustomSleepWindow>(size)
        2 -> arrayOfNulls<CustomSleepWindows>(size)
        else -> arrayOfNulls<ReviewSleepScheduleStep>(size)
    } as Array<Any?>

    /**
     * For any arg other than 0, 1 or 2, this reads a window collection and then an int, and any
     * non-zero int sets confirmingExistingConfig to true.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (arg) {
        0 -> CustomSleepScheduleStep(
            otherWindows = CustomSleepWindows.CREATOR.createFromParcel(
                parcel
            ),
            thisWindow = CustomSleepWindow.CREATOR.createFromParcel(parcel),
        )

        1 -> run {
            val sleepTime = parcel.readSerializable() as LocalTime
            val wakeTime = parcel.readSerializable() as LocalTime
            // The int read into date is the number of days that follow, so a value of 3 reads
            // three DayOfWeek entries. A negative count makes the LinkedHashSet constructor throw.
            val date = parcel.readInt()
            // LinkedHashSet keeps the days in parcel order and stores a repeated day only once.
            val days = LinkedHashSet<DayOfWeek>(date)
            repeat(date) {
                days.add(DayOfWeek.CREATOR.createFromParcel(parcel))
            }
            val id = parcel.readSerializable() as UUID
            CustomSleepWindow(sleepTime, wakeTime, days, id)
        }

        2 -> CustomSleepWindows(
            firstDayOfWeek = DayOfWeek.CREATOR.createFromParcel(
                parcel
            ),
            windowList = parcel.readInt().let { size ->
                ArrayList<CustomSleepWindow>(size).apply {
                    repeat(size) {
                        add(CustomSleepWindow.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        else -> com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleStep(
            windows =                CustomSleepWindows.CREATOR.createFromParcel(
                parcel
            ),
            confirmingExistingConfig = parcel.readInt() != 0,
        )
    }
}
