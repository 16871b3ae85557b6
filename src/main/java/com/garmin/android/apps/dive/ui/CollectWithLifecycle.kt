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
 * Collects [flow] into [collector] while [owner] is at least in [state] (STARTED when null).
 * Collection stops below that state, restarts when it is reached again, and ends with the owner.
 */
fun <T> collectWithLifecycle(
    owner: LifecycleOwner,
    flow: Flow<T>,
    state: Lifecycle.State?,
    collector: FlowCollector<T>
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state ?: Lifecycle.State.STARTED) {
        flow.collect(collector)
    }
}
