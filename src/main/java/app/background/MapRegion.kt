/*
 * Map view area as a zoom level with northwest, southeast and center coordinates.
 */
package app.background

import com.google.android.gms.maps.model.LatLng

data class MapRegion(
val zoom: Int,
val northwest: LatLng,
val southeast: LatLng,
val center: LatLng,
)
