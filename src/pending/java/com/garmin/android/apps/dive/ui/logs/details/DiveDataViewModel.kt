package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.util.DiveApiUtil
import app.dive.util3.ServerResponse
import common.launchAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.fenvetix.edit.ItemListProvider
import app.database.queries.FenveTixNotifier
import app.device2.OfflineDiveDetailRecord
import app.devicesetup.pairing.ViewBindingHolder
import settings.DiveSettings
import app.background.TabTimeTracker

class DiveDataViewModel internal constructor(
    initialData: InitialData,
    private val allowedFetchSources: Set<FetchSource>
) : ViewModel(),
    ItemListProvider {
    val detailRepository = ViewBindingHolder(
        scope = viewModelScope,
        // Set the initial detail only when paging is enabled and there is no offline id
        detail = initialData.detail?.takeIf {
            DiveSettings.usePaging.value == true
                && initialData.offlineId == null
        },
        // Set the initial active index
        miniDiveIndex = initialData.miniDiveIndex,
    )

    var initialData = initialData

    val cacheState = MutableStateFlow<ServerResponse<DiveDetailData>?>(null)
    val summaryState = MutableStateFlow<ServerResponse<OfflineDiveDetailRecord>?>(null)
    val detailState = MutableStateFlow<ServerResponse<DiveDetail>?>(null)
    val fitState = MutableStateFlow<ServerResponse<DiveDetailData>?>(null)
    val activityState = MutableStateFlow<ServerResponse<Pair<ActivityDetailSummary?, DiveDetailData>>?>(null)
    val offlineState = MutableStateFlow<ServerResponse<ParsedFit>?>(null)
    val serverState = MutableStateFlow<ServerResponse<List<DetailedBadgeDTO>>?>(null)
    val mediaState = MutableStateFlow<ServerResponse<DiveDetailData>?>(null)

    /**
     * The initial detail enters as a fixed one-value flow so every combined result can fall back
     * on it. The state starts at null and is shared eagerly, so its value is readable before
     * anyone collects.
     */
    val diveStateFlow: StateFlow<ServerResponse<DiveDetailData>?> =
        combine(
            MutableStateFlow(initialData.detail),
            cacheState,
            summaryState,
            detailState
        ) { detail, cache, summary, server ->
            DiveDetailCombiner(initialData).combine(detail, cache, summary, server)
        }.map { response ->
            DiveDetailMapper(this@DiveDataViewModel, initialData).map(response)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val gearFlow = DiveDatabase.instance.getWorkoutDao().getAllGear(GearType.Certification)

    val diveStateSource: StateFlow<ServerResponse<DiveDetailData>?> = diveStateFlow

    val mediaFlow = detailRepository.ninth

    /**
     * Stays false until a result exists and reports summaryWithCompletedState; a missing or failed
     * result counts as false.
     */
    val summaryFlow = diveStateSource.map {
        it?.result?.summaryWithCompletedState == true
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val cacheFlow = fitState.asStateFlow()
    val activityFlow = activityState.asStateFlow()
    val offlineFlow = offlineState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val serverFlow = mediaState.asStateFlow()
    val lazyResolver = lazy { OfflineMessageResolver(this@DiveDataViewModel) }

    var pendingJob: Job? = null
    var cacheFetchJob: Job? = null
    var offlineFetchJob: Job? = null
    var serverFetchState: Pair<Long?, Job?>? = null

    val eventHolder = TabTimeTracker()

    init {
        viewModelScope.launch {
            DiveDataObserver(this@DiveDataViewModel).observe()
        }
    }

    /**
     * Calculates the velocity charts of the dive records and, when an apnea dive index is given,
     * of that apnea dive's records.
     */
    suspend fun withVelocityCharts(detail: DiveDetail, apneaDiveIndex: Int?): DiveDetail {
        var result = detail
        // An index outside the apnea dive list makes getOrNull return null, so the apnea part
        // stays unchanged. The whole-dive records below are charted either way.
        if (apneaDiveIndex != null) {
            val apneaRecords = detail.apnea?.apneaDives
                ?.getOrNull(apneaDiveIndex)
                ?.records
                ?.calculateVelocityCharts(true)
            val dives = if (apneaRecords != null) {
                result.apnea?.withRecords(apneaRecords, apneaDiveIndex)
            } else {
                null
            }
            if (dives != null) {
                result = result.copy(apnea = dives)
            }
        }
        val records = result.getRecords()
        if (records != null) {
            // If chart calculation returns null, the records already present are kept.
            val chartRecords = records.calculateVelocityCharts(result.diveType.isOpenWaterApnea())
            if (chartRecords != null) {
                result = result.withRecords(chartRecords)
            }
        }
        return result
    }

    override fun getItems(): List<*>? =
        diveStateSource.value?.result?.detail?.media?.images

    suspend fun collectWith(block: (ServerResponse<Any?>) -> Unit) =
        withContext(Dispatchers.Default) {
            DataCollector(this@DiveDataViewModel, block).collect()
        }

    fun fetchFromServer(
        diveId: Long?,
        additionalFetches: List<*>,
        idType: DiveApiUtil.IdType
    ) {
        // Does nothing when server fetches are disallowed or no id is given.
        if (FetchSource.Server !in allowedFetchSources) return
        val id = diveId ?: return
        // An active server job is reused, so repeated calls never start a second fetch.
        val job = detailRepository.fifth
            ?.takeIf { it.isActive }
            ?: run {
                // Set the state to loading if we don't have any data, but keep previous data in memory
                detailRepository.mutableState.run {
                    // With no data the state becomes an empty response; otherwise the previous
                    // data is kept while completion is cleared.
                    value = when (val current = value) {
                        null -> ServerResponse()
                        else -> ServerResponse.withoutCompletion(current)
                    }
                }
                detailRepository.owner.launchAsync(Dispatchers.Default) {
                    getServerUpdates(
                        id,
                        idType,
                        additionalFetches,
                        detailRepository
                    )
                }.also { detailRepository.fifth = it }
            }

        // Only a screen opened without an initial detail observes the server job.
        if (initialData.detail == null) {
            viewModelScope.launch {
                DiveDataRefreshCoroutine(job, this@DiveDataViewModel).run()
            }
        }
    }

    /**
     * The Connect activity id the screen was opened with, or null.
     */
    fun getDiveId(): Long? = initialData.connectActivityId

    fun getOfflineDiveId(): Long? = getOfflineRecord()?.createdTimestamp

    fun getOfflineRecord(): OfflineDiveDetailRecord? = summaryState.value?.result

    fun isFromCache(): Boolean =
        diveStateSource.value?.result?.fetchSource == FetchSource.Cache

    fun markStatesStale() {
        val states = listOf(
            diveStateFlow,
            cacheState,
            summaryState,
            detailRepository.eighth
        )
        // Only flags the responses already held; nothing is assigned to the flows, so no new
        // emission is made.
        states.forEach { state ->
            state.value?.isStale = true
        }
    }

    override fun onCleared() {
        // Only a fetch started for a known dive id records that id.
        serverFetchState?.first?.let { id ->
            FenveTixNotifier.gearListener.notifyDiveDeleted(id)
        }
        super.onCleared()
    }

    fun refresh(clean: Boolean, isOnline: Boolean) {
        // Clears the previous fit result before the refresh starts on the default dispatcher.
        fitState.value = ServerResponse()
        viewModelScope.launch(Dispatchers.Default) {
            FenveTixUpdater(
                viewModel = this@DiveDataViewModel,
                clean = clean,
                isOnline = isOnline
            ).refresh()
        }
    }

    fun refreshWithData(additionalData: List<*>) {
        restartFetches()
        val initialData = initialData
        // A connect activity id takes precedence over the dive id and also sets which id type is
        // sent.
        val (id, type) = initialData.connectActivityId?.let { id ->
            id to DiveApiUtil.IdType.Connect
        } ?: run {
            initialData.diveId to DiveApiUtil.IdType.Dive
        }
        fetchFromServer(
            diveId = id,
            additionalFetches = additionalData,
            idType = type
        )
    }

    fun restartFetches() {
        // Each source cancels its previous job and resets its state to an empty response before
        // relaunching, so an older fetch cannot overwrite a newer one.
        cacheFetchJob?.cancel()
        val diveId = initialData.diveId
        if (FetchSource.Cache in allowedFetchSources && diveId != null) {
            cacheState.value = ServerResponse()
            cacheFetchJob = viewModelScope.launch(block = CachedDiveLoader(diveId, this@DiveDataViewModel))
        }

        offlineFetchJob?.cancel()
        if (FetchSource.Offline in allowedFetchSources && (
                initialData.diveId != null || initialData.offlineId != null
                )
        ) {
            summaryState.value = ServerResponse()
            offlineFetchJob = viewModelScope.launch {
                OfflineProvider(
                    this@DiveDataViewModel
                ).get()
            }
        }

        // Server fetching restarts only while no dive id is recorded, meaning on the first call or
        // after a run without an initial detail id. A running per-dive listener is left alone.
        if (FetchSource.Server in allowedFetchSources && serverFetchState?.first == null) {
            serverFetchState?.second?.cancel()
            val initialDetail = initialData.detail
            val id = initialDetail?.id
            if (id != null) {
                val detail = FenveTixNotifier.gearListener.getDive(id)
                    ?: initialDetail
                // Prefers the dive known to the gear listener over the initial detail, and keeps
                // any existing error.
                detailState.value = ServerResponse(detail, detailRepository.eighth.value?.error)

                serverFetchState = id to viewModelScope.launch(Dispatchers.Default) {
                    DiveListener(id, initialDetail, this@DiveDataViewModel).collect()
                }
            } else {
                detailState.value = ServerResponse()
                // The id is null here, so the next restartFetches starts this listener again.
                serverFetchState = id to viewModelScope.launch(Dispatchers.Default) {
                    NewDiveListener(this@DiveDataViewModel).collect()
                }
            }
        }
    }

    enum class FetchSource {
        Cache,
        Offline,
        Server
    }
}
