/*
 * Writes the current time into timeFlow every interval milliseconds while the scope is active, so
 * the first write waits one full interval.
 */
package app.compose2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import org.joda.time.DateTime
import kotlin.time.Duration.Companion.milliseconds

suspend fun CoroutineScope.tickLoop(interval: Long, timeFlow: MutableStateFlow<DateTime>) {
    while (isActive) {
        val long = interval
        delay(long.milliseconds)
        timeFlow.value = DateTime.now()
    }
}
