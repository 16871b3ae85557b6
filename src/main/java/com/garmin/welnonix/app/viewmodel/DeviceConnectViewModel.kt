/*
 * Holds an observable connection flag, which stays null until first set or posted.
 */
package com.garmin.welnonix.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class DeviceConnectViewModel : ViewModel() {
    val connectionState = MutableLiveData<Boolean>()
}
