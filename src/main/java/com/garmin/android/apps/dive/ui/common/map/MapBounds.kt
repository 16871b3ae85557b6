/*
 * Describes a latitude/longitude rectangle by its southwest and northeast corners and derives from
 * it a center, a width and height in meters, and whether it encloses another rectangle. The
 * derived values are lazy, so each is computed once per instance on first read, and width and
 * height both depend on center. writeToParcel writes the two corners in order, and CREATOR reads
 * them back in that same order.
 */
package com.garmin.android.apps.dive.ui.common.map

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.parcelize.parcelableCreator
import kotlin.math.roundToInt

/**
 * Represents the area within the map-display coordinate system.
 */
data class MapBounds(
    val southwest: Location,
    val northeast: Location,
) : Parcelable {

    val center: Location by lazy {
        val lat = (southwest.latitude + northeast.latitude) / 2.0

        val westLongitude = southwest.longitude
        // When the west edge lies east of the east edge, the box spans the 180° line, and adding
        // 360 keeps the average on the correct side; for example, west 170 and east -170 give an
        // east value of 190 and a center longitude of 180.
        val eastLongitude =
            if (westLongitude <= northeast.longitude) {
                northeast.longitude
            } else {
                // The bounds cross the 180° meridian.
                360.0 + northeast.longitude
            }
        val lon = (westLongitude + eastLongitude) / 2.0
        Location(lat, lon)
    }

    val widthMeters: Int by lazy {
        val distance = FloatArray(3)
        // Measures along the center latitude from the west edge to the east edge; distanceBetween
        // puts the meters in the first array slot, which is then rounded.
        android.location.Location.distanceBetween(
            center.latitude,
            southwest.longitude,
            center.latitude,
            northeast.longitude,
            distance,
        )
        distance.firstOrNull()?.roundToInt() ?: 0
    }

    val heightMeters: Int by lazy {
        val distance = FloatArray(3)
        android.location.Location.distanceBetween(
            southwest.latitude,
            center.longitude,
            northeast.latitude,
            center.longitude,
            distance,
        )
        distance.firstOrNull()?.roundToInt() ?: 0
    }

    /**
     * Returns `true` if these bounds, widened by [padding] on every side,
     * contain the area of [region].
     */
    fun containsRegion(region: MapBounds, padding: Double = 0.0): Boolean {
        // Padding is in degrees, like the coordinates, and each of the four edges is compared
        // separately.
        return (northeast.latitude + padding >= region.northeast.latitude) &&
            (southwest.latitude - padding <= region.southwest.latitude) &&
            (northeast.longitude + padding >= region.northeast.longitude) &&
            (southwest.longitude - padding <= region.southwest.longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        southwest.writeToParcel(dest, flags)
        northeast.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapBounds> = object : Parcelable.Creator<MapBounds> {
            override fun createFromParcel(parcel: Parcel): MapBounds =
                MapBounds(
                    parcelableCreator<Location>().createFromParcel(parcel),
                    parcelableCreator<Location>().createFromParcel(parcel),
                )

            override fun newArray(size: Int): Array<MapBounds?> = arrayOfNulls(size)
        }
    }
}
