/*
 * Immutable Parcelable value for one Wi-Fi network; passwordIsHex stays false unless the editor's
 * save step sets it.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize


@Parcelize
data class WifiNetwork(
    val name: String,
    val security: WifiSecurityType,
    val password: String?,
    val passwordIsHex: Boolean = false
) : Parcelable
