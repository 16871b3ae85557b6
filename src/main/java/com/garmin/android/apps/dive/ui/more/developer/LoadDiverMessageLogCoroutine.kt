/*
 * Runs DiverMessageLogCoroutine in its own coroutineScope and returns its Unit result.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

suspend fun LoadDiverMessageLogCoroutine(activity: TSBDevActivity): Any {
    return coroutineScope {
        DiverMessageLogCoroutine(activity)
    }
}
