/*
 * Refreshes the map-initialized flag, then shows the location button only if `enabled` is true and
 * the map has initialized; `enabled` true with an uninitialized map hides it.
 */
package app.dive.lambdas

import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import kotlinx.coroutines.CoroutineScope
import views.ViewVisibility

class MapButtonsUpdateJob(val view: MapWithButtonsView, val enabled: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.hasMapInitialized = (view.mMapView as BaseMapView).isMapInitialized()
        val locationButton = view.binding.mapLocationButton
        val visible = enabled && view.hasMapInitialized
        ViewVisibility.setVisible(locationButton, visible)
    }
}
