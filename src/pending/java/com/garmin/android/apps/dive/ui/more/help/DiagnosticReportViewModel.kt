package com.garmin.android.apps.dive.ui.more.help

import androidx.lifecycle.ViewModel
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model for diagnostic report, which holds the state shown by the UI
 */
class DiagnosticReportViewModel : ViewModel() {
    private val lock = ReentrantLock()
    private lateinit var job: Job
    /**
     * Null until a report state is set; uiState is read-only, so only this view model can change
     * it.
     */
    private val state = MutableStateFlow<DiagnosticReportUi?>(null)
    val uiState = state.asStateFlow()
}
