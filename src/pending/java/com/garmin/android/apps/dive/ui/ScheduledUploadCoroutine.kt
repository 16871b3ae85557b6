/*
 * Runs ListPayload with the shared request logger on the IO dispatcher, and reports any thrown
 * Exception to the logger's onFailure instead of propagating it.
 */
package com.garmin.android.apps.dive.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduledUploadCoroutine(private val requestLogger: RequestLogger) {

    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { ListPayload(requestLogger).run() }
        } catch (e: Exception) {
            requestLogger.onFailure()
        }
    }
}
