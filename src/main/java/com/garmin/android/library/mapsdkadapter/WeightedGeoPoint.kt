package com.garmin.android.library.mapsdkadapter

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeodeticSystem
import app.geo.ParcelCreator

/**
 * Represents a geodesic coordinate location with a weight.
 * @param location the latitude and longitude location as [GeoPoint]
 * @param intensity the weight of the [WeightedGeoPoint]
 */
data class WeightedGeoPoint(
    val location: GeoPoint,
    val intensity: Double = 1.0
) : Parcelable {

    val geodeticSystem: GeodeticSystem
        get() = location.geodeticSystem

    val lat: Double
        get() = location.lat

    val lng: Double
        get() = location.lng

    override fun describeContents(): Int = 0

    /**
     * The location fields are written first, then intensity. The CREATOR must read them in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        location.writeToParcel(dest, flags)
        dest.writeDouble(intensity)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WeightedGeoPoint> = ParcelCreator(0) as Parcelable.Creator<WeightedGeoPoint>
    }
}
