/*
 * Supplies the body of the custom sleep schedule screen as a composable function object built from
 * a fragment and the three pieces of schedule state. Invoking it draws a vertically scrolling
 * column: a header chosen from the fragment's other windows, the shared CustomSleepScheduleControl
 * wired to the same state objects, and a closing note. The fragment is read inside invoke, so the
 * header follows whatever otherWindows holds when the content is composed.
 */
package app.sleep.schedule

import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment
import com.garmin.android.apps.dive.util.DayOfWeek

import theme2.ThemeTextStyles
import theme2.defaultColor
import typography.AppTypography

internal class SleepScheduleContentLambda(
    private val fragment: CustomSleepScheduleFragment,
    private val firstDayOfWeek: DayOfWeek,
    private val sleepTime: MutableState<CompLocalTime>,
    private val wakeTime: MutableState<CompLocalTime>,
    private val selectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // rememberScrollState keeps the scroll offset across recompositions of this content.
        val scrollState = rememberScrollState()
        // padding comes after verticalScroll, so the 16dp space at top and bottom is part of the
        // scrolled content rather than a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // header1 is shown while no days are taken by other windows, and header2 once any are.
            Text(
                stringResource(
                    if (fragment.otherWindows.alreadySetDays.isEmpty()) {
                        R.string.custom_sleep_schedule_header1
                    } else {
                        R.string.custom_sleep_schedule_header2
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = ThemeTextStyles.defaultColor(AppTypography.subtitle),
                textAlign = TextAlign.Center,
            )

            // resetValues is left at its default of true, so both time columns receive a TimeOfDay
            // built from the current sleepTime and wakeTime. The 24dp top padding reaches only the
            // time row inside the control.
            CustomSleepScheduleControl(
                firstDayOfWeek = firstDayOfWeek,
                sleepTime = sleepTime,
                wakeTime = wakeTime,
                selectedDays = selectedDays,
                modifier = Modifier.padding(top = 24.dp),
            )

            Text(
                stringResource(R.string.custom_sleep_schedule_optional),
                modifier = Modifier
                    .padding(start = 50.dp, end = 50.dp, top = 58.dp)
                    .fillMaxWidth(),
                style = ThemeTextStyles.defaultColor(AppTypography.body),
                textAlign = TextAlign.Center,
            )
        }
    }
}
