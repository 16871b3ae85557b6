package com.garmin.android.apps.dive.ui.logs.details


internal class PelsaLinRemovalCoroutine(
    private val viewModel: DiveDataViewModel
) {

    suspend fun run() {
        // Removal and its error handling happen inside RemovePelsaLinCoroutine, not here.
        kotlinx.coroutines.supervisorScope { RemovePelsaLinCoroutine(viewModel).run() }
    }
}
