package com.garmin.android.apps.dive.ui.profile.badges

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.dive.util3.ServerResponse

/**
 * BadgeListViewModel
 */
class BadgeListViewModel : ViewModel() {
    /**
     * The fetchers in app.badges publish into these flows, so they are exposed as mutable.
     */
    private val _listState = MutableStateFlow<BadgeListState?>(null)
    val listState: MutableStateFlow<BadgeListState?> get() = _listState
    private val _uiState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val uiState: MutableStateFlow<ServerResponse<Unit>?> get() = _uiState

    /**
     * A null job means its refresh has not been started for this ViewModel.
     */
    var badgesJob : Job? = null
    var repeatableJob : Job? = null
    var dataJob : Job? = null

}
