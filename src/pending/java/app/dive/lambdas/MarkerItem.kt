package app.dive.lambdas

import android.graphics.drawable.Drawable
import app.dive.util.CommonUtils
import app.googlemap.GeoConversions
import com.google.android.gms.maps.model.LatLng

/**
 * Map marker backed by a [MarkerSpec].
 *
 * The title uses the content description or, failing that, the label; the icon switches to the
 * selected drawable when [selected] is set. Equality compares the spec's id.
 */
class MarkerItem(val markerSpec: MarkerSpec) {
    var selected: Boolean = false

    /**
     * Falls back to the normal drawable when the spec has no selected drawable.
     */
    fun getIcon(): Drawable =
        if (selected) markerSpec.selectedDrawable ?: markerSpec.drawable else markerSpec.drawable

    fun getPosition(): LatLng = GeoConversions.toLatLng(CommonUtils.toCoordinates(markerSpec.location))

    fun getSnippet(): String = markerSpec.contentDescription ?: ""

    fun getTitle(): String = markerSpec.contentDescription ?: markerSpec.title ?: ""

    /**
     * Only the spec id counts, so items with the same id are equal even when their selection state
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is MarkerItem && other.markerSpec.id == this.markerSpec.id
    }

    override fun hashCode(): Int = markerSpec.id.hashCode()
}
