package app.dive.util

import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The same position as an app location. */
fun Location.Companion.toLocation(latLng: LatLng): Location = Location(latLng.latitude, latLng.longitude)

/** The same area as a map coordinate box. */
fun MapBounds.toLatLngBounds(): LatLngBounds = LatLngBounds(southwest.toLatLng(), northeast.toLatLng())

/** The same area as app map bounds. */
fun MapBounds.Companion.toMapBounds(bounds: LatLngBounds): MapBounds =
    MapBounds(Location.toLocation(bounds.southwest), Location.toLocation(bounds.northeast))
