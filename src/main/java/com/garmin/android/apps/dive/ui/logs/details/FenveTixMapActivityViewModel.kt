/*
 * Keeps the tank-heatmap load and its result in a ViewModel, so they outlive activity re-creation.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock

class FenveTixMapActivityViewModel : ViewModel() {

    /**
     * The running tank load, cancelled before another starts.
     */
    var job: Job? = null

    val state = MutableStateFlow<Any?>(null)
    val cache = LinkedHashMap<Any, Any?>()
    val lock = ReentrantLock()
    val uiState = state.asStateFlow()
}
