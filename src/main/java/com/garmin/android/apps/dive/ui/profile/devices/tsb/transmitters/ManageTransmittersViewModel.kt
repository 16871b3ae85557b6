/*
 * Holds the transmitter configs loaded for one TSB and the user's unsaved edits to them, keyed by
 * antId, and merges the two for the activity's list.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import app.dive.util3.ServerResponse

class ManageTransmittersViewModel(val tsb: Tsb) : ViewModel() {
    val singleEvent = SingleLiveEvent<Any>()
    private val configsByAntId = mutableMapOf<Long, DiverConfig>()

    /** The edits waiting to be saved, keyed by antId (the adapter and the save step read them). */
    val pendingConfigs: MutableMap<Long, DiverConfig>
        get() = configsByAntId
    var diverConfigs: List<DiverConfig>? = null
    val configsLiveData = MutableLiveData<ServerResponse<*>>()

    /**
     * Copies diverConfigs and swaps in any pending edit with the same antId. Edits with no
     * matching entry are not added, and a null diverConfigs gives an empty list. Example: [A(antId
     * 5), B(antId 7)] with edit {7: B2} gives [A, B2].
     */
    fun resolvedConfigs(): ArrayList<DiverConfig> {
        val configs = arrayListOf<DiverConfig>()
        diverConfigs?.let { configs.addAll(it) }
        configs.forEachIndexed { index, config ->
            configsByAntId[config.antId]?.let { configs[index] = it }
        }
        return configs
    }
}
