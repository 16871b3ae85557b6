/*
 * Loads a Tsb and its Wi-Fi status on the IO dispatcher and merges both responses with a refresh
 * flag into combinedState. refreshStatus starts each load only when that load is not already
 * running. Once a Wi-Fi result has arrived, it is kept.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.devicesetup.tsb.loadTsbCoroutine
import app.dive.util3.ServerResponse

class TsbConnectedViewModel : ViewModel() {
    private val isRefreshing = MutableStateFlow(false)
    val wifiResultState = MutableStateFlow<ServerResponse<WifiResult>?>(null)
    val tsbFlow = MutableStateFlow<ServerResponse<Tsb>?>(null)
    /** Whether the update check of the Tsb that tsbFlow holds found updates for it. */
    var updateAvailable = false
    private var tsbJob: Job? = null
    private var wifiJob: Job? = null

    fun refreshStatus(tsb: Tsb?, startRefresh: Boolean) {
        if (startRefresh) {
            isRefreshing.value = true
        }
        val tsbJob = tsbJob
        // A running Tsb load is not restarted, and a null tsb starts none. This check comes before
        // the Wi-Fi early returns, so those returns never skip it.
        if ((tsbJob == null || !tsbJob.isActive) && tsb != null) {
            this.tsbJob = viewModelScope.launch(Dispatchers.IO) {
                loadTsbCoroutine(tsb, this@TsbConnectedViewModel)
            }
        }
        // Once a WifiResult is held, later calls keep it and fetch nothing more, even with
        // startRefresh true.
        wifiResultState.value?.let {
            if (it.result is WifiResult) return
        }
        wifiJob?.let {
            if (it.isActive) return
        }
        wifiResultState.value = ServerResponse()
        wifiJob = viewModelScope.launch(Dispatchers.IO) {
            fetchWifiStatus(tsb, this@TsbConnectedViewModel)
        }
    }

    /**
     * Each StateFlow always holds a value, so this emits at once and again on every change of the
     * three. The fragments destructure the Triple in this order.
     */
    val combinedState = combine(isRefreshing, wifiResultState, tsbFlow) { isRefreshing, wifiResponse, tsbState ->
        Triple(isRefreshing, wifiResponse, tsbState)
    }

    @Parcelize
    data class WifiResult(
        val tsb: Tsb,
        val status: TSBWifiStatus
    ) : Parcelable {
        override fun describeContents(): Int = 0
    }
}
