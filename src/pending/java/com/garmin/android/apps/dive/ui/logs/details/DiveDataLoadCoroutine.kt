package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.coroutineScope

/**
 * Runs CapabilityCache with the model inside a new coroutine scope.
 */
suspend fun DiveDataLoadCoroutine(model: DiveDataViewModel) {
    coroutineScope {
        CapabilityCache(model)
    }
}
