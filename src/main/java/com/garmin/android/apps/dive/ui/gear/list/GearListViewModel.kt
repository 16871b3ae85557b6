/*
 * Keeps a single summariesState list of gear summaries, device rows and a header, and exposes
 * per-tab filtered views of it through map. Data enters through postSummaries from any thread,
 * setSummaries on the main thread, insertSummary for one changed item, or refresh, which starts a
 * load on Dispatchers.Default. loadDiveDevices creates the shared device loader lazily and turns
 * any failure into an empty list.
 */
package com.garmin.android.apps.dive.ui.gear.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util3.AppLogger
import app.gear.list.launchLoadGearSummaries
import app.dive.util3.DiveDevicesListLoader
import app.dive.util3.ServerResponse
import pridavex.TypeOnlyRecyclerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GearListViewModel : ViewModel() {

    /**
     * The list loaded last; a refresh that includes local devices posts it again instead of loading.
     */
    internal var gears: List<IDiffItem>? = null

    /**
     * Background code must update this with postValue; setValue off the main thread throws.
     */
    val summariesState = MutableLiveData<ServerResponse<List<IDiffItem>>>()
    val errors = MutableLiveData<Any?>()
    var filter = GearFilter()

    val currentSummaries: List<IDiffItem>?
        get() = summariesState.value?.result

    val allGears: LiveData<List<IDiffItem>?> = summariesState.map { response -> response.result }
    /**
     * Non-summary items stay in the InUse view. For example, [header, device, A active, B retired]
     * gives InUse [header, device, A], Retired [B] and Associated [A, B].
     */
    val inUseGears: LiveData<List<IDiffItem>?> = summariesState.map { response ->
        response.result?.filterNot { it is GearSummary && it.status == GearActiveStatus.Retired }
    }
    val retiredGears: LiveData<List<IDiffItem>?> = summariesState.map { response ->
        response.result?.filter { it is GearSummary && it.status == GearActiveStatus.Retired }
    }
    val associatedGears: LiveData<List<IDiffItem>?> = summariesState.map { response ->
        response.result?.filterIsInstance<GearSummary>()
    }

    fun refresh(includeLocal: Boolean) {
        // The load runs off the main thread, so its results can only reach summariesState through
        // postValue.
        viewModelScope.launch(Dispatchers.Default) {
            launchLoadGearSummaries(includeLocal, this@GearListViewModel)
        }
    }

    fun postSummaries(items: List<IDiffItem>) {
        // postValue delivers on the main thread later; if several posts happen before delivery,
        // only the last value is kept.
        summariesState.postValue(ServerResponse(items))
    }

    fun setSummaries(summaries: List<IDiffItem>) {
        // Uses setValue, so it must be called on the main thread, as the fragment does from
        // onActivityCreated.
        summariesState.value = ServerResponse(
            buildList<IDiffItem> {
                add(TypeOnlyRecyclerModel())
                addAll(summaries)
            }
        )
    }

    fun insertSummary(currentList: List<IDiffItem>?, summary: GearSummary) {
        // If currentList is null, the current summaries are used instead; if both are null,
        // nothing is posted.
        val list = (currentList ?: currentSummaries)?.toMutableList() ?: return
        // An existing entry with the same gearId is removed first, so inserting acts as an update
        // without duplicates.
        val existingGearIndex: Int = list.indexOfFirst {
            it is GearSummary && it.gearId == summary.gearId
        }
        if (existingGearIndex != -1) {
            list.removeAt(existingGearIndex)
        }

        // A summary the filter excludes is removed and not added back.
        if (!filter.excludesGear(summary)) {
            // This is where summaries start in the list. For example, [header, dev1, dev2, S1, S2]
            // gives 3, and insertionIndex 1 places the new summary at 4.
            val deviceIndex = list.indexOfFirst { it is GearSummary }.takeIf { it != -1 } ?: list.count { it is DiveDeviceInfo }
            val insertionIndex = filter.insertionIndex(list.filterIsInstance<GearSummary>(), summary)
            list.add(deviceIndex + insertionIndex, summary)
        }

        postSummaries(list)
    }

    companion object {
        private const val TAG = "GearListViewModel"

        suspend fun loadDiveDevices(
            viewModel: GearListViewModel,
            existingSummaries: List<IDiffItem>?,
            includeLocalDevices: Boolean
        ): List<IDiffItem> {
            return try {
                // create the shared loader on first use
                if (DiveDevicesListLoader.instance == null) {
                    synchronized(DiveDevicesListLoader::class.java) {
                        if (DiveDevicesListLoader.instance == null) {
                            DiveDevicesListLoader.instance = DiveDevicesListLoader()
                        }
                    }
                }
                DiveDevicesListLoader.instance!!.loadDevices(
                    existingSummaries?.filterIsInstance<GearSummary>() ?: emptyList(),
                    includeLocalDevices
                ).toMutableList()
            } catch (e: Exception) {
                // Any exception is logged and the caller gets an empty list instead.
                AppLogger.e(
                    TAG,
                    "Failed to get dive devices list",
                    e
                )
                emptyList()
            }
        }
    }
}
