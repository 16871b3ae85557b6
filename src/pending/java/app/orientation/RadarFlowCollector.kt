/*
 * Collects the view's diversByAntId flow with a TsbRadarFlowCollector built on the same view,
 * suspending while collection lasts.
 */
package app.orientation

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarFlowCollector

class RadarFlowCollector(
    private val view: TsbRadarContainerView
) {

    suspend fun run() {
        val stateFlow = view.diversByAntId
        stateFlow.collect(TsbRadarFlowCollector(view))
    }
}
