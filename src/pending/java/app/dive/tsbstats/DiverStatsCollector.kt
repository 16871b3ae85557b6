package app.dive.tsbstats

import app.tsb.TsbAlertEvaluator
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector

class DiverStatsCollector(
    private val item: TsbDiverStats,
    private val view: TsbDiverCardView
) {
    /**
     * Suspends while this diver's alert-state flow, keyed by antId, is collected into the view.
     */
    suspend fun collectAlerts() {
        TsbAlertEvaluator.getAlertState(item.diverModel.antId)
            .collect(ExploreFlowCollector(view, 11))
    }

}
