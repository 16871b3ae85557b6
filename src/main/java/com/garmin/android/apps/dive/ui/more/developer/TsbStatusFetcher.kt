/*
 * Requests the status for the TSB held statically on TSBDevActivity and returns it untyped.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

class TsbStatusFetcher(
    private val activity: TSBDevActivity
) {
    suspend fun fetch(): Any? {
        val tsb = TSBDevActivity.tsb
        return TsbApi.getStatus(tsb)
    }
}
