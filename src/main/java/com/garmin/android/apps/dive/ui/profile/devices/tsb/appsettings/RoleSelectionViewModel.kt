/*
 * Holds the settings state for one TSB: settingsFlow has the fetched settings response and stays
 * null until one arrives, while repository carries one-shot boolean responses.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings

class RoleSelectionViewModel(val tsb: Tsb): ViewModel() {
    val repository = SingleLiveEvent<ServerResponse<Boolean>?>()
    val settingsFlow = MutableStateFlow<ServerResponse<TsbAppSettings>?>(null)
    /**
     * The flow is collected in the view model's scope context while the LiveData has active
     * observers.
     */
    val settingsLiveData = settingsFlow.asLiveData(viewModelScope.coroutineContext)
}
