/*
 * Fetches the TSB config on a background dispatcher and shows it in the activity's text view. Any
 * exception is logged and shown as error text instead of propagating.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun TSBDevActivity.loadTsbConfig() {
    coroutineScope {
        try {
            // The old output is cleared first, so a stale response never stays on screen during
            // the request.
            tsbTextView.text = ""

            // Only the request leaves the caller's dispatcher. The view updates after it run back
            // on the caller, which therefore must be the main thread.
            val config: TsbConfig = withContext(Dispatchers.Default) {
                TsbApi.getConfig(tsb)
            }

            tsbTextView.text = "CONFIG RESPONSE: $config"
            showSuccessSnackbar()
        } catch (e: Exception) {
            logAndShowMessage("Get cfg failed: ${e.message}")
            tsbTextView.text = "CONFIG ERROR: ${e.localizedMessage}"
        }
    }
}
