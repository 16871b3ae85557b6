/*
 * Suspend function that collects the combined page-state flow into a PageStateCollector bound to
 * the given row.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import kotlinx.coroutines.CoroutineScope
import flows.CombinedFlow
import flows.collectStates

class PageStateObserver(
    private val state: CombinedFlow,
    private val row: DeviceRowView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.collectStates(PageStateCollector(row))
    }
}
