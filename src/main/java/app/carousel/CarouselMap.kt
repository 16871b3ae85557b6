/*
 * Diff item that describes a map page in the carousel.
 */
package app.carousel

import app.chips.DiffItemBase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.util.data.Location

data class CarouselMap(
    val location: DiveLocation?,
    val miniDiveLocations: List<Location?>?,
    val heatmap: List<*>?,
    val showLegend: Boolean
) : DiffItemBase() {

    /**
     * A null location on the other item yields false, so two maps without a location never count
     * as the same item.
     */
    override fun isItemTheSameAs(item: Any): Boolean =
        item is CarouselMap &&
                item.location?.hasSameCoordinatesAs(location) ?: false
                && item.miniDiveLocations == miniDiveLocations
                && item.heatmap == heatmap

    /**
     * Only showLegend is compared, so a legend change rebinds the same item.
     */
    override fun areContentsTheSame(item: Any): Boolean =
        item is CarouselMap && item.showLegend == showLegend
}
