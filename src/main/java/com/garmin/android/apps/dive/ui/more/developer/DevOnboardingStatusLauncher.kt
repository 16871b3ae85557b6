/*
 * Runs a DevOnboardingStatusLoader for the given activity inside a coroutineScope, so launch
 * suspends until that load has finished.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

class DevOnboardingStatusLauncher(
    private val activity: DevOnboardingStatusActivity,
    private val forceRefresh: Boolean,
) {

    suspend fun launch() {
        coroutineScope {
            val loader = DevOnboardingStatusLoader(activity, forceRefresh)
            loader.load()
        }
    }
}
