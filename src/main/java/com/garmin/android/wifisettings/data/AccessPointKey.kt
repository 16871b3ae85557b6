/*
 * Keys a network by SSID and security type only, so data-class equality matches entries that
 * differ in MAC address.
 */
package com.garmin.android.wifisettings.data

import android.os.Parcelable
import com.garmin.proto.generated.WifiSetup
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessPointKey(val ssid: String, val securityType: WifiSetup.SecurityType): Parcelable {
    companion object
}
