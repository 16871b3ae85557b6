package app.dive.lambdas

import android.view.View
import androidx.lifecycle.LiveData
import app.geo.MapLifecycleListener

/**
 * The surface a map screen exposes: its view, selection, marker specs and bottom padding. Hosts
 * such as MapHostFragment forward their lifecycle to it.
 */
interface MapDisplay : MapLifecycleListener {
    fun getView(): View

    val selectedData: LiveData<Any?>

    var markerSpecs: List<MarkerSpec>

    fun setBottomPadding(padding: Int)
}
