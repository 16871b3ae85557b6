/*
 * Keeps the unit whose sessions are shown, plus two observable fields for the session list
 * response and session status.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.dive.util3.ServerResponse

class SessionHistoryViewModel(val tsb: Tsb) : ViewModel() {
    val sessionList = MutableLiveData<ServerResponse<*>>()
    val sessionStatus = MutableLiveData<Any>()
}
