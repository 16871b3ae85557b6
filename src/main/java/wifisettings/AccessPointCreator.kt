/*
 * Rebuilds an AccessPoint from a Parcel by reading two strings, a SecurityType enum name and an
 * int flag, in the order they were written.
 */
package wifisettings

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.proto.generated.WifiSetup

class AccessPointCreator: Parcelable.Creator<AccessPoint> {
    override fun createFromParcel(parcel: Parcel): AccessPoint {
        // The !! checks throw if the first or third string is null, and valueOf throws on an
        // unknown name.
        return AccessPoint(
            parcel.readString()!!,
            parcel.readString(),
            WifiSetup.SecurityType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

    }

    override fun newArray(size: Int): Array<AccessPoint?> {
        return arrayOfNulls(size)
    }
}
