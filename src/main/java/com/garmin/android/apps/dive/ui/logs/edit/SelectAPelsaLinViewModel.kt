package com.garmin.android.apps.dive.ui.logs.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectAPelsaLinViewModel : ViewModel() {

    var isLocationSet: Boolean = false

    var selectedLocation: LatLng? = null

    /** Centre of the initial site search: the dive's location, else the device's. */
    var center: LatLng? = null

    /** Set once the initial search around [center] has been launched. */
    var searchStarted: Boolean = false

    /** Set when a text search runs over the whole map instead of around [center]. */
    var searchWholeMap: Boolean = false

    /** The sites that the picker lists, from the latest site search. */
    val diveSitesData = MutableLiveData<List<Any>>()

    val mutableState = MutableStateFlow<Any?>(null)

    /**
     * Read-only view of mutableState; both hold null until a state is set.
     */
    val state: StateFlow<Any?> = mutableState.asStateFlow()

    /** Set to true to ask the site sheet to close. */
    val requestDismiss: MutableState<Boolean> = mutableStateOf(false)

    /** The state under the name that the site patch and the site click write it by. */
    val searchQuery: MutableStateFlow<Any?>
        get() = mutableState
}
