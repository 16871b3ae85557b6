/*
 * Describes one Wi-Fi access point by SSID, MAC address, security type and a stored flag, and is
 * parcelable through @Parcelize.
 */
package com.garmin.android.wifisettings.data

import android.os.Parcelable
import com.garmin.proto.generated.WifiSetup
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessPoint(val ssid: String, val macAddress: String, val securityType: WifiSetup.SecurityType, val stored: Boolean): Parcelable
