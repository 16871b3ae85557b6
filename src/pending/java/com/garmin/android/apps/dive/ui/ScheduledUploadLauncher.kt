/*
 * Wraps ScheduledUploadCoroutine in a coroutineScope, so run returns only after the upload attempt
 * finishes.
 */
package com.garmin.android.apps.dive.ui

import kotlinx.coroutines.coroutineScope

class ScheduledUploadLauncher(private val requestLogger: RequestLogger) {

    suspend fun run() {
        coroutineScope { ScheduledUploadCoroutine(requestLogger).run() }
    }
}
