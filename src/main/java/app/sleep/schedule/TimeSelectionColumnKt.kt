/*
 * Renders a column where the user picks a time of day, with bedtime and wake-time variants that
 * differ only in their foreground image and label. Each variant passes the caller's
 * MutableState<CompLocalTime> into TimeSelectionColumn, which shows the time on a button and opens
 * a platform TimePickerDialog on click. The dialog callback writes the chosen hour and minute back
 * into that state, which recomposes the button text and updates the caller's copy. An optional
 * TimeOfDay selects a crossfading background image behind the foreground image, and when it is
 * null the whole image header is left out.
 */
package app.sleep.schedule

import com.garmin.android.apps.dive.R
import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import typography.AppTypography
import theme2.ThemeTextStyles

@Composable
fun BedtimeSelectionColumn(
    timeOfDay: TimeOfDay?,
    time: MutableState<CompLocalTime>,
    modifier: Modifier = Modifier
) {
    TimeSelectionColumn(
        painterResource(R.drawable.img_moon),
        timeOfDay,
        stringResource(R.string.bed_time),
        time,
        modifier
    )
}

@Composable
fun WakeTimeSelectionColumn(
    timeOfDay: TimeOfDay?,
    time: MutableState<CompLocalTime>,
    modifier: Modifier
) {
    // Unlike the bedtime variant, modifier has no default here, so callers must pass one.
    TimeSelectionColumn(
        painterResource(R.drawable.img_desert),
        timeOfDay,
        stringResource(R.string.wake_up_time),
        time,
        modifier
    )
}

@Composable
fun TimeSelectionColumn(
    foregroundImage: Painter,
    timeOfDay: TimeOfDay?,
    label: String,
    time: MutableState<CompLocalTime>,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Remembered so the Joda short-style formatter is built once rather than on every
    // recomposition.
    val timeFormat = remember { DateTimeFormat.shortTime() }
    val accessibilityPropertiesLambda: SemanticsPropertyReceiver.() -> Unit = remember { {} }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.semantics(mergeDescendants = false, properties = accessibilityPropertiesLambda),
    ) {
        if (timeOfDay != null) {
            // Later children in a Box draw on top, so the foreground image is painted over the
            // background and pinned to its bottom center.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(bottom = 28.dp)
            ) {
                // When timeOfDay changes, the old and new background images fade into each other
                // over 1000 ms.
                Crossfade(
                    targetState = timeOfDay,
                    animationSpec = tween(1000),
                    label = "Time selection crossfade"
                ) { targetState ->
                    val resId = when (targetState) {
                        TimeOfDay.Morning -> R.drawable.img_bank
                        TimeOfDay.Day -> R.drawable.img_sun
                        TimeOfDay.Evening -> R.drawable.img_sunset
                        TimeOfDay.Night -> R.drawable.img_night_city
                    }
                    // The 30 dp bottom padding leaves room under the background, so the
                    // bottom-aligned foreground image reaches below it.
                    Image(
                        painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 30.dp)
                    )
                }
                Image(
                    foregroundImage,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
        Text(
            label,
            modifier = Modifier.padding(bottom = 8.dp),
            style = ThemeTextStyles.secondaryColor(
                AppTypography.label
            ),
            textAlign = TextAlign.Center,
        )
        // Keyed on context and time, so a new handler is built only when one of them changes. The
        // lambda reads time.value at click time, so after an earlier pick of 23:15 the dialog
        // opens at 23:15.
        val onClick: () -> Unit = remember(context, time) {
            {
                val current = time.value.localTime
                // The callback stores a fresh CompLocalTime with seconds at zero, so choosing 6:45
                // stores LocalTime(6, 45), and the write to time.value recomposes the button
                // below. The dialog's 24-hour mode follows the device setting.
                TimePickerDialog(
                    context,
                    { _, hourOfDay, minute ->
                        time.value = CompLocalTime(LocalTime(hourOfDay, minute))
                    },
                    current.hourOfDay,
                    current.minuteOfHour,
                    DateFormat.is24HourFormat(context)
                ).show()
            }
        }
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color.White.copy(alpha = 0.2f),
            contentColor = Color.White
        )
        Button(
            onClick,
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 54.dp),
            colors = buttonColors
        ) {
            // Reading time.value here subscribes this text to the state, so it redraws whenever
            // the picker writes a new time.
            Text(
                time.value.localTime.toString(timeFormat),
                style = AppTypography.button.copy(
                    color = Color.White
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
