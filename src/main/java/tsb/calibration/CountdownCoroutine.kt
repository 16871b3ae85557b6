package tsb.calibration

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Counts the state down once per second until it reaches -1, then runs the callback.
 */
suspend fun countdownCoroutine(callback: () -> Unit, secondsInt: MutableIntState) {
    // The loop stops at -1, not 0: starting from 3 it waits four seconds.
    while (secondsInt.intValue != -1) {
        delay(1.seconds)

        secondsInt.intValue--
    }

    callback()
}
