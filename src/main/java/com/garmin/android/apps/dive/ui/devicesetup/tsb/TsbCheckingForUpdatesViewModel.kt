/*
 * Runs one update check at a time on the IO dispatcher and exposes its state through
 * updateStateFlow. That state starts at null and becomes an empty ServerResponse when a check
 * starts.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.DiveApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.devicesetup.tsb.TsbUpdateCheckLauncherCoroutine
import app.dive.util3.ServerResponse

class TsbCheckingForUpdatesViewModel : ViewModel() {
    val updateState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val updateStateFlow = updateState.asStateFlow()

    private var checkJob: Job? = null

    init {
        checkForUpdates(DiveApp.getAppContext())
    }

    fun checkForUpdates(context: Context) {
        // A call made while a check is still running returns at once; once that check has ended, a
        // call starts a new one.
        checkJob?.let {
            if (it.isActive) return
        }
        updateState.value = ServerResponse()
        checkJob = viewModelScope.launch(Dispatchers.IO) {
            TsbUpdateCheckLauncherCoroutine(context, this@TsbCheckingForUpdatesViewModel).invoke()
        }
    }
}
