/*
 * Runs a step timer that ticks every tenth of a second and adds 0.1 to the shared timerElapsed on
 * each tick. Once that passes five, it moves currentStep to the next CalibrationSteps entry and
 * announces the new step to accessibility services. It stops and calls cancel when
 * continueStepTimer is false, whether that flag was cleared from outside or by running past the
 * last step.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun announceCalibrationSteps(
    cancel: () -> Unit,
    continueStepTimer: MutableState<Boolean>,
    timerElapsed: MutableFloatState,
    currentStep: MutableState<TsbCalibrationActivity.CalibrationSteps>,
    accessibilityManager: AccessibilityManager,
    context: Context
) {
    // Checked before the first delay, so a timer that is already stopped calls cancel without
    // waiting a tick.
    if (!continueStepTimer.value) {
        cancel()
        return
    }

    delay(duration = 0.1.seconds)

    while (true) {
        timerElapsed.floatValue += 0.1f

        // timerElapsed keeps counting from whatever value the caller left, so a resumed timer
        // finishes the current step early; from zero, 0.1f ticks cross five after about fifty
        // iterations.
        if (timerElapsed.floatValue > 5.0f) {
            val nextStep = TsbCalibrationActivity.CalibrationSteps.entries
                .getOrNull(currentStep.value.ordinal + 1)

            if (nextStep != null) {
                timerElapsed.floatValue = 0.0f
                currentStep.value = nextStep
                // The announcement is sent only while an accessibility service is on, but the step
                // advances either way.
                if (accessibilityManager.isEnabled) {
                    val event =
                        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    event.text.add(nextStep.getLabel(context))
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            } else {
                // Past the last entry the step stays put and the flag clears, so the check below
                // ends the loop in this same tick.
                continueStepTimer.value = false
            }
        }

        if (!continueStepTimer.value) {
            cancel()
            return
        }

        delay(duration = 0.1.seconds)
    }
}
