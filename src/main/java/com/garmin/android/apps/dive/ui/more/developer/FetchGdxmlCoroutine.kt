/*
 * Suspends on TsbApi.getGdxml and returns its result untyped.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

suspend fun FetchGdxmlCoroutine(): Any? {
    return TsbApi.getGdxml()
}
