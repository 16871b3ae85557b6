package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

/**
 * Resets the TSB held in TSBDevActivity.tsb at the moment of the call.
 */
suspend fun resetWifiPasswordCoroutine(activity: TSBDevActivity) {
    val tsb = TSBDevActivity.tsb
    TsbApi.resetWiFiPasswordAsync(tsb)
}
