/*
 * Collects the view's diverFlow with a DiverModelFanOutCoroutine given the caller's scope and the
 * view, suspending while collection lasts.
 */
package app.orientation

import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

class RadarStateCollector(
    private val view: TsbRadarContainerView
) {

    suspend fun run(scope: CoroutineScope) {
        val stateFlow = view.diverFlow
        stateFlow.collect(DiverModelFanOutCoroutine(scope, view))
    }
}
