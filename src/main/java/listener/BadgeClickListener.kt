package listener

import android.os.Parcel
import android.os.Parcelable
import app.geo.GeodeticSystem
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.google.android.gms.maps.model.LatLng

/**
 * Shared Parcelable creator of the map adapter's geo types; [type] picks the class that is read
 * back. Each branch reads the fields in the order that the class's writeToParcel writes them.
 */
class BadgeClickListener<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            // Both corners are written inline, southwest first.
            27 -> GeoBounds(GeoPoint.CREATOR.createFromParcel(parcel), GeoPoint.CREATOR.createFromParcel(parcel))
            28 -> GeoPoint(
                parcel.readParcelable<LatLng>(LatLng::class.java.classLoader)!!,
                GeodeticSystem.valueOf(parcel.readString()!!)
            )
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            27 -> arrayOfNulls<GeoBounds>(size)
            28 -> arrayOfNulls<GeoPoint>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<T?>
    }
}
