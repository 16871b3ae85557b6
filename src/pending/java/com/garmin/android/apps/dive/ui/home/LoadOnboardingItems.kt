/*
 * Asks the model whether each paired device serial needs onboarding, in order; the first exception
 * is logged and ends the loop, so later serials go unchecked.
 */
package com.garmin.android.apps.dive.ui.home

import app.devices4.PairedDeviceManager
import app.util8.ComposeHelpers

class LoadAllOnboardingItems(private val model: HomeViewModel)  {
    suspend operator fun invoke() {
        try {
            PairedDeviceManager.getDeviceSerials().forEach { model.isOnboardingNeeded(it) }
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Failed to get onboarding items: ",
                e.message,
                "HomeViewModel",
                null
            )
        }
    }
}
