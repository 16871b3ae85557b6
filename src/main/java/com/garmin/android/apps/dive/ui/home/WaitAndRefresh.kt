/*
 * Suspends in the offline manager's delayed refresh, using the given milliseconds.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.sync.OfflineFenveTixManager

class WaitAndRefresh(private val delayMillis: Long) {
    suspend operator fun invoke() {
        OfflineFenveTixManager.refreshAfterDelay(delayMillis)
    }
}
