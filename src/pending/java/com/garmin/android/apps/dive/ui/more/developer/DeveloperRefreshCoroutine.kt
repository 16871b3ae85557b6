/*
 * Runs DeveloperActivityCoroutine for the DeveloperActivity on the main dispatcher, so it may
 * touch views whatever dispatcher the caller uses.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeveloperRefreshCoroutine(
    private val activity: DeveloperActivity
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            DeveloperActivityCoroutine(activity).run()
        }
    }
}
