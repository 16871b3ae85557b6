/*
 * Holds one dive's DiveDataState in a StateFlow, exposed as LiveData tied to viewModelScope, and
 * starts a LoadDiveDataTask on the IO dispatcher when no detail is present yet.
 */
package com.garmin.android.apps.dive.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import common.DiveDataState
import common.LoadDiveDataTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model holding the state of a dive detail.
 */
class DiveDataViewModel(detail: DiveDetail?) : ViewModel() {
    /**
     * Seeded with a state only when a detail is passed in; otherwise null until loaded.
     */
    val stateFlow = MutableStateFlow<DiveDataState?>(detail?.let { DiveDataState(it) })
    val liveData: LiveData<DiveDataState?> = stateFlow.asLiveData(viewModelScope.coroutineContext)
    fun loadDetail(diveId: Long?, isLocal: Boolean, syncQuiverActivityId: Long?) {
        val state = stateFlow.value

        // Abort if a detail is already loaded
        if (state?.detail != null) {
            return
        }

        // Each call made while no detail is present starts its own task; the view model itself is
        // handed to the task.
        viewModelScope.launch(context = Dispatchers.IO) {
            LoadDiveDataTask(diveId, syncQuiverActivityId, this@DiveDataViewModel, isLocal)
        }
    }
}
