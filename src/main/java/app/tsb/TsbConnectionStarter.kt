/*
 * Runs a TsbConnectionUpdate for the given units inside a supervisorScope and suspends until it
 * finishes.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.CoroutineScope

class TsbConnectionStarter(

    private val tsb: Tsb,
    private val forceUpdate: Boolean,
    private val renrilioTsb: Tsb
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val work = TsbConnectionUpdate(
            tsb,
            forceUpdate,
            renrilioTsb
        )
        // The bound invoke receives the new supervisor scope as its argument.
        kotlinx.coroutines.supervisorScope(block = work::invoke)
    }
}
