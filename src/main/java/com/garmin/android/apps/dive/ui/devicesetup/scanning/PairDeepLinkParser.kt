/*
 * Turns a pairing deep link into a DeepLinkDevice and can remember it in the singleton's
 * lastDeepLinkDevice, which persists across calls until it is overwritten.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.net.Uri
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import app.dive.util3.AppLogger

object PairDeepLinkParser {
    var lastDeepLinkDevice: DeepLinkDevice? = null

    /**
     * @param overrideLastDevice Set true to store the parsed device as [lastDeepLinkDevice]
     */
    fun parseDeepLink(uri: Uri?, overrideLastDevice: Boolean): DeepLinkDevice? {
        return try {
            // A null uri or any other path yields null.
            if (uri?.path == "/mobile-link/dive/pair-device" || uri?.path == "/mobile-link/gcm/pair-device") {
                // deviceId is optional and may be null. A non-numeric value such as deviceId=abc
                // throws, and the catch below turns that into a null result.
                val unitId = uri.getQueryParameter("deviceId")?.toLong()
                val pn = uri.getQueryParameter("productNumber") ?: throw java.lang.IllegalArgumentException("Couldn't parse product number")
                // An unsupported product returns null without logging and without touching
                // lastDeepLinkDevice.
                SupportedDevices.findSupportedDevice(pn) ?: return null
                DeepLinkDevice(unitId, pn).also {
                    if (overrideLastDevice) {
                        lastDeepLinkDevice = it
                    }
                    AppLogger.debug("PairDeepLinkHandler", "Scanned QR code for device: $it")
                }
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            AppLogger.error("PairDeepLinkHandler", "Failed to parse pairing deep link uri.", e)
            null
        }
    }
}
