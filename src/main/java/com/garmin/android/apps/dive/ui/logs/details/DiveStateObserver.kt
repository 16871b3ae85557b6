package com.garmin.android.apps.dive.ui.logs.details

class DiveStateObserver(private val model: DiveDataViewModel) {

    suspend fun observe() {
        // Collects the server fetch's detail response, passing 2 where DiveDataCombiner passes 1: only its error is kept.
        model.detailRepository.detailHolder.collect(DiveDataFlowCollector(model, 2))
    }
}
