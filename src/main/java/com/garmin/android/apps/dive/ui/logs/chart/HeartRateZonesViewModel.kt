/*
 * Holds the heart rate zone list for observers: zonesState is the writable holder starting at
 * null, zonesFlow its read-only view, and zonesRepository an optional Job.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HeartRateZonesViewModel : ViewModel() {
    val zonesState = MutableStateFlow<List<HRZoneDTO>?>(null)
    val zonesFlow = zonesState.asStateFlow()

    var zonesRepository: Job? = null
}
