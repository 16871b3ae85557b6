package com.garmin.android.apps.dive.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Suspends until the flow completes, passing every emitted value to collector.
 */
suspend fun collectFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    flow.collect(collector)
}

/**
 * Collects [flow] in [owner]'s lifecycle scope until the owner is destroyed. With a
 * [minActiveState] the collection runs only while the owner is at least in that state and starts
 * again each time it gets back there; with null it runs the whole time.
 */
fun <T> collectFlow(
    owner: LifecycleOwner,
    flow: Flow<T>,
    minActiveState: Lifecycle.State?,
    collector: FlowCollector<T>,
): Job =
    owner.lifecycleScope.launch {
        if (minActiveState == null) {
            flow.collect(collector)
        } else {
            owner.repeatOnLifecycle(minActiveState) { flow.collect(collector) }
        }
    }

/** [collectFlow] with this owner. */
@JvmName("collectFlowOf")
fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    minActiveState: Lifecycle.State?,
    collector: FlowCollector<T>,
): Job = collectFlow(this, flow, minActiveState, collector)
