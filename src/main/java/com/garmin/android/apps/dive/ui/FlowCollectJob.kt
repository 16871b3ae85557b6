/*
 * Suspends until the flow completes, handing each value to the collector.
 */
package com.garmin.android.apps.dive.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> Flow<T>.flowCollectJob(collector: FlowCollector<T>) {
    this.collect(collector)
}
