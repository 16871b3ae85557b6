package com.garmin.android.apps.dive.ui

import app.dive.util3.AppLogger
import kotlinx.coroutines.CancellationException

/**
 * Runs one startup step. A step that fails takes its fallback route (reset) instead.
 */
suspend fun blockLaunchJob(task: UiTask) {
    try {
        task.execute()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.error("StartupActivity", "Startup step failed", e)
        task.reset()
    }
}
