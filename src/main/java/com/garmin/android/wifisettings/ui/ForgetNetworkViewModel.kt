package com.garmin.android.wifisettings.ui

import androidx.lifecycle.ViewModel
import app.ui.helper.DiveUtils
import com.garmin.android.wifisettings.data.DeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model used by the network details screen to forget a network.
 */
class ForgetNetworkViewModel(internal val deviceInfo: DeviceInfo) :
    ViewModel() {

    /**
     * Null means no outcome yet. NetworkDetailsActivity closes only when this becomes true.
     */
    val state: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    var job: Job? = null

    companion object {
        @JvmField
        internal val logger = DiveUtils.getRollingFileLogger("ForgetNetworkViewModel")
    }
}
