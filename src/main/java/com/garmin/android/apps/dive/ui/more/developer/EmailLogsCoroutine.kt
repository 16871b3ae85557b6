/*
 * Sends the app logs through DiveUtil.logUtil from the DeveloperActivity, logging any exception as
 * an error instead of letting it propagate.
 */
package com.garmin.android.apps.dive.ui.more.developer

import logging.LogUtil
import app.dive.util3.DiveUtil

internal class EmailLogsCoroutine(private val activity: DeveloperActivity) {

    suspend fun run() {
        try {
            DiveUtil.logUtil.sendLogs(activity)
        } catch (e: Exception) {
            LogUtil.logError("Failed to email logs: ", e.message, "DeveloperActivity", null)
        }
    }
}
