package com.garmin.android.apps.dive.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until the flow completes, passing every emitted value to collector.
 */
suspend fun collectFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    flow.collect(collector)
}
