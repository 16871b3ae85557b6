/*
 * Lays out a custom sleep schedule editor: a row with a bedtime column and a wake-time column side
 * by side, a centred prompt, and a horizontally scrolling day-of-week bubble picker. The caller's
 * MutableState objects for sleep time, wake time and selected days are passed straight down, so
 * the child composables work on the caller's state rather than on copies held here.
 */
package app.sleep.schedule

import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.DayOfWeekBubblePicker
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import com.garmin.android.apps.dive.util.DayOfWeek

import theme2.ThemeTextStyles
import theme2.defaultColor
import typography.AppTypography

/**
 * When resetValues is true, each time column gets a TimeOfDay converted from its state's current
 * localTime. When it is false, each column gets null in that place, and the state itself is still
 * passed.
 */
@Composable
fun CustomSleepScheduleControl(
    firstDayOfWeek: DayOfWeek,
    sleepTime: MutableState<CompLocalTime>,
    wakeTime: MutableState<CompLocalTime>,
    selectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>,
    modifier: Modifier = Modifier,
    resetValues: Boolean = true,
) {
    Column {
        // The caller's modifier is chained onto this row and not onto the outer Column, so padding
        // such as a top offset lands on the time row. Each column takes weight 1f, which splits
        // the width evenly after the 16dp gap.
        Row(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            (if (resetValues) toTimeOfDay(sleepTime.value.localTime) else null).also { timeOfDay ->
                BedtimeSelectionColumn(timeOfDay, sleepTime, modifier = Modifier.weight(1f))
            }
            (if (resetValues) toTimeOfDay(wakeTime.value.localTime) else null).also { timeOfDay ->
                WakeTimeSelectionColumn(timeOfDay, wakeTime, modifier = Modifier.weight(1f))
            }
        }

        Text(
            stringResource(R.string.custom_sleep_schedule_repeat_days_prompt),
            modifier = Modifier
                .padding(start = 50.dp, end = 50.dp, top = 42.dp, bottom = 14.dp)
                .fillMaxWidth(),
            style = ThemeTextStyles.defaultColor(AppTypography.body),
            textAlign = TextAlign.Center,
        )

        val scrollState = rememberScrollState()

        // horizontalScroll comes before padding, so the 8dp inset scrolls along with the bubbles
        // when the days do not fit the width.
        DayOfWeekBubblePicker(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .padding(horizontal = 8.dp),
            firstDayOfWeek = firstDayOfWeek,
            selectedDays = selectedDays
        )
    }
}
