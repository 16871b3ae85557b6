/*
 * Runs EmailLogsCoroutine's run for the activity inside a coroutineScope.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

internal suspend fun developerStartupCoroutine2(activity: DeveloperActivity) {
  coroutineScope {
    EmailLogsCoroutine(activity).run()
  }
}
