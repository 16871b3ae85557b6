/*
 * Composes map content by kind: kind 0 draws the heatmap legend for the view's map, and any other
 * kind draws that same legend inside a ChartScaffold container.
 */
package app.dive.lambdas

import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import app.ui.compose.ChartScaffold

class MapWithButtonsContentLambda(val view: MapWithButtonsView, val kind: Int) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> HeatmapLegendView(mapDisplay = view.mMapView)
            else -> ChartScaffold.Container {
                MapWithButtonsContentLambda(view, 0).invoke()
            }
        }
    }
}
