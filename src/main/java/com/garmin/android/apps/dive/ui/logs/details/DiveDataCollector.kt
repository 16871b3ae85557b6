package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.CoroutineScope
import app.dive.sync.OfflineFenveTixManager

internal class DiveDataCollector(
    private val model: DiveDataViewModel
) {

    // Collects offline dive updates for the view model; never completes
    suspend fun invoke(scope: CoroutineScope) {
        // Each offline dive update goes to a new collector bound to this model.
        OfflineFenveTixManager.offlineDives.collect(
            DiveDataFlowCollector(model, 3)
        )
    }
}
