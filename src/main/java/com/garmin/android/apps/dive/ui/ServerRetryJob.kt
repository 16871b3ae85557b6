/*
 * Suspends while the given startup task's execute step runs.
 */
package com.garmin.android.apps.dive.ui

internal suspend fun UiTask.serverRetryJob() {
    this.execute()
}
