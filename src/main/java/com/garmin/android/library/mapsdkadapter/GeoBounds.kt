package com.garmin.android.library.mapsdkadapter

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeoBoundsBuilder
import app.geo.GeodeticSystem
import kotlin.math.max
import kotlin.math.min
import listener.BadgeClickListener

/**
 * Represents a rectangular area.
 *
 * @property southwest    geographic coordinates of the point located at the south-west corner of the rectangle
 * @property northeast    geographic coordinates of the point located at the north-east corner of the rectangle
 */
data class GeoBounds(val southwest: GeoPoint, val northeast: GeoPoint) : Parcelable {

    /**
     * Both corners must share one geodetic system; a mismatch throws at construction.
     */
    init {
        if (southwest.geodeticSystem != northeast.geodeticSystem) {
            throw IllegalStateException("Geodetic system of both points should be equal.")
        }
    }

    /**
     * Defines GeodeticSystem from points defining GeoBounds.
     */
    val geodeticSystem: GeodeticSystem
        get() = southwest.geodeticSystem

    /**
     * Checks whether both corners are close to the corresponding corners of [another].
     *
     * @param precision Tolerance.
     */
    @JvmOverloads
    fun isCloseTo(another: GeoBounds?, precision: Float = -1f): Boolean {
        // A null argument is never close. Both corners must pass the same tolerance.
        return another != null &&
                northeast.isCloseTo(another.northeast, precision) &&
                southwest.isCloseTo(another.southwest, precision)
    }

    companion object {

        /**
         * Empty <code>GeoBounds</code> object.
         */
        @JvmField
        val EMPTY = GeoBounds(GeoPoint.ZERO, GeoPoint.ZERO)

        @JvmField val CREATOR: Parcelable.Creator<GeoBounds> = BadgeClickListener(27)
    }

    /**
     * Checks whether some point is inside rectangle.
     */
    operator fun contains(point: GeoPoint): Boolean {
        // When the systems differ, both sides are converted to GCJ02 before comparing.
        if (point.geodeticSystem != geodeticSystem) {
            return toGcj02().contains(point.toGcj02())
        }
        // The latitude range is inclusive and assumes southwest lies south of northeast; otherwise
        // it is empty and nothing is contained.
        return point.lat in southwest.latitude..northeast.latitude && contains(point.longitude)
    }
    /**
     * Checks whether some point is inside rectangle by longitude coordinate.
     *
     * @param longitude    longitude value of the point
     * @return whether point is located inside rectangle or not
     */
    private operator fun contains(longitude: Double): Boolean {
        // Example: with southwest 170 and northeast -170, longitudes 175, 180 and -175 are inside,
        // and 0 is not.
        val southwestLongitude = southwest.longitude
        val northeastLongitude = northeast.longitude
        // If the longitude at the northeast point is less than the southwest one,
        // this rectangle is crossing antimeridian
        return if (southwestLongitude <= northeastLongitude) {
            southwestLongitude <= longitude && longitude <= northeastLongitude
        } else {
            // Antimeridian crossing case
            southwestLongitude <= longitude || longitude <= northeastLongitude
        }
    }
    /**
     * Gets GeoBounds center.
     *
     * @return GeoBounds center
     */
    fun getCenter(): GeoPoint {
        val southLatitude = southwest.lat
        val northLatitude = northeast.lat
        // Calculate latitude of the center
        val centerLatitude = (northLatitude + southLatitude) / 2.0
        val eastLongitude = northeast.lng
        val westLongitude = southwest.lng
        // Longitude of the center, crossing the antimeridian aware
        val centerLongitude = if (westLongitude <= eastLongitude) {
            (westLongitude + eastLongitude) / 2
        } else {
            ((eastLongitude + 360.0 + westLongitude) / 2.0)
        }
        return GeoPoint(centerLatitude, centerLongitude, geodeticSystem)
    }

    /**
     * Creates a rectangle whose corners are moved outwards by ([scale] - 1) times
     * the span, without changing position of the center.
     */
    fun scale(scale: Float): GeoBounds {
        // The same offset is applied on both sides, so the span grows by a factor of 2 * scale -
        // 1. Example: a latitude span of 10 with scale 1.5 gives an offset of 5 per side and a
        // span of 20. A scale of 1 keeps the bounds unchanged.
        val horizontalOffset = (northeast.lat - southwest.lat) * (scale - 1)
        val verticalOffset = (northeast.lng - southwest.lng) * (scale - 1)

        return GeoBoundsBuilder().apply {
            extend(
                GeoPoint(
                    northeast.lat + horizontalOffset,
                    northeast.lng + verticalOffset,
                    geodeticSystem))
            extend(
                GeoPoint(
                    southwest.lat - horizontalOffset,
                    southwest.lng - verticalOffset,
                    geodeticSystem))
        }.build()!!
    }

    /**
     * Creates a smallest rectangle that contains current rectangle and
     * [coordinate].
     */
    fun including(coordinate: GeoPoint): GeoBounds {
        // When the systems differ, the result is built in GCJ02.
        if (coordinate.geodeticSystem != geodeticSystem) {
            return toGcj02().including(coordinate.toGcj02())
        }
        // Adjust southern latitude
        val resultSouthLatitude = min(southwest.latitude, coordinate.latitude)
        // Adjust northern latitude
        val resultNorthLatitude = max(northeast.latitude, coordinate.latitude)
        var resultNorthEastLongitude = northeast.longitude
        var resultSouthWestLongitude = southwest.longitude

        // Adjust western or eastern longitude, whichever is nearer
        if (!contains(coordinate.longitude)) {
            // Distances are measured eastwards modulo 360 so the antimeridian is handled. Example:
            // bounds 10..20 and point 25 give west 345 and east 5, so the east edge moves. A tie
            // moves the east edge.
            val distanceToWest = (resultSouthWestLongitude - coordinate.longitude + 360) % 360
            val distanceToEast = (coordinate.longitude - resultNorthEastLongitude + 360) % 360
            if (distanceToWest < distanceToEast) {
                resultSouthWestLongitude = coordinate.longitude
            } else {
                resultNorthEastLongitude = coordinate.longitude
            }
        }
        // The coordinate's system equals this one's here, so the result keeps this system.
        return GeoBounds(GeoPoint(resultSouthLatitude, resultSouthWestLongitude, coordinate.geodeticSystem),
                GeoPoint(resultNorthLatitude, resultNorthEastLongitude, coordinate.geodeticSystem))
    }

    /**
     * Converts GeoBounds to GCJ02 system. If it is already in GCJ02, then converted will be equal to conversion input.
     *
     * @return GeoBounds in GCJ02 geodetic system.
     */
    fun toGcj02(): GeoBounds {
        // WGS84 corners are converted; GCJ02 bounds are returned as the same instance.
        return if (geodeticSystem == GeodeticSystem.WGS84) {
            GeoBounds(southwest.toGcj02(), northeast.toGcj02())
        } else {
            this
        }
    }

    override fun toString(): String {
        return "{ SW: $southwest, NE: $northeast }"
    }

    /**
     * Combines the hash codes of both corners; the order of the corners matters.
     */
    override fun hashCode(): Int {
        // Agrees with equals, since both depend only on the two corners.
        return 31 * southwest.hashCode() + northeast.hashCode()
    }

    /**
     * Bounds are equal when their south-west corners and their north-east corners are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if ((other is GeoBounds)) {
            return southwest == other.southwest && northeast == other.northeast
        }
        return false
    }

    override fun describeContents() = 0

    /**
     * Southwest is written before northeast, and the reading side must read them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        southwest.writeToParcel(dest, flags)
        northeast.writeToParcel(dest, flags)
    }
}
