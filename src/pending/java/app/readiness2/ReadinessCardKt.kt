/*
 * Draws a clickable readiness card from one ReadinessCardData value: a rounded surface holding a
 * row with an arc gauge and, when the flag is set, a text column beside it. ReadinessGauge turns
 * the state and score into four colored gauge sections and a progress fraction. ReadinessDetail
 * picks a status title and optional feedback text.
 */
package app.readiness2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.ArcGauge
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.GaugeSection
import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import dimens.scaledDp
import theme2.appTypography
import theme2.colored
import theme2.emphasized
import theme2.getColors

@Composable
fun ReadinessCard(readiness: ReadinessCardData, flag: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ReadinessGauge(readiness)
            if (flag) {
                // Weight 1f gives the detail column the row width left after the gauge; with the
                // flag off the gauge stands alone.
                ReadinessDetail(readiness, Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun ReadinessDetail(readiness: ReadinessCardData, modifier: Modifier = Modifier) {
    Column(modifier) {
        // The checks run in priority order: disabled beats pending, pending beats missing data,
        // and only when data exists does the state pick the label; a null state gives an empty
        // title.
        val status = when {
            readiness.isDisabled -> stringResource(2131955481)
            readiness.isPending -> stringResource(2131953340)
            !readiness.hasData -> stringResource(2131954257)
            else -> when (readiness.state) {
                DiveReadinessState.Good -> stringResource(2131953094)
                DiveReadinessState.Moderate -> stringResource(2131954031)
                DiveReadinessState.Low -> stringResource(2131953752)
                DiveReadinessState.Poor -> stringResource(2131954577)
                null -> ""
            }
        }
        Text(status, style = appTypography.title.colored().emphasized())

        // getText needs a Context, so it reads LocalContext; when feedback is null, the second
        // Text is not composed.
        val feedback = readiness.feedback?.getText(LocalContext.current)
        if (feedback != null) {
            Text(feedback, style = appTypography.body.colored())
        }
    }
}

@Composable
fun ReadinessGauge(readiness: ReadinessCardData, modifier: Modifier = Modifier) {
    val inactiveColor = getColors().trackBackground
    // The enum values are reversed, so sections run from the last entry to the first; remember
    // keeps the list across recompositions.
    val states = remember { DiveReadinessState.values().reversed() }
    val isDisabled = readiness.isDisabled
    val isInactive = readiness.isInactive

    // Four equal sections; only the current state is highlighted unless all are shown in color
    val sections = if (readiness.hasData && !isDisabled && !isInactive) {
        states.map { GaugeSection(0.25f, it.gaugeColor()) }
    } else {
        states.map { state ->
            val color = if (readiness.state == state && !isDisabled && !isInactive) state.gaugeColor() else inactiveColor
            GaugeSection(0.25f, color)
        }
    }

    val score = readiness.score
    // The score is read on a 0 to 100 scale, so a score of 72 gives progress 0.72; missing data, a
    // null score, disabled or inactive all give null progress.
    val progress = if (readiness.hasData && score != null && !isDisabled && !isInactive) score / 100f else null

    ArcGauge(
        modifier.size(scaledDp(64.sp, 28.sp)),
        sections,
        progress,
        null,
        false,
        scaledDp(4.sp),
        2.0f,
        false,
        false
    ) {
        // The center text shows the score even when disabled or inactive, and is empty when the
        // score is null.
        Text(readiness.score?.toString() ?: "")
    }
}
