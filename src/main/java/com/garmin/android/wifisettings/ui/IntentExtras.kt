package com.garmin.android.wifisettings.ui

import android.content.Intent
import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.proto.generated.WifiSetup
import java.io.Serializable

/*
 * The extras that the Wi-Fi screens are started with: the device under "deviceInfo", and the
 * network under "accessPoint" (an AccessPoint from the scan list, or a stored access point of
 * the device). A missing required extra throws.
 */

internal fun Intent.getDeviceInfo(): DeviceInfo =
    IntentCompat.getParcelableExtra(this, "deviceInfo", DeviceInfo::class.java)!!

internal fun Intent.getAccessPoint(): AccessPoint =
    IntentCompat.getParcelableExtra(this, "accessPoint", AccessPoint::class.java)!!

internal fun Intent.getStoredAccessPoint(): WifiSetup.StoredAccessPoint =
    IntentCompat.getSerializableExtra(this, "accessPoint", WifiSetup.StoredAccessPoint::class.java)!!

/** A proto value (message or enum) put as a Serializable extra, or null when there is none. */
internal inline fun <reified T : Serializable> Intent.getProtoParcelableExtra(name: String): T? =
    IntentCompat.getSerializableExtra(this, name, T::class.java)
