/*
 * Fetches the active account off the main thread and writes its toString into the activity's
 * secondary TextView, or a fixed text when there is none. Any Throwable is logged and its
 * localized message shown instead.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger
import app.util3.AuthenticationHelper

class ViewMobileAuthDataLoader(
    private val activity: ViewMobileAuthDataActivity,
) {

    suspend fun load() {
        try {
            // withContext returns to the caller's dispatcher, so the TextView is updated back on
            // the original context.
            val garminAccount = withContext(Dispatchers.Default) {
                AuthenticationHelper.getActiveAccount()
            }
            (activity.binding.secondary as TextView).text = garminAccount?.toString() ?: "null GarminAccount object"
        } catch (ex: Throwable) {
            AppLogger.error2("ViewMobileAuthDataActivity", "Failed to display garmin account: $ex", null)
            (activity.binding.secondary as TextView).text = ex.localizedMessage
        }
    }
}
