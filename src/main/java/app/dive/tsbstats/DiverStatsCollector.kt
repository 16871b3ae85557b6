/*
 * Keeps one diver card's alert icon in step with that diver's alert state. collectAlerts suspends
 * while it collects the evaluator's flow for the diver's antId, and switches to the main thread
 * for each emitted list so the view is only touched there. The caller's coroutine decides how long
 * this runs.
 */
package app.dive.tsbstats

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.tsb.AlertItem
import app.tsb.TsbAlertEvaluator
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.setVisible

class DiverStatsCollector(
    private val item: TsbDiverStats,
    private val view: TsbDiverCardView
) {
    suspend fun collectAlerts() {
        TsbAlertEvaluator.getAlertState(item.diverModel.antId)
            .collect { alerts -> withContext(Dispatchers.Main) { showAlertLevel(alerts) } }
    }

    // The card's icon shows the uniform alert level, with the drawables the alert view uses.
    private fun showAlertLevel(alerts: List<AlertItem>) {
        val level = with(TsbAlertEvaluator) { alerts.findUniformAlertLevel() }
        val icon = view.binding.content as ImageView
        icon.setVisible(level != null)
        if (level != null) {
            val drawableId = when (level) {
                AlertLevel.Critical -> R.drawable.explore_flow_collector2_drawable_00c6
                AlertLevel.Normal -> R.drawable.explore_flow_collector2_drawable_00c7
                // Info leaves the icon visible with whatever drawable it already had.
                AlertLevel.Info -> return
            }
            icon.setImageDrawable(ContextCompat.getDrawable(view.context, drawableId))
        }
    }

}
