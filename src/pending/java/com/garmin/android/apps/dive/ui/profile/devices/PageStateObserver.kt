package com.garmin.android.apps.dive.ui.profile.devices

import Hg.B_2
import flows.CombinedFlow
import flows.collectStates

class PageStateObserver(
    private val state: CombinedFlow,
    private val row: DeviceRowView
) : suspend (B_2) -> Unit {
    /**
     * The scope argument is unused. All work is collecting the combined flow into this row.
     */
    override suspend fun invoke(coroutineScope: B_2) {
        state.collectStates(PageStateCollector(row))
    }
}
