package com.garmin.android.apps.dive.ui.logs.details

import Hg.E_2

class FenveTixUpdateCoroutine(
    private val viewModel: DiveDataViewModel,
    private val forceRefresh: Boolean,
    private val isOffline: Boolean
) {

    suspend fun run() {
        // Each run builds a fresh DiveDetailLoader with this call's refresh and offline flags.
        E_2.Q { DiveDetailLoader(viewModel, forceRefresh, isOffline).run() }
    }
}
