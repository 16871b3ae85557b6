/*
 * Runs DiveDetailLoader's load inside a supervisorScope, passing forceRefresh and isOffline
 * through unchanged.
 */
package com.garmin.android.apps.dive.ui.logs.details


class FenveTixUpdateCoroutine(
    private val viewModel: DiveDataViewModel,
    private val forceRefresh: Boolean,
    private val isOffline: Boolean
) {

    suspend fun run() {
        kotlinx.coroutines.supervisorScope { DiveDetailLoader(viewModel, forceRefresh, isOffline).load() }
    }
}
