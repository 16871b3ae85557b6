package com.garmin.android.apps.dive.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the flow in the activity's scope, restricted to the given lifecycle state when one is set.
public fun <T> AppCompatActivity.collectInLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State?,
    collector: FlowCollector<T>
): Job {
    // The returned Job lets a caller stop collection early. It is also cancelled when the activity
    // is destroyed, because it runs in lifecycleScope.
    return this.lifecycleScope.launch {
        flow.lifecycleFlowCollectJob(state, collector, this@collectInLifecycle)
    }
}
