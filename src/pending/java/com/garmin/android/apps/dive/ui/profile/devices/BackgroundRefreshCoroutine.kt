/*
 * Runs UpdateCheckJob as the block of a new coroutine scope and returns once it and any children
 * it launches have finished.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import kotlinx.coroutines.coroutineScope
import softwareupdate.UpdateCheckJob

suspend fun backgroundRefreshCoroutine () {
    coroutineScope(UpdateCheckJob())
}
