/*
 * Collects one diver's alert lists and stores the unsuppressed alerts under that diver's antId in
 * the view's map state, replacing the earlier entry.
 */
package app.orientation

import app.tsb.DiverAlert
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import kotlinx.coroutines.flow.FlowCollector

class DiverCardsUpdater(
    private val view: TsbRadarContainerView,
    private val model: DiverModel
) : FlowCollector<List<DiverAlert>> {

    override suspend fun emit(alerts: List<DiverAlert>) {
        // The map is read, extended and written back under the lock, so concurrent diver updates
        // don't overwrite each other's entries.
        view.viewUpdateLock.lock()
        try {
            val updated = view.mapStateFlow.value +
                (model.antId to alerts.filterNot { it.isSuppressed })
            view.mapStateFlow.value = updated
        } finally {
            view.viewUpdateLock.unlock()
        }
    }
}
