package com.garmin.android.apps.dive.ui.profile.readiness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.readiness2.recentDiveLoadCoroutine
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The state stays null until loading fills it, so collectors must handle null as not yet loaded.
 */
class ReadinessDetailsViewModel : ViewModel() {

    /** A backing state flow: the most recent dive. */
    val mutableState = MutableStateFlow<DiveActivity?>(null)

    /** The public state flow that can be collected from. */
    val state = mutableState.asStateFlow()

    /** Cache of loaded readiness values. */
    val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()

    /**
     * Loading starts once per ViewModel, not per activity instance, so rotation does not trigger a
     * reload here. The load catches its own failures.
     */
    init {
        viewModelScope.launch { recentDiveLoadCoroutine(this@ReadinessDetailsViewModel) }
    }
}
