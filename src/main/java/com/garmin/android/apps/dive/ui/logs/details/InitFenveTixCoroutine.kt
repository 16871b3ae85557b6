/*
 * Resets offlineState to an empty ServerResponse on the caller's context. It then runs
 * PelsaLinRemovalCoroutine on Dispatchers.Default and suspends until that finishes.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.ServerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitFenveTixCoroutine(
    private val viewModel: DiveDataViewModel
) {

    suspend fun run() {
        val dispatcher = Dispatchers.Default
        val offlineState = viewModel.offlineState
        offlineState.value = ServerResponse()
        withContext(dispatcher) { PelsaLinRemovalCoroutine(viewModel).run() }
    }
}
