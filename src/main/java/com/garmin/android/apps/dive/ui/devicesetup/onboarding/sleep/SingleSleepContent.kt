/*
 * Draws the device-based sleep schedule screen as one scrolling column: a centred title naming the
 * device, a row holding bedtime and wake-time pickers, a description, and a large button only when
 * the device supports a custom schedule. The two MutableState times belong to the caller. The
 * pickers read them for their starting time of day and write selections back, so the caller sees
 * edits without any callback. Button clicks go straight to onClick.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.sleep.schedule.BedtimeSelectionColumn
import app.sleep.schedule.WakeTimeSelectionColumn
import app.sleep.schedule.toTimeOfDay

import com.garmin.android.apps.dive.ui.common.compose.components.TertiaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime

import typography.AppTypography
import theme2.ThemeTextStyles
import theme2.defaultColor

/**
 * Keeps no state of its own. Because the times arrive as MutableState, a picked value outlives
 * this object being rebuilt, as long as the caller keeps passing the same state instances.
 */
internal class SingleSleepContent(
    private val deviceInfo: SingleSleepFragment.DeviceInfo,
    private val onClick: () -> Unit,
    private val sleepTime: MutableState<CompLocalTime>,
    private val wakeTime: MutableState<CompLocalTime>,
) {
    @Composable
    operator fun invoke() {
        // Remembered so the scroll position survives recomposition. With verticalScroll, taller
        // content, such as when the button is shown, can still be reached on short screens.
        val scrollState = rememberScrollState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .padding(16.dp),
        ) {
            // The title string resource is formatted with deviceName as its one argument.
            Text(
                text =
                    stringResource(
                        id = com.garmin.android.apps.dive.R.string.dive_onb_sleep_update_devicebased_title,
                        deviceInfo.deviceName,
                    ),
                style = ThemeTextStyles.defaultColor(AppTypography.titleStyle),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            // Both pickers have weight 1f, so they split the row width equally with 16dp between
            // them. The row itself is centred inside the start-aligned column.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The selection columns write the picked time straight into the given state
                BedtimeSelectionColumn(
                    timeOfDay = toTimeOfDay(sleepTime.value.localTime),
                    time = sleepTime,
                    modifier = Modifier.weight(1f),
                )

                // timeOfDay is worked out again from the current state value on every
                // recomposition, so it follows whatever the picker last wrote into wakeTime.
                WakeTimeSelectionColumn(
                    timeOfDay = toTimeOfDay(wakeTime.value.localTime),
                    time = wakeTime,
                    modifier = Modifier.weight(1f),
                )
            }
            Text(
                text =
                    stringResource(
                        id = com.garmin.android.apps.dive.R.string.dive_onb_sleep_update_devicebased_description,
                    ),
                style = ThemeTextStyles.defaultColor(AppTypography.bodyStyle),
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .padding(top = 28.dp, start = 34.dp, end = 34.dp)
                        .fillMaxWidth(),
            )
            // When the device lacks custom schedules, the button is left out of the layout rather
            // than disabled, so onClick cannot be reached from this screen.
            if (deviceInfo.supportsCustomSchedule) {
                TertiaryButton(
                    stringResource(id = com.garmin.android.apps.dive.R.string.dive_onb_sleep_default_button),
                    onClick = onClick,
                    modifier =
                        Modifier
                            .padding(top = 48.dp)
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                    style = ButtonStyle.Large,
                )
            }
        }
    }
}
