/*
 * Holds a dive's entry and exit positions and an optional location name. The positions are
 * serialized through LocationSerializer, and the whole object can be passed as an Android
 * Parcelable. The center getter turns the two positions into one map point. Writing to a Parcel
 * and the nested Creator must keep the same field order: entry, exit, then the name, with each
 * position preceded by a presence flag.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import app.measurement.LocationSerializer
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DiveLocation(
    @Serializable(with = LocationSerializer::class)
    var entryLoc: Location? = null,
    @Serializable(with = LocationSerializer::class)
    var exitLoc: Location? = null,
    var location: String? = null
) : Parcelable {
    /**
     * Returns null only when both positions are null. With only an entry it returns that entry
     * clamped by safe, and with both it returns their great-circle midpoint, also clamped.
     */
    val center: LatLng?
        get() {
            var entryLatLng = entryLoc?.run {
                LatLng(latitude, longitude)
            }

            var exitLatLng = exitLoc?.run {
                LatLng(latitude, longitude)
            }

            // Without an entry point the exit point is returned as it is
            if (entryLoc != null) {
                if (exitLoc != null) {
                    // Spherical interpolation halfway between the entry and exit points
                    val from = entryLatLng!!
                    val to = exitLatLng!!
                    val fromLat = Math.toRadians(from.latitude)
                    val fromLng = Math.toRadians(from.longitude)
                    val toLat = Math.toRadians(to.latitude)
                    val toLng = Math.toRadians(to.longitude)
                    val cosFromLat = cos(fromLat)
                    val cosToLat = cos(toLat)
                    val sinHalfLat = sin((fromLat - toLat) * 0.5)
                    val sinHalfLng = sin((fromLng - toLng) * 0.5)
                    // Haversine form of the central angle in radians between the two points; for
                    // (0,0) and (0,90) it gives π/2.
                    val angle = asin(
                        sqrt(cosToLat * (cosFromLat * (sinHalfLng * sinHalfLng)) + sinHalfLat * sinHalfLat)
                    ) * 2.0
                    val sinAngle = sin(angle)
                    // A sine below 1e-06 means the points coincide or are nearly opposite, where
                    // the weights below would divide by almost zero, so the plain average of the
                    // degree values is used instead.
                    entryLatLng = if (sinAngle < 1e-06) {
                        LatLng(
                            (to.latitude - from.latitude) * 0.5 + from.latitude,
                            (to.longitude - from.longitude) * 0.5 + from.longitude
                        )
                    } else {
                        // Both weights are sin(angle/2)/sin(angle) because the interpolation
                        // fraction is one half; the points become unit vectors, are summed with
                        // these weights and are converted back to degrees. For (0,0) and (0,90):
                        // weights 0.7071, x = y = 0.7071, z = 0, giving latitude 0 and longitude
                        // 45.
                        val fromWeight = sin(0.5 * angle) / sinAngle
                        val toWeight = sin(0.5 * angle) / sinAngle
                        val fromFactor = cosFromLat * fromWeight
                        val toFactor = cosToLat * toWeight
                        val x = cos(fromLng) * fromFactor + cos(toLng) * toFactor
                        val y = sin(toLng) * toFactor + sin(fromLng) * fromFactor
                        val z = sin(toLat) * toWeight + sin(fromLat) * fromWeight
                        LatLng(
                            Math.toDegrees(atan2(z, sqrt(y * y + x * x))),
                            Math.toDegrees(atan2(y, x))
                        )
                    }
                }
                exitLatLng = entryLatLng?.safe()
            }
            return exitLatLng
        }

    /**
     * A position that is present but whose isValid is false does not count.
     */
    val hasLocation: Boolean get() = entryLoc?.isValid == true || exitLoc?.isValid == true

    /**
     * Ignores the location name; when other is null, the result is true only if both positions
     * here are null.
     */
    fun hasSameCoordinatesAs(other: DiveLocation?): Boolean {
        return entryLoc == other?.entryLoc && exitLoc == other?.exitLoc
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The 0/1 flag tells createFromParcel whether a Location follows, so the write and
            // read order must stay identical.
            if (entryLoc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                entryLoc!!.writeToParcel(this, flags)
            }
            if (exitLoc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                exitLoc!!.writeToParcel(this, flags)
            }
            writeString(location)
        }
    }

    class Creator : Parcelable.Creator<DiveLocation> {
        override fun createFromParcel(parcel: Parcel): DiveLocation {
            return DiveLocation(
                entryLoc = if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(
                    parcel
                ),
                exitLoc = if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(
                    parcel
                ),
                location = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiveLocation?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiveLocation> = Creator()
    }
}
