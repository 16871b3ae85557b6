package com.garmin.android.apps.dive.ui.more.help

import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model for diagnostic report, which holds the state shown by the UI
 */
class DiagnosticReportViewModel : ViewModel() {
    val lock = ReentrantLock()
    /** The running report submission, if any; guarded by [lock]. */
    var submitJob: Job? = null
    /**
     * Null until a report is submitted; uiState is the read-only view of it for the screen.
     */
    val state = MutableStateFlow<ServerResponse<Unit>?>(null)
    val uiState = state.asStateFlow()
}
