package com.garmin.android.wifisettings

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import app.crypto.StoredAccessPoints
import theme.ChipStyle
import com.garmin.android.wifisettings.data.DeviceInfo

/**
 * Implemented by the host app and registered through WifiSettingsManager.init. The color methods
 * are composable, so they run only inside composition; onNetworksRetrieved suspends and needs a
 * coroutine.
 */
interface WifiSettingsDelegate {
    /**
     * Returns the custom colors to use for the given theme mode.
     */
    @Composable
    fun getCustomColors(isInDarkMode: Boolean): ChipStyle

    /**
     * Returns a [TextSelectionColors] to be used for styling UI components.
     */
    @Composable
    fun getTextSelectionColors(): TextSelectionColors

    /**
     * Called when networks are returned for a device.
     *
     * @param deviceInfo The info needed to identify the device the networks were retrieved from.
     * @param networks The networks that were found for the device.
     */
    suspend fun onNetworksRetrieved(deviceInfo: DeviceInfo, networks: StoredAccessPoints)
}
