/*
 * Map display settings with defaults. The gesture, marker interaction and default-to-marker or
 * user-location flags can change after construction; the other settings are fixed.
 */
package app.dive.lambdas

import com.garmin.android.apps.dive.ui.common.map.MapBounds

data class MapOptions(
    val liteMode: Boolean = false,
    var gesturesEnabled: Boolean = true,
    var markerInteractionEnabled: Boolean = true,
    val allowClustering: Boolean = false,
    val defaultBounds: MapBounds? = null,
    var canDefaultToMarkerLocation: Boolean = true,
    var canDefaultToUserLocation: Boolean = true,
    val bottomPadding: Int = 0
)
