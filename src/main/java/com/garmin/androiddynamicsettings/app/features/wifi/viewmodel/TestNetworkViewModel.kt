/*
 * ViewModel exposing a LiveData status that starts at TestNetworkState.None, plus a logger tagged
 * with its class name.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.util2.DynamicSettingsLogger

import wifistate.TestNetworkState

class TestNetworkViewModel : ViewModel() {
    val logger = DynamicSettingsLogger("TestNetworkViewModel", "")

    val status = MutableLiveData(TestNetworkState.None)
}
