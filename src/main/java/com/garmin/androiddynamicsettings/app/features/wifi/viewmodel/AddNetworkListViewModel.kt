/*
 * ViewModel state for the add-network list: a LiveData loading flag that starts false, and an
 * atomically set ScanResult slot that starts null until a result is stored.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.viewmodel

import android.net.wifi.ScanResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.util2.DynamicSettingsLogger

import java.util.concurrent.atomic.AtomicReference

class AddNetworkListViewModel : ViewModel() {
    val logger = DynamicSettingsLogger("AddNetworkListViewModel", "")

    val isLoading = MutableLiveData(false)
    val pendingResult = AtomicReference<ScanResult?>()
}
