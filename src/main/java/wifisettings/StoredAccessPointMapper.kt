/*
 * Maps a stored access point to a key of its SSID and security type.
 */
package wifisettings

import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.proto.generated.WifiSetup

fun WifiSetup.StoredAccessPoint.toAccessPointKey() =
    AccessPointKey(ssid, securityType)
