package com.garmin.android.apps.dive.ui.logs.details

class DiveStateObserver(private val model: DiveDataViewModel) {

    suspend fun observe() {
        // Collects only the tagged site flow, passing 2 where DiveDataCombiner passes 1.
        model.detailRepository.pelsaLinHandler.taggedPelsaLin.collect(DiveDataFlowCollector(model, 2))
    }
}
