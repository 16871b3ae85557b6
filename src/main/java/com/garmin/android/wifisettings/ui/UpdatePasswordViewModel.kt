/*
 * Holds the password update's running job and its last result for the update screen, which writes
 * both from outside; a null state means no result yet.
 */
package com.garmin.android.wifisettings.ui

import androidx.lifecycle.ViewModel
import com.garmin.android.wifisettings.data.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.helper.DiveUtils

internal class UpdatePasswordViewModel(val deviceInfo: DeviceInfo) : ViewModel() {

    // Running update request, started from the screen.
    var job: Job? = null
    val stateFlow = MutableStateFlow<Result<Any?>?>(null)

    companion object {
        @JvmField
        val logger = DiveUtils.getRollingFileLogger("UpdatePasswordViewModel")
    }
}
