/*
 * Holds one heatmap cluster: a center Location and an integer weight. It is read through kotlinx
 * serialization and passed between Android components as a Parcelable. toWeightedGeoPoint turns it
 * into a map point for drawing. writeToParcel and CREATOR must agree on field order: a presence
 * flag and then the value for the center, followed by the same pair for the weight.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeodeticSystem
import app.measurement.LocationSerializer
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.WeightedGeoPoint
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class HeatmapClusterAPIModel(
    // lon & lat
    @Serializable(with = LocationSerializer::class)
    val clusterCenter: Location?,
    val weight: Int?
): Parcelable {
    /**
     * Returns null unless both fields are set. A weight of 7 becomes intensity 7.0 at the center's
     * latitude and longitude, tagged as WGS84.
     */
    fun toWeightedGeoPoint(): WeightedGeoPoint? {
        return if (clusterCenter != null && weight != null) {
            WeightedGeoPoint(
                location = GeoPoint(
                    latLng = LatLng(clusterCenter.latitude, clusterCenter.longitude),
                    geodeticSystem = GeodeticSystem.WGS84,
                ),
                intensity = weight.toDouble()
            )
        } else {
            null
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Writes 0 for an absent value, or 1 followed by the value, so createFromParcel knows
        // whether a value follows to read.
        if (clusterCenter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clusterCenter.writeToParcel(dest, flags)
        }

        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeatmapClusterAPIModel> {
            override fun createFromParcel(parcel: Parcel): HeatmapClusterAPIModel {
                // Arguments are evaluated in order, so the center's flag and body are consumed
                // before the weight's flag, matching writeToParcel.
                return HeatmapClusterAPIModel(
                    clusterCenter = if (parcel.readInt() != 0) parcelableCreator<Location>().createFromParcel(parcel) else null,
                    weight = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<HeatmapClusterAPIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
