/*
 * Declares the same AppPackage, GCMDeepLink and GCMGatewayRequestType enums as the
 * reusablecomponents PackageUtil, with identical package names. It has none of the launch helpers.
 */
package com.garmin.util

import org.slf4j.LoggerFactory

object PackageUtil {

    /**
     * The logger is never read, which is why the unused warning is suppressed.
     */
    @Suppress("unused")
    private val logger = LoggerFactory.getLogger("PackageUtil")

    enum class AppPackage {
        Dive,
        GCM,
        CIQ,
        Golf;

        val packageName: String
            get() = when (this) {
                Dive -> "com.garmin.android.apps.dive"
                GCM -> "com.garmin.android.apps.connectmobile"
                CIQ -> "com.garmin.jaldaren"
                Golf -> "com.garmin.android.apps.golf"
            }
    }

    enum class GCMDeepLink {
        Connections
    }

    enum class GCMGatewayRequestType {
        DeviceList, DeviceSettings, DevicePairing, GolfScoreCardList, AddDeviceBicFlow, GarminPay
    }
}
