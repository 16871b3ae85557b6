package app.ui.map

import android.view.View
import android.view.ViewGroup
import app.dive.lambdas.BaseMapView

/**
 * Puts the view of [map] in place of this placeholder: same parent, position and id, with the
 * layout params that the map's view already has. A placeholder without a parent leaves the map
 * unattached.
 */
fun View.createFlutterViewEngine(map: BaseMapView) {
    val group = parent as? ViewGroup ?: return
    val index = group.indexOfChild(this)
    val mapView = map.getView()
    mapView.id = id
    group.removeView(this)
    group.addView(mapView, index)
}
