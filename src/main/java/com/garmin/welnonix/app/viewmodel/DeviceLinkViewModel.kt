/*
 * Holds an observable link flag, which stays null until first set or posted.
 */
package com.garmin.welnonix.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class DeviceLinkViewModel : ViewModel() {
    val linkState = MutableLiveData<Boolean>()
}
