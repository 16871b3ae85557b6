/*
 * Gathers one dive's detail from a cached record, an offline summary record and the server, each
 * into its own state flow, and combines them with the detail it was opened with into
 * diveStateFlow, adding velocity charts on the way. restartFetches starts whichever of those loads
 * allowedFetchSources permits, cancelling its earlier jobs first. fetchFromServer runs the server
 * load through detailRepository. Edits such as refresh, site removal and image upload run helper
 * classes that are given this view model and report through further state flows.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import app.dive.util3.DiveApiUtil
import app.dive.util3.ServerResponse
import app.dive.minidive.ChoiceOption
import app.dive.minidive.DiveDetailLoader as ServerDetailLoader
import dive.records.CachedDiveRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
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
import app.fenvetix.edit.PhotoUploadHelper
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import app.database.queries.FenveTixNotifier
import app.device2.OfflineDiveDetailRecord
import app.devicesetup.pairing.ViewBindingHolder
import app.background.TabTimeTracker

/**
 * restartFetches and fetchFromServer never load a source that is missing from allowedFetchSources,
 * so they leave that source's state flow as it is.
 */
class DiveDataViewModel internal constructor(
    initialData: InitialData,
    private val allowedFetchSources: Set<FetchSource>
) : ViewModel(),
    ItemListProvider {
    /**
     * Server-side state shared with ServerDetailLoader: fifth holds the running load job,
     * fetchFromServer marks detailState as loading, and ninth is exposed as mediaFlow.
     */
    val detailRepository = ViewBindingHolder(
        viewModelScope,
        // Set the initial detail only when there is no offline id
        initialData.detail?.takeIf {
            initialData.offlineId == null
        },
        // Set the initial active index
        initialData.miniDiveIndex,
    )

    /**
     * Methods read this property, but the initializers of detailRepository and diveStateFlow
     * (including the combine lambda) capture the constructor parameter, so reassigning this
     * property does not reach them.
     */
    var initialData = initialData

    /**
     * Result of the cached-record load; restartFetches resets it to an empty ServerResponse before
     * each load.
     */
    val cacheState = MutableStateFlow<ServerResponse<CachedDiveRecord>?>(null)
    val summaryState = MutableStateFlow<ServerResponse<OfflineDiveDetailRecord>?>(null)
    /**
     * Server detail. When the initial detail has an id, restartFetches seeds it with the known
     * detail; otherwise it seeds it with an empty response.
     */
    val detailState = MutableStateFlow<ServerResponse<DiveDetail>?>(null)
    // The results of refresh, offline revert, site removal and photo upload
    val fitState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val activityState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val offlineState = MutableStateFlow<ServerResponse<Unit>?>(null)
    val serverState = MutableStateFlow<ServerResponse<List<DetailedBadgeDTO>>?>(null)
    val mediaState = MutableStateFlow<ServerResponse<Unit>?>(null)

    /**
     * The first input is a fixed flow of the initial detail, so only cacheState, summaryState and
     * detailState trigger recombination, each time through a new DiveDetailCombiner. stateIn holds
     * null until the first mapped value arrives.
     */
    val diveStateFlow: StateFlow<ServerResponse<DiveDetailData>?> =
        combine(
            MutableStateFlow(initialData.detail),
            cacheState,
            summaryState,
            detailState
        ) { detail, cache, summary, server ->
            DiveDetailCombiner(initialData).invoke(detail, cache, summary, server)
        }.map { response ->
            toDiveDetailData(response)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val gearFlow = DiveDatabase.getInstance().getWorkoutDao().getGearListFlow(GearType.Certification)

    val diveStateSource: StateFlow<ServerResponse<DiveDetailData>?> = diveStateFlow

    /**
     * At runtime only the StateFlow type is checked; the response type is erased, hence the
     * suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    val mediaFlow = detailRepository.ninth as StateFlow<ServerResponse<*>?>

    /**
     * True only when the combined response has a detail and is complete; for example, a detail
     * with isComplete false gives false.
     */
    val summaryFlow = diveStateSource.map {
        it?.result != null && it.isComplete
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val cacheFlow = fitState.asStateFlow()
    val activityFlow = activityState.asStateFlow()
    val offlineFlow = offlineState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val serverFlow = mediaState.asStateFlow()

    var pendingJob: Deferred<DiveDetail?>? = null
    /**
     * restartFetches cancels both jobs on every call and replaces each one only when its source is
     * allowed and an id exists.
     */
    var cacheFetchJob: Job? = null
    var offlineFetchJob: Job? = null
    /**
     * Dive id and job of the server collection started by restartFetches. A non-null id blocks
     * later server restarts and names the observer released in onCleared. A null id lets the next
     * call cancel the job and start again.
     */
    var serverFetchState: Pair<Long?, Job?>? = null

    val eventHolder = TabTimeTracker()

    init {
        viewModelScope.launch {
            DiveDataObserver(this@DiveDataViewModel).observe()
        }
        // A changed certification is carried into the dive's certifications.
        viewModelScope.launch { DiveFlowCollector(this@DiveDataViewModel).collect() }
    }

    /**
     * Gives the detail chosen by [DiveDetailCombiner] its velocity charts, keeping the response's
     * error and completion; with no detail the result is null.
     */
    private suspend fun toDiveDetailData(
        response: ServerResponse<Pair<DiveDetail?, FetchSource?>>
    ): ServerResponse<DiveDetailData> {
        val (detail, source) = response.result ?: Pair(null, null)
        // The apnea dive charted is initialData.miniDiveIndex (for example, index 2 charts the
        // third apnea dive), and extendedRecords come from the initial apnea data, not from the
        // response.
        val data = detail?.let {
            DiveDetailData(
                diveDetail = withVelocityCharts(it, initialData.miniDiveIndex),
                extendedRecords = initialData.apneaDiveData?.extendedRecords,
                fetchSource = source,
            )
        }
        return ServerResponse(data, response.error, response.isComplete, response.hasHandledResult, response.hasDisplayedError)
    }

    /**
     * Calculates the velocity charts of the dive records and, when an apnea dive index is given,
     * of that apnea dive's records.
     */
    suspend fun withVelocityCharts(detail: DiveDetail, apneaDiveIndex: Int?): DiveDetail {
        var result = detail
        if (apneaDiveIndex != null) {
            // getOrNull turns an index past the end (for example, 5 with three apnea dives) into
            // null, which leaves the apnea data unchanged.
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
            // The open-water-apnea flag comes from diveType; a null chart result leaves the
            // records as they were.
            val chartRecords = records.calculateVelocityCharts(result.diveType.isOpenWaterApnea())
            if (chartRecords != null) {
                result = result.withRecords(chartRecords)
            }
        }
        return result
    }

    override fun getItems(): List<*>? =
        diveStateSource.value?.result?.diveDetail?.media?.images

    /** Holds the images picked for this dive and uploads them. */
    val uploadHelper: PhotoUploadHelper by lazy { PhotoUploadHelper(this, MediaServiceCategory.DiveActivity, true) }

    /** Uploads the picked images and saves them with the dive; the outcome goes to [mediaState]. */
    suspend fun uploadPickedImages(context: Context) {
        UploadPhotosCoroutine(this, context).run()
    }

    /**
     * Runs updateDive with block on Dispatchers.Default and returns the DiveDetail that updateDive
     * yields.
     */
    suspend fun collectWith(block: (DiveDetail) -> Any?): DiveDetail =
        withContext(Dispatchers.Default) {
            updateDive { block(it) }
        }

    /**
     * Saves the dive without the images and videos that [predicate] matches.
     */
    suspend fun removeMedia(predicate: (Any) -> Boolean) {
        // Each list is replaced on the detail passed in; for example, a predicate matching one of
        // three images leaves two.
        collectWith { detail ->
            detail.media.images = detail.media.images.filterNot(predicate)
            detail.media.videos = detail.media.videos.filterNot(predicate)
        }
    }

    /**
     * Removes the dive site from the dive; the outcome is reported through [offlineState].
     */
    fun deletePelsaLin() {
        viewModelScope.launch {
            InitFenveTixCoroutine(this@DiveDataViewModel).run()
        }
    }

    /**
     * Does nothing unless Server is allowed and diveId is non-null. An active job in
     * detailRepository.fifth is reused. Otherwise detailState is marked as loading and a new
     * ServerDetailLoader job is stored in fifth. Without an initial detail,
     * DiveDataRefreshCoroutine then follows that job.
     */
    fun fetchFromServer(
        diveId: Long?,
        additionalFetches: List<ChoiceOption>,
        idType: DiveApiUtil.IdType
    ) {
        if (FetchSource.Server !in allowedFetchSources) return
        val id = diveId ?: return
        val job = (detailRepository.fifth as Job?)
            ?.takeIf { it.isActive }
            ?: run {
                // Set the state to loading if we don't have any data, but keep previous data in memory
                detailRepository.detailState.run {
                    value = when (val current = value) {
                        null -> ServerResponse()
                        else -> current.withoutCompletion()
                    }
                }
                viewModelScope.launch(Dispatchers.Default) {
                    // The loader runs its records and tank-sensor loads as async children of this scope: a
                    // failed one reaches its await, not this launch.
                    kotlinx.coroutines.supervisorScope { ServerDetailLoader(
                        id,
                        idType,
                        additionalFetches,
                        detailRepository
                    ).load(this) }
                }.also { detailRepository.fifth = it }
            }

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

    /**
     * The offline record's createdTimestamp serves as its id; it is null until summaryState has a
     * result.
     */
    fun getOfflineDiveId(): Long? = getOfflineRecord()?.createdTimestamp

    fun getOfflineRecord(): OfflineDiveDetailRecord? = summaryState.value?.result

    fun isFromCache(): Boolean =
        diveStateSource.value?.result?.fetchSource == FetchSource.Cache

    /**
     * Sets isStale on the current objects in place. A flow whose value is null is skipped, and
     * because no value is reassigned, collectors receive no new emission.
     */
    fun markStatesStale() {
        val states = listOf(
            diveStateFlow,
            cacheState,
            summaryState,
            detailRepository.detailHolder
        )
        states.forEach { state ->
            state.value?.isStale = true
        }
    }

    override fun onCleared() {
        // Only set when restartFetches started a server collection with a known detail id.
        serverFetchState?.first?.let { id ->
            FenveTixNotifier.gearListener.releaseObserver(id)
        }
        super.onCleared()
    }

    fun refresh(clean: Boolean, isOnline: Boolean) {
        // Set before the launch, so observers see the empty response before the work starts on
        // Dispatchers.Default.
        fitState.value = ServerResponse()
        viewModelScope.launch(Dispatchers.Default) {
            FenveTixUpdateCoroutine(
                this@DiveDataViewModel,
                clean,
                isOnline
            ).run()
        }
    }

    fun refreshWithData(additionalData: List<ChoiceOption>) {
        restartFetches()
        val initialData = initialData
        // The Connect activity id is preferred: connectActivityId 42 gives (42, Connect), while
        // null gives (diveId, Dive). A null diveId then makes fetchFromServer return.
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
                DiveDataCollector(
                    this@DiveDataViewModel
                ).invoke(this)
            }
        }

        // Once a detail id is stored, later calls leave the server collection running.
        if (FetchSource.Server in allowedFetchSources && serverFetchState?.first == null) {
            serverFetchState?.second?.cancel()
            val initialDetail = initialData.detail
            val id = initialDetail?.id
            if (id != null && initialDetail != null) {
                // A detail the gear listener holds for this id is preferred over the initial one,
                // and the error from detailHolder is kept.
                val detail = FenveTixNotifier.gearListener.getDetail(id)
                    ?: initialDetail
                detailState.value = ServerResponse(detail, detailRepository.detailHolder.value?.error)

                serverFetchState = id to viewModelScope.launch(Dispatchers.Default) {
                    DiveDataCombiner(id, initialDetail, this@DiveDataViewModel).collectCombined()
                }
            } else {
                // Here id is always null, since it can only be non-null with an initial detail, so
                // the next call will restart this observer.
                detailState.value = ServerResponse()
                serverFetchState = id to viewModelScope.launch(Dispatchers.Default) {
                    DiveStateObserver(this@DiveDataViewModel).observe()
                }
            }
        }
    }

    /** The id of the dive the screen was opened for. */
    fun getSelectedDiveId(): Long? = initialData.diveId

    /** Marks the current response's error as shown, so it is not reported again. */
    fun onFetchFailed() {
        // Mutates the current response in place, so no new value is emitted; it does nothing while
        // the flow is null.
        diveStateFlow.value?.hasDisplayedError = true
    }

    enum class FetchSource {
        Cache,
        Offline,
        Server
    }
}
