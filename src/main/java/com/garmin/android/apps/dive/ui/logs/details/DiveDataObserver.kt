/*
 * Suspends while collecting the view model's dive state flow, handing each emitted value to a
 * DiveDetailCollector.
 */
package com.garmin.android.apps.dive.ui.logs.details

class DiveDataObserver(private val viewModel: DiveDataViewModel) {
    suspend fun observe() {
        viewModel.diveStateFlow.collect(DiveDetailCollector(viewModel))
    }
}
