/*
 * Holds the settings screen's state for one unit. A nullable live buoy config is seeded from the
 * repository when the view model is built. Three single-delivery events carry ServerResponse
 * results that the activity observes in onStart.
 */
package com.garmin.android.apps.dive.ui.tsb.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import app.tsb.TsbRepository
import app.dive.util3.ServerResponse

class TsbGeneralViewModel(val tsb: Tsb) : ViewModel() {

    val buoyConfigLiveData: MutableLiveData<BuoyConfig?>
    val pendingChangeEvent: SingleLiveEvent<ServerResponse<Boolean>>
    val connectionChangeEvent: SingleLiveEvent<ServerResponse<Unit>>
    val loadStateEvent: SingleLiveEvent<ServerResponse<Any?>>

    init {
        // The read happens synchronously on the constructing thread; the activity first builds
        // this view model in onCreate, on the main thread.
        val config = TsbRepository.getBuoyConfig(tsb.unitId)
        buoyConfigLiveData = MutableLiveData<BuoyConfig?>(config)
        pendingChangeEvent = SingleLiveEvent<ServerResponse<Boolean>>()
        connectionChangeEvent = SingleLiveEvent<ServerResponse<Unit>>()
        loadStateEvent = SingleLiveEvent<ServerResponse<Any?>>()
    }
}
