/*
 * Runs PrimaryOnboardingLauncher for the DeveloperActivity inside a child coroutine scope, which
 * returns only once the launcher finishes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

internal class DeveloperStartupCoroutine(
    private val activity: DeveloperActivity
) {
    suspend fun run() {
        coroutineScope {
            PrimaryOnboardingLauncher(activity).run()
        }
    }
}
