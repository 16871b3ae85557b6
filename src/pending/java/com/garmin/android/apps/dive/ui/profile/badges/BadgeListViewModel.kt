package com.garmin.android.apps.dive.ui.profile.badges

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * BadgeListViewModel
 */
class BadgeListViewModel : ViewModel() {
    /**
     * Only read-only views are exposed. The mutable flows stay private to this ViewModel.
     */
    private val _listState = MutableStateFlow<BadgeListState?>(null)
    val listState: StateFlow<BadgeListState?> get() = _listState
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> get() = _uiState

    /**
     * A null job means its refresh has not been started for this ViewModel.
     */
    var badgesJob : Job? = null
    var repeatableJob : Job? = null
    var dataJob : Job? = null

}
