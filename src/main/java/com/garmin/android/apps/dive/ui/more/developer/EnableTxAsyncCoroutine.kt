/*
 * Suspending wrapper that forwards one call to TsbApi.enableTxAsync.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

internal class EnableTxAsyncCoroutine {

    operator suspend fun invoke() {
        TsbApi.enableTxAsync()
    }
}
