/*
 * Compose screens for a device calibration flow, where TsbCalibrationView shows either a countdown
 * or the timed calibration steps depending on showSteps. CountDownView renders a counter that it
 * hands, together with its finish callback, to countdownCoroutine. CalibrationView walks through
 * the CalibrationSteps entries, giving each five one-second ticks while a looping video and a
 * segmented progress bar reflect the current step, then calls onFinished after the last one. All
 * progress lives in rememberSaveable state, which the LaunchedEffect coroutines mutate to drive
 * recomposition.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import tsb.calibration.countdownCoroutine
import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.GakSubProgressIndicator
import typography.AppTypography
import theme.GdsTheme
import java.text.NumberFormat
import kotlinx.coroutines.delay

@Composable
fun CalibrationView(
    onFinished: () -> Unit
) {
    val context = LocalContext.current
    // Saved so that once the last step has run, a restarted effect skips its loop and does not
    // call onFinished again.
    val didFinish = rememberSaveable { mutableStateOf(false) }
    // The when that picks the video has no else branch, so it must name every entry of
    // CalibrationSteps.
    val calibrationStep = rememberSaveable { mutableStateOf(TsbCalibrationActivity.CalibrationSteps.entries.first()) }
    // Seconds elapsed in the current step, counting from 0 to 5; it goes back to 0 whenever the
    // step advances.
    val stepsDone = rememberSaveable { mutableFloatStateOf(0f) }
    val a11yManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each step plays its own bundled clip, addressed through an asset URI.
            val videoUri = Uri.parse(
                when (calibrationStep.value) {
                    TsbCalibrationActivity.CalibrationSteps.TumbleUnitAway -> "asset:///videos/tsb_calibration_rotation_1.mp4"
                    TsbCalibrationActivity.CalibrationSteps.RollUnitLeft -> "asset:///videos/tsb_calibration_rotation_2.mp4"
                    TsbCalibrationActivity.CalibrationSteps.SpinUnitClockwise -> "asset:///videos/tsb_calibration_rotation_3.mp4"
                }
            )

            LoopedVideoPlayer(
                videoUri = videoUri,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(360.dp)
                    .background(Color.White)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = calibrationStep.value.getLabel(context),
                style = AppTypography.title,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // One segment per step, so the bar has as many segments as CalibrationSteps has
                // entries.
                TsbCalibrationActivity.CalibrationSteps.entries.forEach { step ->

                    // Determine the current progress for each segment. The segements
                    // that are done should be at 100%, and the current segment should
                    // reflect the current progress.
                    val progress = when {
                        // Example: on RollUnitLeft after three ticks this segment shows 3 / 5 =
                        // 0.6, earlier segments show 1 and later ones show 0.
                        calibrationStep.value == step -> {
                            if (stepsDone.floatValue > 0f) {
                                stepsDone.floatValue / 5f
                            } else 0f
                        }
                        // Completion is decided by comparing each step's value field, not its
                        // ordinal, so the order of those values sets which segments count as done.
                        step.value < calibrationStep.value.value -> 1f
                        else -> 0f
                    }

                    GakSubProgressIndicator.instance.Linear(
                        progress,
                        Modifier.weight(1f),
                    )
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // The spoken text is the locale-formatted plural for five seconds, which matches the five
        // ticks each step lasts.
        val spokenTime = context.resources.getQuantityString(
            R.plurals.duration_seconds,
            5,
            NumberFormat.getNumberInstance().format(5.0)
        )
        // One announcement event is built, and a copy of it is sent on every tick while
        // accessibility is enabled.
        val accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(spokenTime)
        }

        // Each pass of this loop runs one whole step, and the flag set after the last step ends
        // it.
        while (!didFinish.value) {
            repeat(5) {
                if (a11yManager.isEnabled) {
                    a11yManager.sendAccessibilityEvent(AccessibilityEvent.obtain(accessibilityEvent))
                }

                // The counter rises before the wait, so a segment reaches 1/5 as soon as its step
                // starts and stays full for the final second.
                stepsDone.floatValue += 1f
                delay(1000)
            }

            // The last step reports completion and sets the flag instead of advancing.
            if (calibrationStep.value == TsbCalibrationActivity.CalibrationSteps.SpinUnitClockwise) {
                onFinished()
                didFinish.value = true
            } else {
                // Moves to the next entry by ordinal and falls back to the first entry if there is
                // none.
                calibrationStep.value = TsbCalibrationActivity.CalibrationSteps.entries.getOrNull(
                    calibrationStep.value.ordinal + 1,
                ) ?: TsbCalibrationActivity.CalibrationSteps.entries.first()
                // Reset so the newly current segment starts empty.
                stepsDone.floatValue = 0f
            }
        }
    }
}

@Composable
fun CountDownView(
    onFinished: () -> Unit
) {
    val countDown = rememberSaveable { mutableIntStateOf(0) }
    // While the counter is zero or below, the calibration label is shown in place of a number.
    val countDownText = when {
        countDown.intValue <= 0 -> stringResource(R.string.calibration)
        else -> NumberFormat.getIntegerInstance().format(countDown.intValue)
    }
    val density = LocalDensity.current
    // Height of the countdown text in dp, used to place the progress indicator below it
    val countDownHeight = rememberSaveable { mutableIntStateOf(0) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = countDownText,
                modifier = Modifier
                    .align(Alignment.Center)
                    .onGloballyPositioned { layoutCoordinates ->
                        countDownHeight.intValue = with(density) {
                            // Converts the measured pixel height to whole dp so that it can be
                            // stored in an int state.
                            layoutCoordinates.size.height.toDp().value.toInt()
                        }
                    },
                color = GdsTheme.colors.text,
                fontSize = 84.sp,
            )
            // The spinner appears only once the counter has reached -1 or below.
            if (countDown.intValue <= -1) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(24.dp)
                        .padding(top = 48.dp + countDownHeight.intValue.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }

    // Keyed on Unit, so it starts once when this view enters composition, and countdownCoroutine
    // receives the state it can change.
    LaunchedEffect(Unit) { countdownCoroutine(onFinished, countDown) }
}

@Composable
fun TsbCalibrationView(
    showSteps: Boolean,
    didFinishCountDown: () -> Unit,
    didFinishSteps: () -> Unit,
) {
    // Only one of the two views is in composition at a time, so switching showSteps drops the
    // other view's effect.
    if (showSteps) {
        CalibrationView(didFinishSteps)
    } else {
        CountDownView(didFinishCountDown)
    }
}
