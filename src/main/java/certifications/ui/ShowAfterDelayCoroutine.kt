package certifications.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 500 ms and then marks the state as visible.
 */
internal class ShowAfterDelayCoroutine(
    val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the scope is cancelled during the delay, the state is never set to visible.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        visibleState.value = true
    }
}
