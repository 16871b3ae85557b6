package app.dive.util

import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng

/** The same position as a map coordinate. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
