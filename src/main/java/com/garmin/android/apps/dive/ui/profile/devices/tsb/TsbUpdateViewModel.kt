/*
 * Keeps the install result for one TSB unit and exposes it, together with the manager's shared
 * progress map, as LiveData. If the unit already has an active job when the view model is built,
 * it waits for that job and stores its result. A screen opened during an install therefore still
 * receives the result.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.tsb.TsbUpdateManager

class TsbUpdateViewModel(val tsb: Tsb) : ViewModel() {
    val stateFlow = MutableStateFlow<Boolean?>(null)

    val stateLiveData = stateFlow.asLiveData()
    val progressLiveData = TsbUpdateManager.updatesState.asLiveData()

    init {
        // Follow an update that is already running for this unit.
        if (isUpdateActive) {
            TsbUpdateManager.getUnitJob(tsb.unitId)?.let { job ->
                viewModelScope.launch(Dispatchers.Default) {
                    // The job's result is stored as a nullable Boolean; null is also the flow's
                    // starting value.
                    stateFlow.value = job.await() as Boolean?
                }
            }
        }
    }

    val isUpdateActive: Boolean
        get() = TsbUpdateManager.getUnitJob(tsb.unitId)?.isActive == true
}
