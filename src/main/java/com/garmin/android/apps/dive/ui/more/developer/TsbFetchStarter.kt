/*
 * Runs FetchTsbsCoroutine for the TSBDevActivity within a child coroutine scope and waits for it.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

internal class TsbFetchStarter(
    private val activity: TSBDevActivity
) {
    suspend fun run() {
        coroutineScope {
            FetchTsbsCoroutine(activity).run()
        }
    }
}
