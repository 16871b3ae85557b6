/*
 * Seeds a diver's entry in the view's map state with its currently unsuppressed alerts. It then
 * keeps that entry current by collecting the alert state through DiverCardsUpdater.
 */
package app.orientation

import app.tsb.TsbAlertEvaluator
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

class DiverModelRegistrar(
    private val view: TsbRadarContainerView,
    private val model: DiverModel
) {

    suspend fun run() {
        view.viewUpdateLock.lock()
        val state = try {
            val current = view.mapStateFlow.value
            if (!current.containsKey(model.antId)) {
                val alertState = TsbAlertEvaluator.getAlertState(model.antId)
                val initial = alertState.value
                val updated = current +
                    (model.antId to initial.filterNot { it.isSuppressed })
                view.mapStateFlow.value = updated
                alertState
            } else {
                // An existing entry means the diver is already registered, so this returns without
                // starting a second collector; the finally block still unlocks.
                return
            }
        } finally {
            view.viewUpdateLock.unlock()
        }
        // Collection starts only after unlocking, because each DiverCardsUpdater emission takes
        // the same lock.
        state.collect(DiverCardsUpdater(view, model))
    }
}
