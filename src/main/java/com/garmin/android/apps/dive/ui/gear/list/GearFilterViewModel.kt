package com.garmin.android.apps.dive.ui.gear.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import app.orientation.SelectorFunction

/**
 * Keeps [GearFilter] in [LiveData] for the [GearFilterActivity] to observe
 */
class GearFilterViewModel(initialFilter: GearFilter?, sortedGearTypeValues: List<GearType>) : ViewModel() {
    /**
     * A null initial filter becomes a default GearFilter, so the value starts out non-null.
     */
    val filterLiveData: MutableLiveData<GearFilter> = MutableLiveData<GearFilter>().apply {
        value = initialFilter ?: GearFilter()
    }

    val sortedGearTypeValues: List<GearType> = sortedGearTypeValues

    /**
     * These emit only when filterLiveData is set again. Changing a field of the current filter
     * does not trigger them.
     */
    val gearTypesLiveData = filterLiveData.map { it?.gearTypes }
    /** The selected sort chip positions: the GearSortOrder ordinal, or none without a sort. */
    @Suppress("UNCHECKED_CAST")
    val sortOrderLiveData = filterLiveData.map { SelectorFunction(13).invoke(it) as List<Int> }
    val searchLiveData = filterLiveData.map { SelectorFunction(14).invoke(it) as Boolean? }
}
