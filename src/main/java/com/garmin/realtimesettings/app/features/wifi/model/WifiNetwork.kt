/*
 * Parcelable value for one Wi-Fi network: its name, security type, optional password, and whether
 * that password is hex (false by default).
 */
package com.garmin.realtimesettings.app.features.wifi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType as RtsWifiSecurityType

@Parcelize
data class WifiNetwork(
    val name: String,
    val security: RtsWifiSecurityType,
    val password: String?,
    val passwordIsHex: Boolean = false,
) : Parcelable
