package app.dive.lambdas

import android.graphics.drawable.Drawable
import app.googlemap.toGeoPoint
import app.googlemap.toLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * Map marker backed by a [MarkerSpec].
 *
 * The title uses the content description or, failing that, the label; the icon switches to the
 * selected drawable when [selected] is set. Equality compares the specs, as MarkerSpec.equals does.
 */
class MarkerItem(val markerSpec: MarkerSpec) : ClusterItem {
    var selected: Boolean = false

    /**
     * Falls back to the normal drawable when the spec has no selected drawable.
     */
    fun getIcon(): Drawable =
        if (selected) markerSpec.selectedDrawable ?: markerSpec.drawable else markerSpec.drawable

    override fun getPosition(): LatLng = markerSpec.location.toGeoPoint().toLatLng()

    override fun getSnippet(): String = markerSpec.contentDescription ?: ""

    override fun getTitle(): String = markerSpec.contentDescription ?: markerSpec.title ?: ""

    /** No z-index of its own; the map's default order applies. */
    override fun getZIndex(): Float? = null

    /**
     * Only the spec counts (its data and location), so items with equal specs are equal even when
     * their selection state differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is MarkerItem && other.markerSpec == this.markerSpec
    }

    // Equal specs always share their location, so the location alone keeps hashCode consistent.
    override fun hashCode(): Int = markerSpec.location.hashCode()
}
