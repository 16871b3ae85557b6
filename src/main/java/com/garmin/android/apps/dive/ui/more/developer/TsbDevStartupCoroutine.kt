/*
 * Runs ResetSonarCoroutine for the TSBDevActivity as the block of a child coroutine scope,
 * suspending until it completes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class TsbDevStartupCoroutine(
    private val activity: TSBDevActivity
) {
    suspend fun run() {
        coroutineScope(ResetSonarCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
