/*
 * Holds the notifications as untyped LiveData, which starts with no value and survives activity
 * recreation.
 */
package com.garmin.android.apps.dive.ui.more.developer.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DevGearNotificationsViewModel : ViewModel() {
    val notifications: MutableLiveData<Any> = MutableLiveData()
}
