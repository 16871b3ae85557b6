package creators

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.MapOptions

/**
 * Parcelable creator; [type] picks the class that is read back. Each branch reads the fields in
 * the order that the class's writeToParcel writes them: a nullable value is a 0/1 presence int
 * followed by the value.
 */
class MapOptionsCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            29 -> MapOptions(
                mapType = parcel.readInt(),
                liteMode = parcel.readInt() != 0,
                cameraTarget = if (parcel.readInt() != 0) GeoPoint.CREATOR.createFromParcel(parcel) else null,
                cameraZoom = parcel.readFloat(),
                compassEnabled = readBoolean(parcel),
                scrollGesturesEnabled = readBoolean(parcel),
                rotateGesturesEnabled = readBoolean(parcel),
                zoomControlsEnabled = readBoolean(parcel),
                zoomGesturesEnabled = readBoolean(parcel),
                tiltGesturesEnabled = readBoolean(parcel),
                mapToolbarEnabled = readBoolean(parcel),
                clusterTypeCount = if (parcel.readInt() != 0) parcel.readInt() else null
            )
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            29 -> arrayOfNulls<MapOptions>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<T?>
    }

    private fun readBoolean(parcel: Parcel): Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
}
