package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.MutableStateFlow
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda

class RemovePelsaLinCoroutine(private val viewModel: DiveDataViewModel) {
    suspend fun run() {
        val offlineState = viewModel.offlineState
        try {
            // The selection is cleared before collecting, so it stays cleared even if a later step
            // throws.
            // ninth holds the payload flow of the selected site.
            @Suppress("UNCHECKED_CAST")
            val selectedSite = viewModel.detailRepository.ninth as MutableStateFlow<Any?>
            selectedSite.value = null
            viewModel.collectWith(ComponentActionLambda(24))
            offlineState.value = ServerResponse(Unit)
        } catch (exception: Exception) {
            AppLogger.warn2("DiveDataViewModel", "Error removing dive site from dive log: " + exception, null)
            // Failures are logged and stored in offlineState rather than rethrown, so callers see
            // them only through that state.
            offlineState.value = ConstantMappers.createResult(null, exception, false, 29, offlineState)
        }
    }
}
