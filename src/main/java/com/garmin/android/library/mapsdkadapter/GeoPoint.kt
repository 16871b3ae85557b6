package com.garmin.android.library.mapsdkadapter

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import app.geo.COMPLEX_CHINA_LATLNG_BOUNDS
import app.geo.COMPLEX_CHINA_POLYGON
import app.geo.CoordinateConverter
import app.geo.GeodeticSystem
import app.geo.HONGKONG_LATLNG_BOUNDS
import app.geo.HONGKONG_POLYGON
import app.geo.MapProvider
import app.geo.TAIWAN_LATLNG_BOUNDS
import app.geo.TAIWAN_POLYGON
import app.geo.containsPoint
import app.geo.isInChina
import listener.BadgeClickListener
import location.isWithinTolerance
import app.dive.util.DiveUtils

/**
 * Represents a pair of geographic coordinates, with latitude and longitude in degrees.
 *
 * @property latitude  latitude value in degrees
 * @property longitude longitude value in degrees
 */
data class GeoPoint(val latLng: LatLng, val geodeticSystem: GeodeticSystem):
    Parcelable {

    companion object {
        /**
         * The origin, always in WGS84.
         */
        val ZERO = GeoPoint(0.0, 0.0, GeodeticSystem.WGS84)
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = BadgeClickListener(28)
    }

    /**
     * Google maps treat points inside China as GCJ02. Baidu maps do so for Hong Kong, Taiwan and
     * the China polygon. Every other provider yields WGS84.
     */
    internal constructor(latLng: LatLng, mapProvider: MapProvider) : this(
            latLng,
            when {
                (mapProvider == MapProvider.GOOGLE) ->
                    if(isInChina(latLng)) { GeodeticSystem.GCJ02 } else { GeodeticSystem.WGS84 }
                (mapProvider == MapProvider.BAIDU) ->
                    when {
                        // The bounding box is checked first so the polygon test runs only for
                        // points inside the box.
                        HONGKONG_LATLNG_BOUNDS.contains(latLng) && containsPoint(HONGKONG_POLYGON, latLng)  -> GeodeticSystem.GCJ02
                        TAIWAN_LATLNG_BOUNDS.contains(latLng) && containsPoint(TAIWAN_POLYGON, latLng)        -> GeodeticSystem.GCJ02
                        COMPLEX_CHINA_LATLNG_BOUNDS.contains(latLng) && containsPoint(COMPLEX_CHINA_POLYGON, latLng)    -> GeodeticSystem.GCJ02
                        else -> GeodeticSystem.WGS84
                    }
                else -> GeodeticSystem.WGS84
            })

    constructor(latitude: Double, longitude: Double, geodeticSystem: GeodeticSystem):
            this(LatLng(latitude, longitude), geodeticSystem)

    /**
     * Constructs <code>GeoPoint</code> with given params and detects its geodetic system via bounds.
     * If <code>GeoPoint</code> is in China bounds, geodetic system would be GCJ02. WGS84 otherwise.
     */
    constructor(latitude: Double, longitude: Double, mapProvider: MapProvider):
        this(LatLng(latitude, longitude), mapProvider)

    val latitude get() = latLng.latitude
    val longitude get() = latLng.longitude

    /**
     * lat and lng are aliases of latitude and longitude.
     */
    val lat get() = latLng.latitude
    val lng get() = latLng.longitude

    /**
     * Is it possible to reach current point using given geodetic system and precision.
     *
     * @param precision Tolerance.
     * If <code>GeodeticSystem</code>s of two points differ, more offset appears by converting.
     * Given precision should consider this case or take advantage of GeodeticSystem pre-conversion.
     */
    @JvmOverloads
    fun isCloseTo(another: GeoPoint, precision: Float = -1f): Boolean {
        // Points in different systems are compared after converting both to GCJ02.
        return if (geodeticSystem == another.geodeticSystem) {
            isWithinTolerance(latLng, another.latLng, precision)
        } else {
            isWithinTolerance(toGcj02().latLng, another.toGcj02().latLng, precision)
        }
    }

    /**
     * Transforms point to selected geodetic system.
     */
    fun transformed(geodeticSystem: GeodeticSystem): GeoPoint? {
        // The same system returns this instance. Only GCJ02 is a possible target; any other
        // returns null.
        return if (this.geodeticSystem == geodeticSystem) {
            this
        } else {
            // Only transformation to GCJ02 is supported.
            return when (geodeticSystem) {
                GeodeticSystem.GCJ02 -> GeoPoint(CoordinateConverter.transform(lat, lng), GeodeticSystem.GCJ02)
                else -> null
            }
        }
    }

    /**
     * Gives account for different geodetic systems: if they differ, both points are converted to GCJ02 first.
     *
     * @return distance between current <code>GeoPoint</code> and [point] in meters
     */
    fun distanceTo(point: GeoPoint): Float {
        return if (geodeticSystem == point.geodeticSystem) {
            // Points in different systems are measured after converting both to GCJ02.
            DiveUtils.distanceBetween(latLng, point.latLng)
        } else {
            val converted = point.toGcj02()
            DiveUtils.distanceBetween(toGcj02().latLng, converted.latLng)
        }
    }

    /**
     * Converts WGS84 coordinate system to GCJ02. If it is already in GCJ02, then converted will be equal to input.
     *
     * @return geo point in GCJ02 geodetic system.
     */
    fun toGcj02(): GeoPoint {
        // This never throws, because a GCJ02 target always yields a point.
        return this.transformed(GeodeticSystem.GCJ02)!!
    }

    override fun toString(): String {
        // Six decimals, formatted with the default locale, so the decimal separator may be a
        // comma.
        return String.format("(lat:%4.6f, lng:%4.6f, sys:%s)", lat, lng, geodeticSystem)
    }

    override fun describeContents() = 0

    /**
     * The system is written by enum name after the LatLng, so renaming a constant changes what is
     * written and the reader must match this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(latLng, flags)
            writeString(geodeticSystem.name)
        }
    }
}
