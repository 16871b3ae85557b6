/*
 * Updates a produceState value to the current time after each wait of delay milliseconds, until
 * the producing coroutine is no longer active.
 */
package app.compose2

import androidx.compose.runtime.ProduceStateScope
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.joda.time.DateTime

suspend fun ProduceStateScope<CompDateTime>.nowStateProducer(
    delay: Long
) {
    while (isActive) {
        delay(delay)
        value = CompDateTime(DateTime.now())
    }
}
