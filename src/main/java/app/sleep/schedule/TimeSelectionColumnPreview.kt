/*
 * Previews the bedtime column in its evening state, with the time kept in remembered state
 * starting at midnight, so a pick made in interactive preview updates the button.
 */
package app.sleep.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import org.joda.time.LocalTime

@Composable
@Preview
fun TimeSelectionColumnPreview() {
    val timeOfDay = TimeOfDay.Evening
    val time = remember { mutableStateOf(CompLocalTime(LocalTime.MIDNIGHT)) }
    BedtimeSelectionColumn(timeOfDay, time)
}
