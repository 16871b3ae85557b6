/*
 * Invoking an instance passes its stored delayMillis to OfflineFenveTixManager.runDelayed and
 * suspends until that call returns.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.sync.OfflineFenveTixManager

class DelayedAction(private val delayMillis: Long) {

    suspend operator fun invoke() {
        OfflineFenveTixManager.runDelayed(delayMillis)
    }
}
