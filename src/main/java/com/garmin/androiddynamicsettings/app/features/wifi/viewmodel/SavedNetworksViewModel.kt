/*
 * ViewModel state for saved networks: an atomic isDeleting flag starting false, a LiveData status
 * starting at SavedNetworksState.None, and an atomic nullable Boolean result that starts null.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.util2.DynamicSettingsLogger

import java.util.concurrent.atomic.AtomicReference

import wifistate.SavedNetworksState

class SavedNetworksViewModel : ViewModel() {
    val logger = DynamicSettingsLogger("SavedNetworksViewModel", "")

    val isDeleting = AtomicReference(false)

    val status = MutableLiveData(SavedNetworksState.None)
    val pendingResult = AtomicReference<Boolean?>()
}
