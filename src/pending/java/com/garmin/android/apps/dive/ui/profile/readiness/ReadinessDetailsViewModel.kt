package com.garmin.android.apps.dive.ui.profile.readiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dive.util3.launchSafely
import app.readiness2.loadRecentDives
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state stays null until loading fills it, so collectors must handle null as not yet loaded.
 */
class ReadinessDetailsViewModel : ViewModel() {

    /** A backing state flow. */
    private val _readinessDetailState = MutableStateFlow<ReadinessDetailState?>(null)

    /** The public state flow that can be collected from. */
    val readinessDetailsState = _readinessDetailState.asStateFlow()

    /** Cache of loaded readiness values. */
    val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()

    /**
     * Loading starts once per ViewModel, not per activity instance, so rotation does not trigger a
     * reload here.
     */
    init {
        viewModelScope.launchSafely { loadRecentDives(this@ReadinessDetailsViewModel) }
    }
}
