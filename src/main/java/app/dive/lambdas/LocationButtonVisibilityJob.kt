/*
 * Updates the view's map-initialized flag and then always shows the location button, whether or
 * not the map has initialized.
 */
package app.dive.lambdas

import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import kotlinx.coroutines.CoroutineScope

class LocationButtonVisibilityJob(val view: MapWithButtonsView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws unless mMapView is a BaseMapView.
        view.hasMapInitialized = (view.mMapView as BaseMapView).isMapInitialized()
        view.setLocationButtonVisible(true)
    }
}
