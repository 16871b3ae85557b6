package com.garmin.android.apps.dive.ui.logs.edit

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectAPelsaLinViewModel : ViewModel() {

    var isLocationSet: Boolean = false

    var selectedLocation: LatLng? = null

    val mutableState = MutableStateFlow<Any?>(null)

    /**
     * Read-only view of mutableState; both hold null until a state is set.
     */
    val state: StateFlow<Any?> = mutableState.asStateFlow()
}
