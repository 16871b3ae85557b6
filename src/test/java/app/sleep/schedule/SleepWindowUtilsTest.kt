package app.sleep.schedule

import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.util.DayOfWeek
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

// Setting up a watch asks for the user's sleep windows: one per set of days, no day in two windows.
class SleepWindowUtilsTest {

    @Test
    fun aNewWindowTakesTheGivenTimesOrTheOvernightDefault() {
        val given = SleepWindowUtils.createSleepWindow(23 * 3600 + 30 * 60, 0)
        assertEquals(LocalTime(23, 30), given.sleep)
        assertEquals(LocalTime(0, 0), given.wake)
        assertEquals(emptySet<DayOfWeek>(), given.days)

        val unset = SleepWindowUtils.createSleepWindow(null, null)
        assertEquals(LocalTime(22, 0), unset.sleep)
        assertEquals(LocalTime(6, 0), unset.wake)
    }

    @Test
    fun selectedDaysWinAndOtherWindowsDaysAreBlockedOrHidden() {
        val others = setOf(DayOfWeek.Monday, DayOfWeek.Tuesday)
        val selected = setOf(DayOfWeek.Tuesday, DayOfWeek.Wednesday)

        val editing = SleepWindowUtils.buildDayAppearanceMap(true, others, selected)
        assertEquals(SelectedAppearance.Disabled, editing[DayOfWeek.Monday])
        assertEquals(SelectedAppearance.Standard, editing[DayOfWeek.Tuesday])
        assertEquals(SelectedAppearance.Standard, editing[DayOfWeek.Wednesday])
        assertEquals(null, editing[DayOfWeek.Thursday])

        val adding = SleepWindowUtils.buildDayAppearanceMap(false, others, selected)
        assertEquals(SelectedAppearance.Transparent, adding[DayOfWeek.Monday])
    }
}
