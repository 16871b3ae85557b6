/*
 * Rebuilds an AccessPointKey from a non-null string followed by a SecurityType enum name; a null
 * string or an unknown name throws.
 */
package wifisettings

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.proto.generated.WifiSetup

class AccessPointKeyCreator : Parcelable.Creator<AccessPointKey> {
    override fun createFromParcel(parcel: Parcel) =
        AccessPointKey(parcel.readString()!!, WifiSetup.SecurityType.valueOf(parcel.readString()!!))

    override fun newArray(size: Int) = arrayOfNulls<AccessPointKey>(size)
}
