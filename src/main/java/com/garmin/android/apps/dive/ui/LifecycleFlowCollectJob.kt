/*
 * Collects the flow for the calling coroutine's lifetime when no state is given. Otherwise it uses
 * repeatOnLifecycle, which cancels collection when the activity drops below the state and starts a
 * fresh collect each time the activity reaches the state again.
 */
package com.garmin.android.apps.dive.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> Flow<T>.lifecycleFlowCollectJob(state: Lifecycle.State?, collector: FlowCollector<T>, activity: AppCompatActivity) {
    if (state == null) {
        this.collect(collector)
    } else {
        activity.repeatOnLifecycle(state) {
            this@lifecycleFlowCollectJob.flowCollectJob(collector)
        }
    }
}
