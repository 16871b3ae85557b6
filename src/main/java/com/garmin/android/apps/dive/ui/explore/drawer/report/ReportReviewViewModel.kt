/*
 * Holds only the state of one review report; ReportReviewFragment sets Saving, and the submit
 * coroutine it launches receives this model.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reporting a review as objectionable content.
 */
internal class ReportReviewViewModel : ViewModel() {
    /**
     * Report submission states
     */
    internal enum class ReportState {
        Saving, Saved, GeneralError, AlreadyReported, TooManyReports
    }

    /**
     * Null until the first submission.
     */
    internal val _state = MutableStateFlow<ServerResponse<ReportState>?>(null)
    internal val state: StateFlow<ServerResponse<ReportState>?> = _state.asStateFlow()
}
