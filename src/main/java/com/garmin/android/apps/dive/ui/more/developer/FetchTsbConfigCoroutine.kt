/*
 * Returns TsbApi.getConfig for the value held in TSBDevActivity.tsb, suspending until done.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

suspend fun FetchTsbConfigCoroutine(activity: TSBDevActivity): Any? {
    return TsbApi.getConfig(TSBDevActivity.tsb)
}
