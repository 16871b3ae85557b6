package com.garmin.android.apps.dive.ui.logs.details

import Hg.E_2

internal class PelsaLinRemovalCoroutine(
    private val viewModel: DiveDataViewModel
) {

    suspend fun run() {
        // Removal and its error handling happen inside RemovePelsaLinCoroutine, not here.
        E_2.Q { RemovePelsaLinCoroutine(viewModel).run() }
    }
}
