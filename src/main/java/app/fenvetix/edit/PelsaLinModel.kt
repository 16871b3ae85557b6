/*
 * Wraps a dive site, together with an optional location, for a diffing list. Rows are identified
 * by the site uuid, and their contents match when the site's own content check and the location
 * agree. No change payload is given, so a changed row is bound again in full.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.google.android.gms.maps.model.LatLng

/** Diffable list model for a [ThinPelsaLin].
 *
 * @param site The underlying dive site
 * @param associatedLocation The location associated with the site
 */
class PelsaLinModel(
    val site: ThinPelsaLin,
    val associatedLocation: LatLng?
) : IDiffItem {
    /**
     * Identity depends only on the uuid, so a site that comes back with new field values keeps its
     * row and is only rebound.
     */
    override fun isItemTheSameAs(item: Any) =
        site.uuid == (item as? PelsaLinModel)?.site?.uuid

    override fun areContentsTheSame(item: Any): Boolean {
        if (item !is PelsaLinModel) return false
        return site.areContentsTheSame(item.site) &&
                associatedLocation == item.associatedLocation
    }

    /**
     * A null payload means the adapter rebinds the whole row instead of applying a partial update.
     */
    override fun getChangePayload(old: IDiffItem, new: IDiffItem): Any? = null

    /**
     * Unlike areContentsTheSame, this uses the site's own equals instead of its content
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelsaLinModel) return false

        if (site != other.site) return false
        if (associatedLocation != other.associatedLocation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = site.hashCode()
        result = 31 * result + (associatedLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PelsaLinModel(site=$site, associatedLocation=$associatedLocation)"
    }
}
