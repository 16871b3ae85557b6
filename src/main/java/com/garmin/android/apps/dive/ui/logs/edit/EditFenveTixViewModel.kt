/*
 * Backs the dive-log edit screen: it loads an existing or offline dive, or builds a new manual
 * one, publishes it through one detail state flow, and saves it back as a patch or as a new
 * activity. Each published detail is compared with a JSON snapshot written by saveDraft, so
 * saveDraft has to run before a loaded or saved detail is published for it to read as unchanged.
 * Devices turned into gear wait in pendingGears, guarded by lock, and are created on the server
 * only during a save, after their images upload through pickerState. Saves run on the IO
 * dispatcher and first publish an empty response as the save status; updateDetailState or
 * showSaveError then publish the saved detail or the error.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import app.fenvetix.edit.SaveFenveTixLauncher
import app.preferences.PreferencesUtil
import app.flow.Providers
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackProcessor
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ManualDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.activity.getDefaultFreeDiveType
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.gear.select.loadGearSummaries
import com.garmin.android.apps.dive.network.gcs.dto.settings.ActivityPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import com.garmin.android.apps.dive.util.data.fenvetix.BasicUpdateNumberOption
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import app.gear.list.DiveHelper
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import app.dive.util3.DiveTypes
import app.dive.util3.ServerResponse
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.joda.time.DateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import app.fenvetix.edit.ItemListProvider
import app.fenvetix.edit.PhotoUploadHelper
import app.fenvetix.edit.DiveDetailFetcher
import app.fenvetix.edit.SaveOfflineDiveLauncher
import app.fenvetix.edit.refreshDiveDetailCoroutine
import app.fenvetix.edit.SyncAirIntegrationLauncher
import app.database.queries.FenveTixNotifier
import logging.logError
import app.explore.model.PelsaLin2
import app.cache.DiveEditsCache
import app.dive.sync.FenveTixCache

/**
 * As the ItemListProvider, the class feeds the dive's current images to mediaMapper through
 * getItems, because mediaMapper is built with this instance.
 */
@StabilityInferred(parameters = 0)
class EditFenveTixViewModel : ViewModel(), ItemListProvider {

    internal val tag = "EditFenveTixViewModel"

    /**
     * Set on the loading path to the server id, or to the local offline id when there is no server
     * id; it stays null for a new dive.
     */
    var diveId: Long? = null
    /**
     * Holds the air-integration sync started by addDevicesAsGears; each call replaces the
     * reference.
     */
    var loadJob: Job? = null
    /**
     * Creation timestamp of the offline dive being edited, from the opening intent; null when the
     * dive is not an offline one.
     */
    var mOfflineCreatedTimestamp: Long? = null
    /**
     * Snapshot of the last drafted detail, with records stripped. It stays empty until saveDraft
     * first runs; hasUnsavedChanges compares against it and getDraftDetail decodes it.
     */
    private var originalJson: String = ""

    // Lock to protect all reads/writes from [pendingGears] that could possibly come from different threads
    val lock = ReentrantLock()
    /**
     * Gears built from devices that are waiting to be created on the server by createGears.
     * createGears replaces the list instead of clearing it, so readers take a copy under lock.
     */
    var pendingGears: ArrayList<Gear> = arrayListOf()

    val cacheState = FenveTixCache.cachedDivesState

    val lastDiveNumberState: StateFlow<Long?> by lazy { MutableStateFlow<Long?>(null) }

    // Uploads the images of the dive itself
    val mediaMapper: PhotoUploadHelper by lazy { PhotoUploadHelper(this, MediaServiceCategory.DiveActivity, true) }

    /**
     * Only source of the dive being edited. It is null before any load and an empty response while
     * loading, then holds the detail or an error; the properties below are views of it.
     */
    private val _detailState = MutableStateFlow<ServerResponse<DiveDetail>?>(null)
    /** The same detail state, for callers that publish a loaded detail or a load error into it. */
    val detailState: MutableStateFlow<ServerResponse<DiveDetail>?> get() = _detailState

    /** Time since the previous dive's end, in seconds, wrapped in a response. */
    val liveData = MutableLiveData<Any?>()

    val detailLiveData: LiveData<ServerResponse<DiveDetail>?> = _detailState.asLiveData()
    val diveDetailState: StateFlow<ServerResponse<DiveDetail>?> = _detailState.asStateFlow()

    // Uploads the images picked for the pending gears
    val pickerState: PhotoUploadHelper by lazy { PhotoUploadHelper(ItemListProvider { null }, MediaServiceCategory.Gear, true) }

    /**
     * Null until a save starts, then an empty response while saving, then either the saved detail
     * (updateDetailState) or the error (showSaveError).
     */
    private val _saveStatus = MutableStateFlow<ServerResponse<DiveDetail>?>(null)
    val saveStatusFlow: StateFlow<ServerResponse<DiveDetail>?> = _saveStatus.asStateFlow()

    private val _saveEnabled = MutableStateFlow(true)
    val saveEnabledFlow: StateFlow<Boolean> = _saveEnabled.asStateFlow()
    /** The same flag, for the previous-dive lookup that sets it. */
    val saveEnabled: MutableStateFlow<Boolean> get() = _saveEnabled

    /**
     * Recomputed only when the detail state publishes a new value, so a saveDraft call or a newly
     * picked image alone does not update it. It starts as false and collects eagerly from
     * construction.
     */
    val hasChangesFlow: StateFlow<Boolean> = _detailState
        .map { hasUnsavedChanges() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _siteSummaryState = MutableStateFlow<ServerResponse<out PelsaLin2>?>(null)
    val siteSummaryFlow: StateFlow<ServerResponse<out PelsaLin2>?> = _siteSummaryState.asStateFlow()
    /** The same site state, for callers that post a failed site lookup into it. */
    val pelsaLinState: MutableStateFlow<ServerResponse<out PelsaLin2>?> get() = _siteSummaryState

    /**
     * Without a server id or an offline id, a new dive is built synchronously, with all three
     * privacy settings OnlyMe and no gear. Otherwise the dive is loaded on the IO dispatcher.
     */
    fun loadOrCreateDive(context: Context, preferencesItemId: Long?, isOfflineItem: Boolean, localOfflineDiveId: Long?, isDuplicate: Boolean) {
        if (preferencesItemId == null && localOfflineDiveId == null) {
            val lastDiveTypeIdx = PreferencesUtil.getIntPreference("keyLastDiveType", true)
            // The stored preference is an index into DiveType.entries; a missing or out-of-range
            // index, such as 99, falls back to SINGLE_GAS.
            val diveType = lastDiveTypeIdx?.let { DiveType.entries.getOrNull(it) } ?: DiveType.SINGLE_GAS
            // Create a new dive
            val newDetail = DiveDetail(
                activityPrivacy = ActivityPrivacy(PrivacyVisibility.OnlyMe, PrivacyVisibility.OnlyMe, PrivacyVisibility.OnlyMe),
                activitySource = ActivitySource.ManualDiveApp,
                pelsaLinSummaryAPIModel = null,
                divePreferences = DivePreferences(false),
                diveType = diveType,
                freeDiveType = diveType.getDefaultFreeDiveType(),
                startTime = DateTime.now(),
                gears = emptyList()
            )
            // The snapshot is taken before the detail is published, so the hasChangesFlow
            // recomputation triggered by the publish reads false for the untouched new dive.
            saveDraft(newDetail)
            _siteSummaryState.value = ServerResponse(newDetail.pelsaLinSummaryAPIModel)
            _detailState.value = ServerResponse(newDetail)
            return
        }

        // Start a new coroutine
        viewModelScope.launch(Dispatchers.IO) {
            // The server id wins when both ids are given.
            diveId = preferencesItemId ?: localOfflineDiveId
            // Marks the load as in progress for observers before the fetch runs.
            _detailState.value = ServerResponse()
            // The fetcher snapshots the detail before publishing it, as for a new dive, so a freshly
            // loaded dive reads as unchanged; a failed load is published as an error result.
            DiveDetailFetcher(localOfflineDiveId, preferencesItemId, isOfflineItem, isDuplicate, this@EditFenveTixViewModel, context).fetch()
        }
    }

    /**
     * Pre-selects the user's active gear on a new dive, the way the gear picker's result is applied
     * (certifications stay as they are). The snapshot is retaken, so the defaults read as unchanged.
     * A failed load leaves the dive without gear.
     */
    suspend fun loadDefaultGear() {
        val activeGear = try {
            // A thrown error and a null result both leave the dive as it is.
            withContext(Dispatchers.Default) { loadGearSummaries(true) }
        } catch (e: Exception) {
            AppLogger.warn(tag, "Failed to load the default gear: ${e.message}", null)
            return
        } ?: return
        // Gear the user picked while the list loaded is kept.
        val detail = getCurrentDetail()?.deepCopy?.takeIf { it.diveGears.isEmpty() } ?: return
        // Only active gear that is not a certification is applied; for example, an active
        // regulator, retired fins and an active certification give just the regulator.
        detail.diveGears = activeGear.filter { it.status == GearActiveStatus.Active && it.type != GearType.Certification }
        saveDraft(detail)
        _detailState.value = ServerResponse(detail)
    }

    /**
     * Reads the data of the current response, so callers get null whenever no response is
     * published or the response holds no data.
     */
    fun getCurrentDetail(): DiveDetail? {
        return _detailState.value?.data
    }

    /**
     * Lists the required rows that are still empty or invalid, in display order. It throws when no
     * detail is loaded.
     */
    fun getMissingRows(): List<EditDiveDetailItem> {
        val item = getCurrentDetail() ?: throw Exception("Attempted to find missing rows for null dive detail")
        val list = ArrayList<EditDiveDetailItem>()
        val activityName = item.name
        if (activityName == null || activityName.isEmpty()) {
            list.add(EditDiveDetailItem.Name)
        }
        if (item.diveType.isOpenWaterApnea()) {
            val apneaDives = item.apnea
            val numberOfDives = apneaDives?.summary?.numberOfDives
            // For open-water apnea the dive count has to be between 1 and 999: a count of 0 or
            // 1000 adds the row, and so does a missing count.
            if (numberOfDives == null || !(1..999).contains(numberOfDives)) {
                list.add(EditDiveDetailItem.NumberOfDives)
            }
        } else if (!item.diveType.isPoolApnea()) {
            val diveNumber = item.number
            if (!FenveTixEditingUtil.isValidDiveNumber(diveNumber)) {
                list.add(EditDiveDetailItem.DiveNumber)
            }
        }
        if (item.profile.bottomTime == null) {
            // The same missing bottom time is labelled as session time for any apnea type.
            list.add(if (item.diveType.isAnyApnea()) EditDiveDetailItem.SessionDiveTime else EditDiveDetailItem.DiveTime)
        }
        if (item.diveType.isOpenWaterApnea()) {
            val apneaDives2 = item.apnea
            val duration = apneaDives2?.summary?.longestApneaDuration
            if (duration == null) {
                list.add(EditDiveDetailItem.LongestDive)
            }
        }
        // Pool apnea never requires a depth; open-water apnea labels the row as deepest dive.
        if (!item.diveType.isPoolApnea() && item.profile.maxDepth == null) {
            list.add(if (item.diveType.isOpenWaterApnea()) EditDiveDetailItem.DeepestDive else EditDiveDetailItem.MaxDepth)
        }
        return list
    }

    /**
     * Checks if there is new information regarding user edits and updates the remote source if there
     * are.
     */
    fun saveDive(context: Context, originDraftDetail: OfflineDiveState?) {
        // The save stops only when nothing changed and either no snapshot exists or the dive
        // already has an id. A new dive with a snapshot is therefore saved even without edits.
        if (!hasUnsavedChanges() && (originalJson.isEmpty() || getCurrentDetail()?.id != null)) {
            AppLogger.d(tag, "No changes found to original item")
            return
        }

        val item = getCurrentDetail() ?: return
        // Clean it up before saving it.
        val sortedDetail = item.withStrippedGasIdentifiers() ?: return
        sortedDetail.addMissingConfigForCCR()

        val itemId = sortedDetail.id

        // Every dive with an id queues an edit. An id of -1 is then cleared, so that dive takes
        // one of the create branches below.
        if (itemId != null) {
            DiveEditsCache.enqueueDiveEdit(itemId)
            if (itemId == -1L) {
                sortedDetail.id = null
            }
        }

        // Offline drafts are saved by the offline launcher instead of the server calls below.
        if (originDraftDetail != null) {
            _saveStatus.value = ServerResponse()
            // Start a new coroutine
            viewModelScope.launch(Dispatchers.IO) {
                SaveOfflineDiveLauncher(originDraftDetail, this@EditFenveTixViewModel, sortedDetail)()
            }
        } else {
            val draftDetail = getDraftDetail()
            val id = sortedDetail.id
            // A patch needs both a server id and a decodable snapshot to diff against; otherwise
            // the dive is created.
            if (id != null && draftDetail != null) {
                val lastDiveNumber = lastDiveNumberState.value
                // Compares the original detail and the updated detail to build a PATCH body for the user's edit.
                val diveDetailPatch = FenveTixEditingUtil.buildPatch(draftDetail, sortedDetail)
                val flags = DiveActivityApi.DiveRenumberFlags(false, false)
                _saveStatus.value = ServerResponse()
                runSave(context, sortedDetail) {
                    refreshDiveDetailCoroutine(this@EditFenveTixViewModel, sortedDetail, id, context, draftDetail, diveDetailPatch, flags) as DiveDetail?
                }
            } else if (sortedDetail.diveNumberCapable()) {
                val option = BasicUpdateNumberOption.OnlyThisDive
                _saveStatus.value = ServerResponse()
                val renumberFollowing = option.appliesToAllDives
                val renumberPrevious = option.isAlwaysApplyToAll
                runSave(context, sortedDetail) {
                    createDive(context, sortedDetail, renumberFollowing, renumberPrevious)
                }
            } else {
                _saveStatus.value = ServerResponse()
                runSave(context, sortedDetail) {
                    createDive(context, sortedDetail, false, false)
                }
            }
        }
    }

    /**
     * A null result from save is replaced by the detail that was passed in before it reaches the
     * launcher.
     */
    fun runSave(context: Context, detail: DiveDetail, save: suspend () -> DiveDetail?) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveFenveTixLauncher({ save() ?: detail }, this@EditFenveTixViewModel, detail, context).run()
        }
    }

    /**
     * Photos upload first, so the uploaded image list is part of the detail that is diffed.
     * Without pending gears the dive is patched directly; with pending gears they are created
     * first, and the patch is rebuilt from the detail that createGears returns.
     */
    internal suspend fun saveDiveDetail(
        context: Context,
        detail: DiveDetail,
        original: DiveDetail,
        id: Long,
        patch: FenveTixEditingUtil.DiveDetailPatch,
        flags: DiveActivityApi.DiveRenumberFlags
    ): DiveDetail? {
        uploadPhotos(context, detail)
        val gears = lock.withLock { ArrayList(pendingGears) }
        if (gears.isEmpty()) {
            // The patch is rebuilt against the snapshot because uploadPhotos may have replaced the
            // media images after the caller built its patch.
            val updatedPatch = patch.copyWithUpdatedPatchString(FenveTixEditingUtil.buildPatch(original, detail).patchString)
            return FenveTixEditingUtil.patchDetailInternal(id, updatedPatch, flags) { patched: DiveDetail ->
                FenveTixNotifier.notifyDiveChanged(patched, original)
            }
        }

        // Gear images upload before the bulk create so that each pending gear already carries its
        // media.
        uploadGearImages(context)
        val updated = createGears(detail)
        val patchString = FenveTixEditingUtil.buildPatch(original, updated).patchString
        // An empty JSON array means the snapshot and the updated detail match, so no request is
        // sent.
        if (patchString == "[]") {
            // Nothing left to patch: only mark the devices that are now tracked as gear
            val devices = detail.devices?.toMutableList()
            if (devices != null) {
                updated.devices?.forEachIndexed { index, info ->
                    val isTracked = gears.any { gear ->
                        gear.serialNumber != null && gear.serialNumber == info.serialNumber.toString()
                    }
                    if (isTracked) {
                        devices[index] = info.copy(gearTrackingStatus = GearTrackingStatus.Tracked)
                    }
                }
            }
            updated.devices = devices
            FenveTixNotifier.notifyDiveChanged(updated, original)
            return updated
        }

        return FenveTixEditingUtil.patchDetailInternal(id, patch.copyWithUpdatedPatchString(patchString), flags) { patched: DiveDetail ->
            FenveTixNotifier.notifyDiveChanged(patched, original)
        }
    }

    /**
     * Uploads photos first so they are part of the ManualDive built for the create request; the
     * renumber flags are passed on unchanged.
     */
    internal suspend fun createDive(context: Context, detail: DiveDetail, renumberFollowing: Boolean, renumberPrevious: Boolean): DiveDetail? {
        uploadPhotos(context, detail)
        val manualDive = ManualDive.fromDetail(detail)
        return DiveActivityApi.createDiveActivity(manualDive, renumberFollowing, renumberPrevious)
    }

    /**
     * Resets the positive-feedback count and publishes the error as the save result.
     */
    fun showSaveError(e: Exception) {
        AppLogger.e(tag, "Error saving dive detail: $e", null)
        FeedbackProcessor.shared.resetPositiveEventCount()
        _saveStatus.value = ServerResponse(error = e)
    }

    /**
     * Called with a saved detail: the snapshot is retaken before publishing, so the saved dive
     * reads as unchanged, and the same detail becomes the save result.
     */
    fun updateDetailState(detail: DiveDetail) {
        FeedbackProcessor.incrementPositiveEventCount()
        saveDraft(detail)
        _detailState.value = ServerResponse(detail)
        _saveStatus.value = ServerResponse(detail)
    }

    /**
     * A null upload result leaves the existing images in place; otherwise the image list is
     * replaced.
     */
    suspend fun uploadPhotos(context: Context, detail: DiveDetail) {
        val uploaded = mediaMapper.uploadPickedImages(context)
        if (uploaded != null) {
            detail.media.images = mediaMapper.collectImageMedia(uploaded)
        }
    }

    /**
     * Publishes without retaking the snapshot, so the new value counts as an unsaved change.
     */
    fun setDetail(detail: DiveDetail) {
        _detailState.value = ServerResponse(detail)
    }

    /**
     * Replaces the first stored apnea dive that has the same id, or the same start time when the
     * given dive has no id. With no match, or with no apnea data, nothing is published and the
     * dive is not added.
     */
    fun updateApneaDive(apneaDive: ApneaDive) {
        val detail = getCurrentDetail() ?: run {
            AppLogger.e(tag, "DiveDetail must be init first", null)
            return
        }
        val apneaDives = detail.apnea
        val apneaDiveList = apneaDives?.apneaDives?.toMutableList() ?: mutableListOf()
        // For example, a dive with id 7 replaces the entry whose id is 7, while a dive without an
        // id replaces the entry that has its start time.
        val apneaDiveIndex = apneaDiveList.indexOfFirst { currentApneaDive ->
            val apneaDiveId = apneaDive.apneaDiveId
            if (apneaDiveId != null) {
                currentApneaDive.apneaDiveId == apneaDiveId
            } else {
                // If ApneaDiveID does not exist, compare start time to determine equality
                apneaDive.startTime == currentApneaDive.startTime
            }
        }

        if (apneaDiveIndex > -1) {
            apneaDiveList[apneaDiveIndex] = apneaDive
            val newApneaSummary = detail.apnea?.copy(apneaDives = apneaDiveList)

            // Update state
            val tempDetail = detail.copy(apnea = newApneaSummary)
            _detailState.value = ServerResponse(tempDetail)
        }
    }

    fun setPelsaLin(site: PelsaLin2?) {
        // The site state is updated even when there is no detail to apply it to.
        _siteSummaryState.value = ServerResponse(site)
        // A copy is edited, of the loaded detail or, with none, of the snapshot, so setDetail
        // publishes a new value and neither original is changed in place.
        val item = getCurrentDetail()?.deepCopy ?: getDraftDetail()?.deepCopy ?: return
        item.pelsaLinSummaryAPIModel = site?.toPelsaLinSummary()
        setDetail(item)
    }

    /**
     * Edits the published detail object in place and does not publish a new value. The appended
     * gear summaries are matched to created gears later by createGears.
     */
    fun addDevicesAsGears(context: Context, devices: ArrayList<DiveDeviceInfo>) {
        val item = getCurrentDetail() ?: return
        val mutableGears = devices.map { it.toGear() }

        val finalGearSummary = (item.diveGears).toMutableList()

        finalGearSummary.addAll(mutableGears.map { GearSummary.fromGear(it) })
        item.diveGears = (finalGearSummary)

        lock.withLock {
            pendingGears.addAll(mutableGears)
        }

        // The air-integration sync runs on the IO dispatcher alongside the rest of this method.
        loadJob = viewModelScope.async(Dispatchers.IO) {
            SyncAirIntegrationLauncher(devices, this@EditFenveTixViewModel).run()
        }

        if (pickerState.pickedImages == null) {
            pickerState.pickedImages = ArrayList()
        }
        // Adds one picked image for each device that has an image URL; the gear uploads are then
        // restarted.
        pickerState.pickedImages?.addAll(devices.mapNotNull { device ->
            device.imageUrl?.let { MultiImagePickerActivity.PickedImage(null, Uri.parse(it)) }
        })

        pickerState.restartUploads(context)
    }

    /**
     * Creates the pending gears on the server for a dive that has an id, and returns the same
     * detail with their summaries filled in. Without an id the detail is returned unchanged.
     */
    suspend fun createGears(detail: DiveDetail): DiveDetail {
        val activityId = detail.id ?: return detail
        val pendingGearsCopy = lock.withLock { ArrayList(pendingGears) }

        // Create the gears on server
        val updated = GearApi.bulkCreateGear(pendingGearsCopy, activityId.toInt()).await()

        // Notify that we have some new Gears
        for (gear in updated) {
            DiveHelper.broadcastGearCreated(gear)
        }

        // Reset the list and update the draft detail
        lock.withLock {
            // The gears just created are removed after a successful bulk create, so a later save
            // does not create them again; gears queued meanwhile stay.
            pendingGears = ArrayList(pendingGears.drop(pendingGearsCopy.size))
        }

        // Created gears are also appended to the snapshot, so they do not count as unsaved changes
        // against the new baseline.
        getDraftDetail()?.let { draft ->
            val finalGearSummary = (draft.diveGears).toMutableList()
            finalGearSummary.addAll(updated.map { GearSummary.fromGear(it) })
            draft.diveGears = (finalGearSummary)
            saveDraft(draft)
        }

        // Fill in the blanks
        val missing = detail.diveGears.withIndex().filter { it.value.gearId == null }.map { it.index }
        val mutableGears = (detail.diveGears).toMutableList()
        updated.forEachIndexed { i, gear ->
            mutableGears[missing[i]] = GearSummary.fromGear(gear)
        }
        detail.diveGears = (mutableGears)

        return detail
    }

    /**
     * The picked image at each index is matched to its uploaded result by uuid, and that media is
     * set on the pending gear with the same index, under lock.
     */
    suspend fun uploadGearImages(context: Context) {
        val uploadedImages = pickerState.uploadPickedImages(context)

        // Assign any uploaded images to the pending gears, which have the same order as the picked images
        lock.withLock {
            pickerState.pickedImages?.forEachIndexed { index, image ->
                if (uploadedImages != null) {
                    val match = uploadedImages.firstOrNull { it.first == image.uuid }
                    val imageMedia = match?.second?.imageMedia
                    if (imageMedia != null) {
                        pendingGears[index] = pendingGears[index].copy(media = Media(listOf(imageMedia)))
                    }
                }
            }
        }
    }

    /**
     * Deep-copies the detail and strips its records before encoding, so later edits to the detail
     * do not change the snapshot. A null detail encodes as null.
     */
    fun saveDraft(detail: DiveDetail?) {
        val onlyDraft = detail?.deepCopy?.withoutRecords

        originalJson = Providers.json.encodeToString(DiveDetail.serializer().nullable, onlyDraft)
    }

    /**
     * Each call decodes a new object from the snapshot. A decode failure is logged and returns
     * null, and callers then treat the snapshot as absent.
     */
    fun getDraftDetail(): DiveDetail? {
        return try {
            Providers.json.decodeFromString(DiveDetail.serializer().nullable, originalJson)
        } catch (e: Exception) {
            logError("Decode failed. ", e.message, "Serialization", null)
            null
        }
    }

    /**
     * Gives mediaMapper the images of the dive currently being edited.
     */
    override fun getItems(): List<ImageMedia>? {
        return getCurrentDetail()?.media?.images
    }

    /**
     * The current detail is stripped of records the same way as the snapshot before comparing, so
     * differences only in records never count. Pending media changes always count. Returns false
     * when no detail is loaded.
     */
    fun hasUnsavedChanges(): Boolean {
        val detail = getCurrentDetail()?.deepCopy?.withoutRecords ?: return false
        val currentJson = Providers.json.encodeToString(DiveDetail.serializer(), detail)
        return currentJson != originalJson || mediaMapper.hasChanges()
    }
}
