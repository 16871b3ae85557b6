/*
 * Fetches dives from OfflineFenveTixManager and returns the result untyped, as Any?.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.sync.OfflineFenveTixManager

class DeviceDataLoadJob {
    suspend fun run(): Any? {
        return OfflineFenveTixManager.fetchDives()
    }
}
