package com.garmin.androiddynamicsettings.app.features.wifi.viewmodel

import android.net.wifi.ScanResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import log.Logger

import java.util.concurrent.atomic.AtomicReference

class AddNetworkListViewModel : ViewModel() {
    val logger = Logger("AddNetworkListViewModel", "")

    val isLoading = MutableLiveData(false)
    /**
     * Null when no scan result is pending; atomic so threads read and write one shared value.
     */
    val pendingResult = AtomicReference<ScanResult?>()
}
