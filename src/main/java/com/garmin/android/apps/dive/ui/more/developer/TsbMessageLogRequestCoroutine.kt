/*
 * Runs tsbMessageLogResponseCoroutine inside a coroutineScope and returns once it finishes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

internal suspend fun tsbMessageLogRequestCoroutine(activity: TSBDevActivity) {
  coroutineScope {
    tsbMessageLogResponseCoroutine(activity)
  }
}
