/*
 * Holds two state flows, the cert list load and the save outcome, each exposed read-only beside
 * its public mutable source. loadCerts launches a local load and, when the network is connected, a
 * background fetch, both in viewModelScope. It starts work at most once per view model because a
 * non-null certsState makes later calls return early.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectCertsViewModel : ViewModel() {

    val certsState = MutableStateFlow<ServerResponse<List<Gear>>?>(null)
    val saveState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val certs = certsState.asStateFlow()
    val saveStatus = saveState.asStateFlow()

    fun loadCerts() {
        if (certsState.value != null) return
        // Setting the state before launching means a second call returns early instead of starting
        // another load.
        certsState.value = ServerResponse()

        viewModelScope.launch {
            LoadCertificationsCoroutine(this@SelectCertsViewModel).run()
        }

        // When online, fetches the certs in the background, publishes them and stores them.
        if (NetworkMonitor.isConnected.value) {
            viewModelScope.launch {
                fetchAllCerts()
            }
        }
    }
}
