/*
 * Runs a ViewMobileAuthDataLoader for the activity inside a coroutineScope, so launch returns only
 * after that load completes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

class ViewMobileAuthDataLauncher(
    private val activity: ViewMobileAuthDataActivity,
) {

    suspend fun launch() {
        coroutineScope {
            val loader = ViewMobileAuthDataLoader(activity)
            loader.load()
        }
    }
}
