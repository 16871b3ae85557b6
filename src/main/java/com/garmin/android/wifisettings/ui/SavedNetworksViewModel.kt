package com.garmin.android.wifisettings.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.helper.DiveUtils

/**
 * View model that loads the list of saved networks from the user's device.
 */
class SavedNetworksViewModel(
    context: Context,
    internal val deviceInfo: DeviceInfo
) :
    ViewModel() {

    companion object {
        @JvmField
        val logger = DiveUtils.getRollingFileLogger("SavedNetworksViewModel")
    }

    /**
     * Null means not loaded yet or reloading. Otherwise it holds the network names or the error
     * that stopped the load.
     */
    val networksState: MutableStateFlow<Result<List<String>>?> = MutableStateFlow(null)
    private var loadJob: Job? = null

    init {
        loadNetworks(context)
    }

    /**
     * Initiates the loading process resulting in the device's saved networks list or a failure.
     * @param context Android Context instance.
     */
    private fun loadNetworks(context: Context) {
        val wifiData = GdiClient.createInstance(context)
            .getCapability(deviceInfo.macAddress, WifiDataHandler::class.java)

        // No background job is started here, so loadJob keeps its previous value and refresh is
        // not blocked.
        if (wifiData == null) {
            logger.warn("Device was not connected or does not support wifi retrieval.")
            networksState.value = Result.failure(DeviceNotConnectedException())
            return
        }

        loadJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher. A thrown exception is stored as a failure instead of
                // escaping.
                networksState.value = runCatching { wifiData.getSavedNetworks() }
            }
    }

    /**
     * Initiates a reload of the view model if no active load job is in progress.
     * @param context Android Context instance.
     */
    fun refresh(context: Context) {
        // A refresh during a running load is dropped rather than queued.
        if (loadJob?.isActive == true) {
            return
        }

        // Clearing first makes the screen show an empty list until the new result arrives.
        networksState.value = null
        loadNetworks(context)
    }

    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }
}
