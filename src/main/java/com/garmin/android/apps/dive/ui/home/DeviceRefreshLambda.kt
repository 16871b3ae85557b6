package com.garmin.android.apps.dive.ui.home

import app.galmerel.DiveGdiProxy

/**
 * Reads the flag of the GDI proxy configuration that [DeviceImageLoader] checks
 * before it loads the device image.
 */
class DeviceRefreshLambda {

    /**
     * True lets DeviceImageLoader load the device image; false makes it show a fixed drawable.
     */
    suspend operator fun invoke(): Boolean {
        return !DiveGdiProxy.getConfiguration().checkUploadBlocked()
    }
}
