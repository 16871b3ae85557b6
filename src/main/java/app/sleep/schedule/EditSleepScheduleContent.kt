/*
 * Renders the editing content for one sleep schedule entry as a vertically scrolling column that
 * hosts CustomSleepScheduleControl, bound to the caller's sleep time, wake time and day-selection
 * states. It also shows the fragment's conflict dialog while showSheet is true. The control
 * receives the caller's MutableState objects rather than copies, and showSheet.value is read
 * during composition, so the dialog appears or disappears on recomposition.
 */
package app.sleep.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment
import com.garmin.android.apps.dive.util.DayOfWeek
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime

/**
 * Implements a composable function type, so an instance can be passed anywhere a content lambda is
 * expected.
 */
class EditSleepScheduleContent(
    private val showSheet: MutableState<Boolean>,
    private val fragment: EditSleepScheduleSheetFragment,
    private val dayOfWeek: DayOfWeek,
    private val sleepTime: MutableState<CompLocalTime>,
    private val wakeTime: MutableState<CompLocalTime>,
    private val selectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The scroll position is remembered across recompositions of this content.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .then(
                    Modifier.padding(
                        horizontal = 0.dp,
                        vertical = (16.dp)
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // resetValues is false, so the pickers keep the values already in the states.
            CustomSleepScheduleControl(dayOfWeek, sleepTime, wakeTime, selectedDays, Modifier, false)
        }
        // The dialog is shown outside the scrolling column
        if (showSheet.value) {
            // The dialog gets the same showSheet state that gates it, so once that state turns
            // false it is no longer composed.
            fragment.ConflictDialog(showSheet)
        }
    }
}
