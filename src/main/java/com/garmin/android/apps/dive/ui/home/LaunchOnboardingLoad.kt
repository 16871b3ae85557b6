package com.garmin.android.apps.dive.ui.home

import app.devices4.PairedDeviceManager
import app.util8.ComposeHelpers

class LaunchOnboardingLoad(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
         // Load failures are caught and logged here. `forEach` stops at the first exception, so
         // the remaining devices go unchecked.
         kotlinx.coroutines.coroutineScope {
            try {
                PairedDeviceManager.getDeviceSerials().forEach { viewModel.isOnboardingNeeded(it) }
            } catch (e: Exception) {
                ComposeHelpers.logError("Failed to get onboarding items: ", e.message, "HomeViewModel", null)
            }
        }
    }
}
