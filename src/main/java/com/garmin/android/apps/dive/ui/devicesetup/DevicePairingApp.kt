package com.garmin.android.apps.dive.ui.devicesetup

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Which mobile app to pair for the first time to a device.
 */
enum class DevicePairingApp {
    Dive,
    GCM,
    Golf;

    /**
     * Localized label per app; the when is exhaustive, so a new constant needs a branch here.
     */
    fun getLabel(context: Context): String {
        return when (this) {
            Dive -> context.getString(R.string.devicePairingApp_labelDivingAscent)
            GCM -> context.getString(R.string.devicePairingApp_labelActivityAscent)
            Golf -> context.getString(R.string.devicePairingApp_labelGolfAscent)
        }
    }
}
