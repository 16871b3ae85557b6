/*
 * Edits a single dive log entry, new or existing, as a grouped RecyclerView list bound to a
 * DiveDetail. EditFenveTixViewModel holds two details: the draft, which keeps the original values
 * and is saved in instance state, and the current detail, which carries the edits. Most edits copy
 * the current detail, change the copy and hand it to populateDetailView, which makes it current,
 * rebinds EditFenveTixAdapter and, by default, writes it to DiveEditsCache in the background.
 * Choices from dialogs, sheets, fragments and launched activities come back through the listener
 * overrides, onActivityResult, the ActivityResultLaunchers and the fragment result listeners set
 * in onCreate. Saving and back both reset open editors and post a SaveFenveTixRunnable to the
 * list.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import binding.ActivityEditDiveLogBinding
import certs.CertSelectionIntents
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeListItem
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventType
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolApneaIntervalSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.StyledAlertDialog
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.gear.AddGarminDeviceAsGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.logs.edit.location.EntryPointData
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolSizeLengthEditorActivity
import com.garmin.android.apps.dive.ui.more.developer.MultiActionCallback
import com.garmin.android.apps.dive.ui.profile.devices.Callbacks
import app.dive.util3.DiveApiUtil
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.data.Coordinates
import coordinates.CoordinatesMapper
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetListener
import com.garmin.ui.pickers.IGenericListItem
import handlers.DeviceBackUpClickHandler
import app.dive.util3.DiveDevicesListLoader
import app.dive.util3.ServerResponse as Resource
import app.dive.util3.DeepCopyCache
import app.dive.util3.CoroutineScopeFactory
import app.certification.edit.EditFormCallback
import deeplink.DeepLinks
import dialogs.UnsavedChangesDialog
import durationpicker.DurationPickerDialog
import app.fenvetix.edit.EditDialogClickHandler
import app.fenvetix.edit.EditDiveListener
import app.fenvetix.edit.FenveTixFlowCollector
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.EditFenveTixObserver
import app.fenvetix.edit.SaveFenveTixRunnable
import app.fenvetix.edit.EditFenveTixResultCallback
import app.fenvetix.edit.DiveDetailEditCallback
import app.fenvetix.edit.FenveTixItemTouchCallback
import app.fenvetix.edit.FeedResultHandler
import app.fenvetix.edit.DiveDetailLoadLauncher
import app.util3.AuthenticationHelper
import app.timepicker.PercentFormatter
import app.helpers.PairingHelper
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.concurrent.withLock
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import livedata.observeData
import app.measurement.Measurement
import com.garmin.android.apps.dive.type.DiveTag
import app.measurement.UnitMeasurement
import numberpicker.NumberPickerDialog
import app.dive.sync.FenveTixCache
import org.joda.time.DateTime
import picker.LimitedTimePickerDialog
import picker.NumberPickerParams
import picker.PickerParams
import picker.PickerBuilder
import queries.DiveActivitiesQuery
import app.adapters.PoiByUuidsQuery
import app.dispatch2.MultiRoleHandler
import app.ui.lambda.SwitchLambda
import app.cache.DiveEditsCache
import app.cache.DiveRecordsWriter

/**
 * Serves as the EditDiveListener for the adapter's rows and as the BottomActionSheetListener for
 * the photo delete sheet. State that must survive re-creation is written in onSaveInstanceState
 * and read back in onCreate: the prompt and duplicate flags, the picked media and gear images, the
 * expanded groups and the draft.
 */
class EditFenveTixActivity : BaseActivity(), EditDiveListener, BottomActionSheetListener {

    /**
     * Guards prepareDuplicateMedia so that a duplicated dive's images are moved into the picked
     * images only once. It is saved as "HasUploadedPhotosOnDuplicate", so a re-created activity
     * does not queue the same images a second time.
     */
    var mHasUploadedPhotosOnDuplicate = false
    /**
     * Holds the save item added in onCreateOptionsMenu. It stays null until the options menu has
     * been created.
     */
    var mSaveButton: MenuItem? = null
    /**
     * Built by hand in onCreate, after the sign-in check. getFenveTixRV reads it, so that method
     * must not be called before this point.
     */
    lateinit var mBinding: ActivityEditDiveLogBinding
    /**
     * Created in onCreate. populateDetailView gives it each new detail, and the image, gear and
     * location handlers refresh its rows.
     */
    lateinit var mListAdapter: EditFenveTixAdapter
    /**
     * When set, edits also mark the rows that are still missing and rebind the edited row.
     */
    var mRefreshEditedRows = false
    /**
     * Taken from the "diveActivityIdKey" extra, where -1 means no id and becomes null. Wherever
     * DiveEditsCache is consulted, a null id is replaced by -1L, so all new dives share that one
     * key.
     */
    var mDiveActivityId: Long? = null
    /**
     * This is set by onMediaRemoveRequested and consumed by onItemSelected.
     */
    var mRemoveImagePosition: Int? = null
    /**
     * Makes the device-as-gear prompt in onGroupActionClicked appear at most once. After that, the
     * Gear group goes straight to the gear picker. The flag is saved as
     * "HasPromptedGarminAsGearKey".
     */
    var mHasPromptedGarminAsGear = false
    /**
     * Set in onCreate only when the screen was opened by an "editdive" deep link whose
     * "connectActivityId" query parameter parses as a Long. In that case the detail is loaded by
     * that id.
     */
    var mConnectActivityId: Long? = null

    /**
     * onActivityResult tells results apart by these values, so they must all differ. The launched
     * ones come from the companion, so a re-created activity still matches their results.
     */
    val LOCATION_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
    val ENTRY_POINT_REQUEST_CODE = REQUEST_CODE_ENTRY_POINT
    val MEDIA_REQUEST_CODE = REQUEST_CODE_MEDIA
    val GEAR_REQUEST_CODE = REQUEST_CODE_GEAR
    val GARMIN_AS_GEAR_REQUEST_CODE = REQUEST_CODE_GARMIN_AS_GEAR

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as ActivityResultRegistry requires. onGroupActionClicked
     * launches it for the Certs group, passing the ids of the certificates already chosen.
     */
    val mSelectCertsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditFenveTixResultCallback(this, 0)
    )

    /**
     * Launched by the EditIntervals row with the apnea data stripped of its records. Its result
     * goes to its own EditFenveTixResultCallback.
     */
    val mSelectIntervalsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditFenveTixResultCallback(this, 3)
    )

    /**
     * Launched by the PoolSize row with the current pool length and metric flag. Either of these
     * may be null.
     */
    val mSelectPoolSizeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EditFenveTixResultCallback(this, 4)
    )

    /**
     * The view model survives configuration changes, so the draft and current details are still
     * present when the activity is re-created. Only the draft is also written to the saved state.
     */
    private val mViewModel by viewModels<EditFenveTixViewModel>()

    var mShouldPerformAdditionalErrorHandling = true

    /**
     * True until the first loaded detail has filled the list (EditFenveTixObserver).
     */
    var isFirstLoad = true

    /**
     * The request codes and the menu id are kept here as process-wide values, so they keep the
     * same values when the activity is re-created in the same process. The static helpers take the
     * activity as an argument and reach super.onBackPressed only through callSuperOnBackPressed.
     */
    companion object {
        /**
         * Generated once per process. onOptionsItemSelected compares the tapped item's id against
         * it.
         */
        @JvmField
        val SAVE_MENU_ITEM = View.generateViewId()

        private val REQUEST_CODE_ENTRY_POINT = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_CODE_MEDIA = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_CODE_GEAR = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_CODE_GARMIN_AS_GEAR = RequestCodeGenerator.nextRequestCode()

        /**
         * Leaves at once when the view model reports no unsaved changes. Otherwise it shows
         * UnsavedChangesDialog with a Callbacks handler and does not leave by itself.
         */
        @JvmStatic
        fun confirmBackPressed(activity: EditFenveTixActivity) {
            if (!activity.getViewModel().hasUnsavedChanges()) {
                activity.callSuperOnBackPressed()
            } else {
                UnsavedChangesDialog(activity, Callbacks(activity, 23))
            }
        }

        /**
         * The dialog argument is not used. Closing the exit dialog always leaves the screen.
         */
        @JvmStatic
        fun onExitDialogClosed(activity: EditFenveTixActivity, dialog: Dialog) {
            activity.callSuperOnBackPressed()
        }

        /**
         * Cancels the media uploads that are still running. It calls
         * DiveEditsCache.enqueueDiveEdit with the dive's key (-1 for a new dive) only when an
         * in-progress edit is cached under that key, and then leaves.
         */
        @JvmStatic
        fun discardChangesAndExit(activity: EditFenveTixActivity) {
            activity.getViewModel().mediaMapper.cancelUploads()
            val activityId = activity.mDiveActivityId ?: -1L
            if ((DiveEditsCache.inProgressEdits.value as Collection<*>).contains(activityId)) {
                DiveEditsCache.enqueueDiveEdit(activityId)
            }
            activity.callSuperOnBackPressed()
        }
    }

    /**
     * Writes the video list straight into the current detail, with no copy and no
     * populateDetailView, so the adapter is not rebound and nothing is stored in DiveEditsCache. A
     * null metadata, or one that maps to no video, leaves an empty list.
     */
    override fun onVideoChanged(metadata: VideoMetadata?) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return

        diveDetail.media.videos = listOfNotNull(metadata?.forUpload()?.toVideoMedia())
    }

    /**
     * Opens SelectAPelsaLinFragment with the dive's current location, which may be null, and an
     * explicitly null selection. onCreate listens for a result under "SelectAPelsaLinFragment".
     * Nothing opens when there is no current detail.
     */
    fun onSelectPelsaLin() {
        val diveDetail = getViewModel().getCurrentDetail() ?: return
        val currentLocation = diveDetail.location

        val selectAPelsaLinFragmentBundle = Bundle()
        selectAPelsaLinFragmentBundle.putParcelable("DiveLocationKey", currentLocation)
        selectAPelsaLinFragmentBundle.putParcelable("SelectPelsaLinDetailKey", null)

        val selectAPelsaLinFragment = SelectAPelsaLinFragment()
        selectAPelsaLinFragment.arguments = selectAPelsaLinFragmentBundle
        selectAPelsaLinFragment.show(supportFragmentManager, selectAPelsaLinFragment.tag)
    }

    /**
     * Uses the shallow copy(), so apart from diveTags the new detail shares its nested objects
     * with the previous current detail. The incoming list is cast without checks and stored as the
     * dive's tags; a null list clears them.
     */
    override fun setGearList(list: ArrayList<*>?) {
        val diveDetail = getViewModel().getCurrentDetail()
        if (diveDetail != null) {
            val copiedDive = diveDetail.copy()
            @Suppress("UNCHECKED_CAST")
            copiedDive.diveTags = list as List<DiveTag>?
            populateDetailView(copiedDive)
        }
    }

    /**
     * The chosen item is not read, because the sheet offers a single delete entry. Without picked
     * images, the image is removed from a deep copy of the detail: position 1 of [a, b, c] leaves
     * [a, c], and a position outside the list changes nothing. With picked images, the mapper
     * removes it and the adapter gets a fresh copy of the progress items. In both cases the photos
     * row is refreshed and the stored position cleared, so a repeat call does nothing.
     */
    override fun onItemSelected(item: BottomActionSheetFragment.Item?) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return
        val position = mRemoveImagePosition ?: return

        if (getViewModel().mediaMapper.pickedImages == null) {
            val copiedDive = diveDetail.deepCopy
            val media = copiedDive.media
            val images = media.images.toMutableList()
            val videos = media.videos
            if (position >= 0 && position < images.size) {
                images.removeAt(position)
                copiedDive.media = Media(images, videos)
                populateDetailView(copiedDive)
            }
        } else {
            getViewModel().mediaMapper.removePickedImage(position)
            mListAdapter.pendingImages = getViewModel().mediaMapper.progressItems?.let { ArrayList(it) }
        }
        mListAdapter.refreshPhotos()
        mRemoveImagePosition = null
    }

    /**
     * This writes straight into the edited detail, with no populateDetailView. That means no row
     * refresh and no store to DiveEditsCache.
     */
    override fun saveNotes(text: String?, isPublic: Boolean) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return

        // A null text clears whichever of the two note fields is chosen.
        if (isPublic) {
            diveDetail.notes = text
        } else {
            diveDetail.privateNotes = text
        }
    }

    /**
     * Handles only the EntryType, Current and SurfaceCondition chip rows. A chosen item of another
     * type, or null, clears the field through the safe cast. Any other row throws, so a new chip
     * row needs its own branch here.
     */
    override fun onItemSelected(item: EditDiveDetailItem, item1: IGenericListItem?) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        when (item) {
            EditDiveDetailItem.EntryType ->
                copiedDive.environment.entryType = item1 as? DiveEnvironment.EntryType
            EditDiveDetailItem.Current ->
                copiedDive.environment.waterCurrent = item1 as? DiveEnvironment.WaterCurrent
            EditDiveDetailItem.SurfaceCondition ->
                copiedDive.environment.surfaceCondition = item1 as? DiveEnvironment.SurfaceCondition
            else -> throw IllegalStateException("Chip update logic missing for ${item.name}")
        }
        populateDetailView(copiedDive)
    }

    /**
     * A duplicated dive re-uploads the original's images as newly picked images.
     */
    fun prepareDuplicateMedia(diveDetail: DiveDetail): DiveDetail {
        // Runs only when the intent has "isDuplicate" set, and only once per activity because of
        // the flag.
        if (!mHasUploadedPhotosOnDuplicate && intent.getBooleanExtra("isDuplicate", false)) {
            // Each image becomes a picked image with no existing media and its Large-version URL;
            // images without such a URL are dropped. For example, three images, one of them with
            // no Large version, give two picked images. The returned detail then shows no images
            // while those two upload.
            val pickedImages = diveDetail.media.images.mapNotNull { image ->
                val url = image.getImage(ImageVersion.Large)?.url
                if (url != null) {
                    MultiImagePickerActivity.PickedImage(null, Uri.parse(url))
                } else {
                    null
                }
            }

            updatePickedImages(ArrayList(pickedImages))
            mHasUploadedPhotosOnDuplicate = true
            return diveDetail.copy(media = diveDetail.media.copy(images = emptyList()))
        }
        return diveDetail
    }

    /**
     * The number is the draft's number when it has one. Otherwise it is one more than the highest
     * number among cached dives that can be numbered and have both an id and a number, or 1 when
     * there are none: cached numbers 12, 40 and 7 give 41. The result is written into the draft,
     * which is saved, and then into the edited detail when needed. onCreate calls this only for a
     * new dive with no saved state and no cached in-progress edit.
     */
    fun initDiveNumber() {
        val model = getViewModel()
        val diveNumber: Long = model.getDraftDetail()?.number ?: run {
            val cachedDives = FenveTixCache.cachedDives.value
            val numberedDives = cachedDives
                .map { it.detail }
                .filter { it.diveNumberCapable() && it.id != null && it.number != null }
            // Sorts in descending order of number, so first() is the dive with the highest number.
            val sortedDives = numberedDives.sortedWith(compareBy<DiveDetail> { it.number }.reversed())
            val nextNumber = if (sortedDives.isNotEmpty()) {
                sortedDives.first().number?.let { it + 1L }
            } else {
                null
            }
            nextNumber ?: 1L
        }

        val originalDive = getViewModel().getDraftDetail()
        if (originalDive != null) {
            originalDive.number = diveNumber
            getViewModel().saveDraft(originalDive)
        }

        val editedDive = getViewModel().getCurrentDetail()
        if (editedDive != null) {
            // Example: with a computed number of 41, an edited number of null becomes 41. An
            // edited 5 becomes 41 only if an in-progress edit is cached under the dive's id, or
            // under -1 when it has no id; otherwise it stays 5.
            val number = editedDive.number
            val id = editedDive.id ?: -1L
            // Because && binds tighter than ||, the number is replaced when it is missing, or when
            // it is below the computed number while an in-progress edit of this dive is cached.
            if (number == null ||
                number < diveNumber && (DiveEditsCache.inProgressEdits.value as Collection<*>).contains(id)
            ) {
                // This writes only to the edited detail and does not store it in DiveEditsCache.
                // The original's number, set above, is what the include-in-dive-count switch
                // restores.
                populateDetailView(editedDive.copy(number = diveNumber), EditDiveDetailItem.DiveNumber, false)
            }
        }
    }

    /**
     * On API 33 and above the typed getSerializableExtra overload is used; below it, the older
     * untyped one with a cast. Null means the extra is missing or of another type. A non-null
     * state keeps the Privacy group out of the default expanded groups and marks the entry point
     * picker as offline.
     */
    fun getOfflineState(): OfflineFenveTixManager.OfflineDiveState? {
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("OfflineDiveStateKey", OfflineFenveTixManager.OfflineDiveState::class.java)
        } else {
            intent.getSerializableExtra("OfflineDiveStateKey") as? OfflineFenveTixManager.OfflineDiveState
        }
        return serializable as? OfflineFenveTixManager.OfflineDiveState
    }

    fun getFenveTixRV(): RecyclerView {
        return mBinding.editFenveTixRecyclerView
    }

    fun getViewModel(): EditFenveTixViewModel {
        return mViewModel
    }

    /**
     * True when any of these is present: an activity id from the intent, an id on the draft, an
     * offline-created timestamp, or a "connectActivityId" query parameter on the intent URI that
     * parses as a Long. A plain new-dive intent with none of them gives false. Because the answer
     * reads the draft, calls made before onCreate saves the draft can answer differently from
     * later calls.
     */
    fun isEditingExistingDive(): Boolean {
        if (mDiveActivityId == null) {
            if (getViewModel().getDraftDetail()?.id == null && getViewModel().mOfflineCreatedTimestamp == null) {
                val connectActivityId = intent.data?.getQueryParameter("connectActivityId")?.toLongOrNull()
                if (connectActivityId == null) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The picker starts from the images already picked. When there are none, each of the detail's
     * images is wrapped as a picked image with no Uri. The result returns under MEDIA_REQUEST_CODE
     * and replaces the picked images.
     */
    fun onAddMedia() {
        val detail = getViewModel().getCurrentDetail() ?: return
        val picked = getViewModel().mediaMapper.pickedImages ?: detail.media.images.mapTo(ArrayList()) {
            MultiImagePickerActivity.PickedImage(it, null)
        }

        startActivityForResult(MultiImagePickerIntents.createIntent(this, picked), MEDIA_REQUEST_CODE)
    }

    /**
     * Needs a location on the detail; without one, nothing opens. The flag tells
     * LocationPointActivity which point to edit, and it comes back in the result's isEntryPoint to
     * decide which field of the location is written.
     */
    fun showSelectEntryPointsActivity(shouldSelectEntry: Boolean) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return
        val location = diveDetail.location ?: return

        // A missing point gives coordinates with neither value, which are not valid.
        val entryCoordinates = location.entryLoc?.let { CoordinatesMapper.fromLocation(it) } ?: Coordinates(null, null)
        val exitCoordinates = location.exitLoc?.let { CoordinatesMapper.fromLocation(it) } ?: Coordinates(null, null)

        val entryPointData = EntryPointData(entryCoordinates, exitCoordinates, shouldSelectEntry)
        val isOfflineCall = getOfflineState() != null

        val intent = Intent(this, LocationPointActivity::class.java)
        intent.putExtra("EntryPointDataKey", entryPointData)
        intent.putExtra("IsOfflineKey", isOfflineCall)
        startActivityForResult(intent, ENTRY_POINT_REQUEST_CODE)
    }

    /**
     * Opens the gear picker with the dive's current gear. The selection comes back under
     * GEAR_REQUEST_CODE and replaces diveGears.
     */
    fun showSelectGearActivity() {
        val detail = getViewModel().getCurrentDetail() ?: return
        startActivityForResult(PairingHelper.selectGearIntent(this, detail.diveGears, null), GEAR_REQUEST_CODE)
    }

    /**
     * Starts from a shallow copy of the current detail, or from a deep copy of the draft when
     * there is no current detail. It returns without doing anything only when both are missing.
     */
    fun updateFreeDiveType(type: FreeDiveType?) {
        val diveDetail: DiveDetail = getViewModel().getCurrentDetail()?.copy()
            ?: getViewModel().getDraftDetail()?.deepCopy
            ?: return

        diveDetail.freeDiveType = type
        populateDetailView(diveDetail, EditDiveDetailItem.FreeDiveType)

        // The question is asked only for types in FreeDiveTypeUtil.validMiniDiveValues and only
        // when the detail has apnea dives. The positive button's MultiActionCallback receives the
        // same detail that was just shown.
        if (type != null && FreeDiveTypeUtil.validMiniDiveValues().contains(type)) {
            val apneaDives = diveDetail.apnea?.apneaDives ?: return
            // Ask only when a dive's discipline differs from the newly selected type.
            if (apneaDives.any { it.disciplineOrInherit(type) != type }) {
                val dialog = StyledAlertDialog(this)
                dialog.title = getString(R.string.editdive_log_activity_title_0fc9)
                dialog.message = getString(R.string.editdive_log_activity_message_0df1, type.displayName(this))
                dialog.addNegativeButton(getString(R.string.editdive_log_activity_res_0436))
                dialog.addPositiveButton(getString(R.string.tsb_general_activity_string_0fcb), listener = MultiActionCallback(13, diveDetail, this))
                dialog.show()
            }
        }
    }

    /**
     * Starts the picker at the seconds stored for the row and hands a deep copy to
     * DiveDetailEditCallback. Bottom time is rounded and the other values are truncated: 1234.6
     * gives 1235 for DiveTime, while a totalTime of 59.9 gives 59. Rows that are not listed return
     * without a dialog.
     */
    fun showTimePickerDialog(item: EditDiveDetailItem, title: String) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        val currentSeconds: Int = when (item) {
            // DiveTime and SessionDiveTime both start from profile.bottomTime. Any value that is
            // missing starts the picker at 0.
            EditDiveDetailItem.DiveTime, EditDiveDetailItem.SessionDiveTime ->
                copiedDive.profile.bottomTime?.roundToInt() ?: 0
            EditDiveDetailItem.TotalDynTime ->
                copiedDive.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.DYN)?.totalTime?.toInt() ?: 0
            EditDiveDetailItem.TotalStaTime ->
                copiedDive.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.STA)?.totalTime?.toInt() ?: 0
            EditDiveDetailItem.TotalRestTime ->
                copiedDive.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.REST)?.totalTime?.toInt() ?: 0
            EditDiveDetailItem.SurfaceInterval, EditDiveDetailItem.TotalSurfaceInterval ->
                copiedDive.profile.surfaceInterval?.toInt() ?: 0
            EditDiveDetailItem.LongestDive ->
                copiedDive.apnea?.summary?.longestApneaDuration?.toInt() ?: 0
            EditDiveDetailItem.SessionSurfaceTime ->
                copiedDive.profile.totalSurfaceTime?.toInt() ?: 0
            EditDiveDetailItem.SessionHangTime ->
                copiedDive.apnea?.summary?.sessionHangTime?.toInt() ?: 0
            else -> return
        }

        // Both surface interval rows accept a much larger upper bound than the other durations.
        // Every picker starts its range at 0.
        val maxTime = when (item) {
            EditDiveDetailItem.SurfaceInterval, EditDiveDetailItem.TotalSurfaceInterval -> 86313599
            else -> 86399
        }

        DurationPickerDialog(this, title, 0, maxTime, currentSeconds, true, DiveDetailEditCallback(item, copiedDive, this))
    }

    /**
     * Clears only the tagged site held by the view model. The detail itself is not changed here.
     */
    override fun onPelsaLinCleared() {
        getViewModel().setPelsaLin(null)
    }

    /**
     * For the DiveNumber row, an empty or non-numeric text such as "12a" becomes null. Giving a
     * number to a dive that is excluded from the dive count turns the exclusion off and rebinds
     * the IncludeInDiveCount row first, so populateDetailView runs twice for that edit.
     * NumberOfDives and NumberOfIntervals both write summary.numberOfDives, and nothing is written
     * when the copy has no apnea summary.
     */
    override fun updateTextItem(item: EditDiveDetailItem, text: String) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy?.withInitializedApnea() ?: return

        when (item) {
            EditDiveDetailItem.Name -> copiedDive.name = text
            EditDiveDetailItem.LocationName -> copiedDive.location.location = text
            EditDiveDetailItem.DiveNumber -> {
                copiedDive.number = if (text.isEmpty()) null else text.toLongOrNull()
                if (copiedDive.number != null && copiedDive.excludedFromDln) {
                    copiedDive.excludedFromDln = false
                    populateDetailView(copiedDive, EditDiveDetailItem.IncludeInDiveCount)
                }
            }
            EditDiveDetailItem.NumberOfDives, EditDiveDetailItem.NumberOfIntervals -> {
                copiedDive.apnea?.summary?.numberOfDives = if (text.isEmpty()) null else text.toIntOrNull()
            }
            else -> return
        }
        // The edited row is rebound only when mRefreshEditedRows is set; otherwise only the
        // adapter's detail changes.
        populateDetailView(copiedDive, if (!mRefreshEditedRows) null else item)
    }

    /**
     * Reads the set point from the first dive config and converts it through UnitMeasurement to a
     * metric number. The picker counts in tenths from 1 to 20, so a stored 1.5 starts it at 15.
     * With no config or no set point, it starts with no value. The choice goes to EditFormCallback
     * together with the low or high flag.
     */
    fun showSetPointPicker(isLowSetPoint: Boolean) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        val config = copiedDive.config?.firstOrNull()
        val setPoint: Number? = if (isLowSetPoint) {
            config?.ccrLowSetPoint
        } else {
            config?.ccrHighSetPoint
        }
        val metricSetPoint: Float? = setPoint?.let {
            UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 7).toMetric().number.toFloat()
        }

        val title = getString(if (isLowSetPoint) R.string.edit_dive_log_low_setpoint_title else R.string.edit_dive_log_high_setpoint_title)
        val formatter = PercentFormatter(2)
        val pickerConfig = NumberPickerParams(
            title,
            1,
            20,
            metricSetPoint?.let { (it * 10.0f).toInt() },
            Measurements.Unit.PO2.getLabel(this, MeasurementSystem.Statute),
            formatter
        )
        NumberPickerDialog(this, pickerConfig, EditFormCallback(copiedDive, isLowSetPoint, this, 5))
    }

    /**
     * A Gas list replaces the gases. A gear list made only of certifications is appended to
     * diveGears and the sum becomes gears. A list with no certifications replaces diveGears, and a
     * mixed list changes neither. An empty list counts as all certifications, so gears becomes
     * just diveGears. Any other type changes nothing, but the detail is still shown and stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemsSelected(list: List<*>, type: KClass<*>) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        if (type == Gas::class) {
            copiedDive.equipment.gases = list as List<Gas>
        } else if (type == GearSummary::class) {
            val gear = list as List<GearSummary>
            // A list of only certifications replaces the certs, a list without any replaces the gear.
            if (gear.all { it.type == GearType.Certification }) {
                copiedDive.gears = copiedDive.diveGears + gear
            } else if (gear.none { it.type == GearType.Certification }) {
                copiedDive.diveGears = gear
            }
        }
        populateDetailView(copiedDive)
    }

    /**
     * Every edit goes through here. It makes the detail the edited one, rebinds the adapter and,
     * when shouldUpdateOriginal is set, stores it in DiveEditsCache. The stored copy outlives the
     * activity, so discardChangesAndExit has to remove it.
     */
    fun populateDetailView(
        diveDetail: DiveDetail,
        dataItem: EditDiveDetailItem? = null,
        shouldUpdateOriginal: Boolean = true
    ) {
        // The view model and the adapter always receive the same detail object.
        getViewModel().setDetail(diveDetail)
        mListAdapter.diveDetail = diveDetail

        // Only in the refreshing mode are the view model's missing rows handed to the adapter as
        // its pending selection.
        if (mRefreshEditedRows) {
            mListAdapter.pendingSelection = getViewModel().getMissingRows()
        }

        if (dataItem != null) {
            mListAdapter.refreshItem(dataItem)
        }

        if (shouldUpdateOriginal) {
            // A new dive gets id -1 before it is stored, which matches the -1 key used for
            // in-progress edits. The id is set on the object the view model now holds, so the
            // current detail changes as well.
            if (diveDetail.id == null) {
                diveDetail.id = -1L
            }
            // The store runs in DiveEditsCache.scope and is not awaited, so callers continue
            // before it completes.
            DiveEditsCache.scope.launch {
                DiveRecordsWriter(diveDetail).run()
            }
        }

        // Keeps the tagged site state in step with the detail. Nothing happens while that state is
        // loading, or when its uuid already equals the detail's site id, so repeated edits do not
        // query again. Otherwise the summary is set as a provisional result and the POI is queried
        // by uuid with CACHE_AND_NETWORK, which can answer first from the cache and then from the
        // network.
        val pelsaLinSummary = diveDetail.pelsaLinSummaryAPIModel
        if (pelsaLinSummary != null) {
            val model = getViewModel()
            val pelsaLinId = pelsaLinSummary.pelsaLinId
            val taggedPelsaLin = model.pelsaLinState
            if (!CoroutineScopeFactory.isLoading(taggedPelsaLin.value)) {
                val uuid = taggedPelsaLin.value?.data?.uuid
                if (uuid != pelsaLinId) {
                    taggedPelsaLin.value = Resource(pelsaLinSummary, null, false)
                    val query = PoiByUuidsQuery(com.apollographql.apollo.api.Input.optional(listOf(pelsaLinId)))
                    ApolloService.enqueueQuery(
                        query,
                        ApolloResponseFetchers.CACHE_AND_NETWORK,
                        { com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda(model, pelsaLinId, pelsaLinSummary, 11).invoke(it) }
                    )
                }
            }
        }
    }

    /**
     * Asks for the single dive that started before this one, newest first. Its answer goes to
     * FeedResultHandler with tag 1, while onCreate sends the same query with tag 0.
     */
    override fun onRefreshPreviousDive() {
        val model = getViewModel()
        val builder = DiveActivitiesQuery.builder()
        builder.beforeStartTime = com.apollographql.apollo.api.Input.optional(model.diveDetailState.value?.data?.startTime)
        builder.sortDescending = com.apollographql.apollo.api.Input.optional(true)
        builder.limit = com.apollographql.apollo.api.Input.optional(1)
        val query = builder.build()
        ApolloService.enqueueQuery(query, ApolloResponseFetchers.NETWORK_FIRST, FeedResultHandler(model, 1))
    }

    /**
     * Like saveNotes, this writes into the current detail in place, with no rebind and no store.
     */
    override fun onBuddiesChanged(buddy: String?) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return

        diveDetail.buddy = buddy
    }

    /**
     * The order of steps matters: the mapper takes the images first, the adapter then gets a copy
     * of the mapper's progress items, the photos row is rebound, and only then are uploads
     * restarted. A null list clears the picked images.
     */
    fun updatePickedImages(pickedImages: ArrayList<MultiImagePickerActivity.PickedImage>?) {
        getViewModel().mediaMapper.setPickedImages(pickedImages)
        mListAdapter.pendingImages = getViewModel().mediaMapper.progressItems?.let { ArrayList(it) }
        mListAdapter.refreshPhotos()
        getViewModel().mediaMapper.restartUploads(this)
    }

    /**
     * Gas opens AddGasFragment without a gas index. Gear may first offer the dive's devices as
     * gear. Certs launches certificate selection, and TaggedPelsaLin opens the site picker. Other
     * groups do nothing.
     */
    override fun onGroupActionClicked(group: Int) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return

        // Groups are compared by ordinal, and expanded groups are saved as ordinals too, so
        // reordering EditFenveTixGroup changes what both mean.
        if (group == EditFenveTixGroup.Gas.ordinal) {
            // The detail goes to AddGasFragment through DeepCopyCache, not through the
            // bundle.
            DeepCopyCache.put("AddGasActivity+DetailKey", diveDetail)

            val fragment = AddGasFragment()
            val bundle = Bundle()
            bundle.putBoolean("SaveResultKey", false)
            bundle.putSerializable("OfflineDiveStateKey", null)
            bundle.putBoolean("IsEditingFromDetailsPage", false)
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, fragment.tag)
        } else if (group == EditFenveTixGroup.Gear.ordinal) {
            val gearDetail = getViewModel().getCurrentDetail()
            if (gearDetail != null) {
                // DiveDevicesListLoader.instance is created lazily. The second check, inside a
                // lock on the class, keeps two threads from both creating it.
                if (DiveDevicesListLoader.instance == null) {
                    synchronized(DiveDevicesListLoader::class.java) {
                        if (DiveDevicesListLoader.instance == null) {
                            DiveDevicesListLoader.instance = DiveDevicesListLoader()
                        }
                    }
                }
                val garminConnectedDevices = DiveDevicesListLoader.filterDevices(gearDetail.devices ?: emptyList(), false)
                // Example: one device and no earlier prompt shows a dialog. Two devices open
                // AddGarminDeviceAsGearActivity with both of them. No devices, or a prompt already
                // shown, go straight to the gear picker.
                if (garminConnectedDevices.isNotEmpty() && !mHasPromptedGarminAsGear) {
                    mHasPromptedGarminAsGear = true
                    if (garminConnectedDevices.size == 1) {
                        val deviceInfo: DiveDeviceInfo = garminConnectedDevices.first()

                        val dialog = StyledAlertDialog(this)
                        dialog.title = String.format(getString(R.string.dive_device_info_title), deviceInfo.getDisplayName())
                        dialog.message = dialog.context.getString(R.string.edit_dive_log_device_dialog_message)
                        dialog.addPositiveButton(
                            getString(R.string.edit_dive_log_device_dialog_positive),
                            listener = MultiActionCallback(15, this, garminConnectedDevices)
                        )
                        dialog.addNegativeButton(
                            getString(R.string.home_chooser_dialog_cancel),
                            listener = MultiActionCallback(16, deviceInfo, this)
                        )
                        dialog.show()
                    } else {
                        val intent = Intent(this, AddGarminDeviceAsGearActivity::class.java)
                        intent.putParcelableArrayListExtra("DevicesKey", ArrayList(garminConnectedDevices))
                        startActivityForResult(intent, GARMIN_AS_GEAR_REQUEST_CODE)
                    }
                } else {
                    showSelectGearActivity()
                }
            }
        } else if (group == EditFenveTixGroup.Certs.ordinal) {
            // Pre-checks the gear ids of the current certifications; certifications without an id
            // are skipped.
            val preChecked = ArrayList<Long>()
            for (cert in diveDetail.certifications) {
                val gearId = cert.gearId
                if (gearId != null) {
                    preChecked.add(gearId)
                }
            }
            mSelectCertsLauncher.launch(CertSelectionIntents.create(this, preChecked))
        } else if (group == EditFenveTixGroup.TaggedPelsaLin.ordinal) {
            onSelectPelsaLin()
        }
    }

    /**
     * Sets the total time for one interval type. When the summary has no map, one with empty
     * entries for DYN, STA and REST is created first, so any of the three can be written. There is
     * no populateDetailView here, so no row is rebound and nothing is stored.
     */
    fun updateApneaIntervalTime(type: PoolApneaIntervalType, totalTime: Float) {
        val diveDetail = getViewModel().getCurrentDetail()?.withInitializedApnea() ?: return

        if (diveDetail.apnea?.summary?.summaryMap == null) {
            diveDetail.apnea?.summary?.summaryMap = mapOf(
                PoolApneaIntervalType.DYN to PoolApneaIntervalSummary(),
                PoolApneaIntervalType.STA to PoolApneaIntervalSummary(),
                PoolApneaIntervalType.REST to PoolApneaIntervalSummary()
            )
        }
        diveDetail.apnea?.summary?.summaryMap?.get(type)?.totalTime = totalTime
    }

    /**
     * The adapter's scope is cancelled before finishing. Coroutines still running in it are
     * cancelled, and later launches in it do not run.
     */
    override fun finish() {
        mListAdapter.coroutineScope.cancel()
        super.finish()
    }

    /**
     * Converts the value to metric once, for the depth rows. Visibility and weight keep the number
     * in the unit it was entered in and store that unit: a value matching the system gives meters
     * or kilograms, otherwise feet or pounds. A null value clears both the number and the unit.
     */
    override fun updateValue(row: EditDiveDetailItem, value: Measurement?) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy?.withInitializedApnea() ?: return

        val metricValue: Float? = value?.toMetric()?.number?.toFloat()

        when (row) {
            EditDiveDetailItem.MinWaterTemperature, EditDiveDetailItem.MaxWaterTemperature, EditDiveDetailItem.AvgWaterTemperature -> {
                // Truncated towards zero to two decimals.
                val waterTemperature: Float? = if (value != null) {
                    val floatValue = value.toMetric().number.toFloat()
                    // Locale.US makes the format use a dot, so the text parses back with toFloat.
                    // Examples: 21.456 gives 21.45 and -3.456 gives -3.45.
                    val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                    format.roundingMode = if (floatValue < 0.0f) RoundingMode.CEILING else RoundingMode.DOWN
                    format.format(floatValue).toFloat()
                } else {
                    null
                }

                when (row) {
                    EditDiveDetailItem.MinWaterTemperature -> copiedDive.environment.minTemperature = waterTemperature
                    EditDiveDetailItem.MaxWaterTemperature -> copiedDive.environment.maxTemperature = waterTemperature
                    EditDiveDetailItem.AvgWaterTemperature -> copiedDive.environment.avgTemperature = waterTemperature
                    else -> {
                    }
                }
            }
            EditDiveDetailItem.Visibility -> {
                copiedDive.environment.visibility = value?.number?.toFloat()
                copiedDive.environment.visibilityUnit = if (value != null) {
                    if (value.matchesSystem) DiveEnvironment.VisibilityUnit.Meter else DiveEnvironment.VisibilityUnit.Foot
                } else {
                    null
                }
            }
            EditDiveDetailItem.Weight -> {
                copiedDive.equipment.weight = value?.number?.toFloat()
                copiedDive.equipment.weightUnit = if (value != null) {
                    if (value.matchesSystem) DiveEquipment.WeightUnit.Kilogram else DiveEquipment.WeightUnit.Pound
                } else {
                    null
                }
            }
            EditDiveDetailItem.MaxDepth -> {
                copiedDive.profile.maxDepth = metricValue
            }
            EditDiveDetailItem.AvgDepth -> {
                copiedDive.profile.averageDepth = metricValue
            }
            EditDiveDetailItem.PO2SetpointLowDepth -> {
                // Setpoint depths are written only when the dive has a config; without one, the
                // detail is stored unchanged.
                copiedDive.config?.firstOrNull()?.ccrLowSetPointDepth = metricValue
            }
            EditDiveDetailItem.PO2SetpointHighDepth -> {
                copiedDive.config?.firstOrNull()?.ccrHighSetPointDepth = metricValue
            }
            EditDiveDetailItem.DeepestDive -> {
                // The row reads the profile's max depth (DiveDetailEditHolder), so it is written
                // there, on apnea dives only.
                if (copiedDive.apnea != null) {
                    copiedDive.profile.maxDepth = metricValue
                }
            }
            else -> return
        }

        populateDetailView(copiedDive, if (!mRefreshEditedRows) null else row)
    }

    /**
     * indexOf compares with equals and gives -1 when the gas is not in the list; that index goes
     * to AddGasFragment unchanged. The detail travels through DeepCopyCache under the same key as
     * the Gas group button, and onCreate listens under "AddGasFragment".
     */
    override fun addGas(gas: Gas) {
        val diveDetail = getViewModel().getCurrentDetail() ?: return

        val index = diveDetail.equipment.gases.indexOf(gas)

        DeepCopyCache.put("AddGasActivity+DetailKey", diveDetail)

        val fragment = AddGasFragment()
        val bundle = Bundle()
        bundle.putInt("GasIndexKey", index)
        bundle.putBoolean("SaveResultKey", false)
        bundle.putSerializable("OfflineDiveStateKey", null)
        bundle.putBoolean("IsEditingFromDetailsPage", false)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * Under the view model's lock, removes the first pending gear whose serial number is non-null
     * and equal to the given one, and removes the gear image at the same index, so the two lists
     * stay aligned. Example: with gears [A, B, C] and two images, removing C at index 2 leaves the
     * images alone. Gear without a serial number is never matched.
     */
    fun onGearRemoved(gear: GearSummary) {
        val model = getViewModel()
        model.lock.withLock {
            val index = model.pendingGears.indexOfFirst {
                it.serialNumber != null && it.serialNumber == gear.serialNumber
            }
            if (index != -1) {
                model.pendingGears.removeAt(index)
                val gearImages = model.pickerState.pickedImages
                if ((gearImages?.size ?: 0) > index) {
                    model.pickerState.pickedImages?.removeAt(index)
                }
            }
        }
    }

    /**
     * Opens the editor for a tapped row. The shallow copy goes to the type, date, time and event
     * pickers, so its nested objects are shared with the current detail. Rows that are not listed
     * do nothing.
     */
    override fun onItemClick(item: EditDiveDetailItem) {
        val copiedDive = getViewModel().getCurrentDetail()?.copy() ?: return

        when (item) {
            EditDiveDetailItem.DiveTime,
            EditDiveDetailItem.TotalDynTime,
            EditDiveDetailItem.TotalStaTime,
            EditDiveDetailItem.TotalRestTime -> {
                val title: String? = when (item) {
                    EditDiveDetailItem.DiveTime -> getString(R.string.editdive_log_activity_bottom_time)
                    EditDiveDetailItem.TotalDynTime -> getString(R.string.editdive_log_activity_dynamic_time, "DYN")
                    EditDiveDetailItem.TotalStaTime -> getString(R.string.editdive_log_activity_dynamic_time, "STA")
                    EditDiveDetailItem.TotalRestTime -> getString(R.string.editdive_log_activity_dynamic_time, getString(R.string.editdive_log_activity_rest_time))
                    else -> null
                }
                if (title != null) {
                    showTimePickerDialog(item, title)
                }
            }
            EditDiveDetailItem.Type -> {
                val diveType = copiedDive.diveType
                // Existing dives may only switch within compatible dive types.
                val diveTypeList: Array<DiveType> = if (isEditingExistingDive()) {
                    // Open-water apnea may switch only to APNEA or APNEA_HUNT. Pool apnea may
                    // switch to any of seven types, and any other type only to CCR, GAUGE,
                    // MULTI_GAS or SINGLE_GAS. New dives are offered every valid type.
                    if (diveType.isOpenWaterApnea()) {
                        arrayOf(DiveType.APNEA, DiveType.APNEA_HUNT)
                    } else if (diveType.isPoolApnea()) {
                        arrayOf(
                            DiveType.APNEA,
                            DiveType.APNEA_HUNT,
                            DiveType.CCR,
                            DiveType.GAUGE,
                            DiveType.MULTI_GAS,
                            DiveType.POOL_APNEA,
                            DiveType.SINGLE_GAS
                        )
                    } else {
                        arrayOf(
                            DiveType.CCR,
                            DiveType.GAUGE,
                            DiveType.MULTI_GAS,
                            DiveType.SINGLE_GAS
                        )
                    }
                } else {
                    DiveTypeUtil.validValues().toTypedArray()
                }

                val title = getString(R.string.editdive_log_activity_title_0fa3)
                val listItems = ArrayList<IGenericListItem>(diveTypeList.size)
                for (type in diveTypeList) {
                    listItems.add(DiveTypeListItem(type))
                }
                val items: Array<IGenericListItem> = listItems.toTypedArray()
                val currentSelection = DiveTypeListItem(diveType)
                val pickerConfig = PickerParams(title, items, currentSelection)
                val selectionListener = MultiActionCallback(14, copiedDive, this)
                MultiRoleHandler(this, pickerConfig, null, selectionListener)
            }
            EditDiveDetailItem.Date -> {
                val dateListener = MultiRoleHandler(copiedDive, this, item, 18)
                val startTime = copiedDive.startTime
                // Dates may range from 120 years ago up to now; both limits are taken when the row
                // is tapped.
                val minDate = DateTime.now().minusYears(120)
                val maxDate = DateTime.now()
                app.handler.MultiRoleHandler(this, dateListener::onDateSelected, startTime, minDate, maxDate)
            }
            EditDiveDetailItem.TimeOfDay -> {
                val date = copiedDive.startTime.toLocalDate()
                // Today the time may not go past now.
                val maxSecondOfDay = if (date == DateTime.now().toLocalDate()) {
                    DateTime.now().secondOfDay
                } else {
                    DateTime().secondOfDay().maximumValue
                }
                val startTime = copiedDive.startTime
                // The listener receives the chosen time together with the date captured above, so
                // the date part stays the dive's start date.
                val timeListener: (DateTime) -> Unit = { SwitchLambda(copiedDive, date, this, item, 22).invoke(it) }
                val is24HourFormat = DateFormat.is24HourFormat(this)
                LimitedTimePickerDialog(this, startTime, timeListener, is24HourFormat, 0, maxSecondOfDay).show()
            }
            EditDiveDetailItem.SessionDiveTime -> {
                showTimePickerDialog(item, getString(R.string.editdive_log_activity_res_0403))
            }
            EditDiveDetailItem.SurfaceInterval -> {
                showTimePickerDialog(item, getString(R.string.details_stat_surface_interval))
            }
            EditDiveDetailItem.EntryPoint -> {
                showSelectEntryPointsActivity(shouldSelectEntry = true)
            }
            EditDiveDetailItem.ExitPoint -> {
                showSelectEntryPointsActivity(shouldSelectEntry = false)
            }
            EditDiveDetailItem.FreeDiveType -> {
                val freeDiveType = copiedDive.freeDiveType
                // The current type, if any, is passed as the selected item. onCreate listens for
                // the choice under "SimpleListSelectSheetFragment".
                val items = FreeDiveTypeUtil.selectableItems(
                    this,
                    if (freeDiveType != null) setOf(freeDiveType) else emptySet(),
                    FreeDiveTypeUtil.DataType.Default
                )
                com.bumptech.glide.createSelectSheet(this, items, null)
                    .show(supportFragmentManager, "SimpleListSelectSheetFragment")
            }
            EditDiveDetailItem.EventType -> {
                val title = getString(R.string.editdive_log_activity_title_04b2)
                val items = arrayOf<IGenericListItem>(*EventType.values())
                val eventType = copiedDive.eventType
                val pickerConfig = PickerParams(title, items, eventType)
                val selectionListener = DiveDetailEditCallback(copiedDive, this, item)
                PickerBuilder(this, pickerConfig, selectionListener)
            }
            EditDiveDetailItem.EditIntervals -> {
                val currentDetail = getViewModel().getCurrentDetail()
                val apneaDetail = currentDetail?.apnea
                if (apneaDetail != null) {
                    val selectApneaDivesIntent = Intent(this, EditIntervalsActivity::class.java)
                    selectApneaDivesIntent.putExtra("apneaDives", apneaDetail.withoutRecords)
                    mSelectIntervalsLauncher.launch(selectApneaDivesIntent)
                }
            }
            EditDiveDetailItem.PoolSize -> {
                val pool = copiedDive.apnea?.summary?.poolLength
                val sizeUnit: Boolean? = copiedDive.apnea?.summary?.poolLengthUnit?.isMetric
                val unitIntent = Intent(this, PoolSizeLengthEditorActivity::class.java)
                unitIntent.putExtra("PoolSizeLength", pool)
                unitIntent.putExtra("IsUnitMetric", sizeUnit)
                mSelectPoolSizeLauncher.launch(unitIntent)
            }
            EditDiveDetailItem.LongestDive -> {
                showTimePickerDialog(item, getString(R.string.details_stat_longest_dive))
            }
            EditDiveDetailItem.TotalSurfaceInterval -> {
                showTimePickerDialog(item, getString(R.string.editdive_log_activity_res_0f4f))
            }
            EditDiveDetailItem.SessionSurfaceTime -> {
                showTimePickerDialog(item, getString(R.string.details_stat_session_surface_time))
            }
            EditDiveDetailItem.SessionHangTime -> {
                showTimePickerDialog(item, getString(R.string.editdive_log_activity_res_0d25))
            }
            EditDiveDetailItem.PO2SetpointLow -> showSetPointPicker(true)
            EditDiveDetailItem.PO2SetpointHigh -> showSetPointPicker(false)
            EditDiveDetailItem.WhoCanView -> {
                // Falls back to Private when the loaded detail has no privacy setting. onCreate
                // listens under "EditFenveTixPrivacyFragment" for the result.
                val typeKey = getViewModel().diveDetailState.value?.data?.connectPrivacy?.typeKey
                    ?: EditPrivacyFragment.PrivacyTypeKey.Private

                val fragment = EditPrivacyFragment()
                val bundle = Bundle()
                bundle.putSerializable("StateKey", EditPrivacyFragment.ResultType.SetResult)
                bundle.putSerializable("PrivacyTypeKey", typeKey)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "EditFenveTixPrivacyFragment")
            }
            else -> {
            }
        }
    }

    fun onMediaRemoveRequested(position: Int, confirm: Boolean) {
        // The position is stored before either path, so the dialog handler and onItemSelected can
        // both read it. With confirm set, a dialog asks first and its positive button goes to
        // EditDialogClickHandler.
        mRemoveImagePosition = position

        if (confirm) {
            val dialog = StyledAlertDialog(this)
            dialog.message = getString(R.string.review_composable_lambdas_string_0b10)
            dialog.addNegativeButton(getString(R.string.common_cancel_p08))
            dialog.addPositiveButton(getString(R.string.explore_flow_collector2_string_0c74), listener = EditDialogClickHandler(this, 3))
            dialog.show()
            return
        }

        // Without confirmation, a delete bottom sheet is shown, and its choice arrives in
        // onItemSelected.
        val title = getString(R.string.review_composable_lambdas_string_030c)
        val items = listOf(BottomActionSheetFragment.Item("delete", title))
        val fragment = BottomActionSheetFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("ItemsKey", ArrayList(items))
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * Only RESULT_OK results are applied. Each is applied to a deep copy of the current detail, or
     * of the draft when there is no current detail; with neither, the result is dropped. An empty
     * "textFromEditTextKey" string counts as null, so clearing the location name stores null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            val diveDetail = getViewModel().getCurrentDetail()?.deepCopy
                ?: getViewModel().getDraftDetail()?.deepCopy ?: return

            val stringResult = data?.getStringExtra("textFromEditTextKey")?.ifEmpty { null }

            when (requestCode) {
                MEDIA_REQUEST_CODE -> {
                    if (data == null) {
                        return
                    }
                    val pickedImages = data.getParcelableArrayListExtra<MultiImagePickerActivity.PickedImage>(
                        "PickedImagesKey"
                    )
                    // A missing list becomes an empty one, which clears the picked images.
                    updatePickedImages(ArrayList(pickedImages ?: emptyList()))
                }
                LOCATION_REQUEST_CODE -> {
                    diveDetail.location.location = stringResult
                    populateDetailView(diveDetail, EditDiveDetailItem.LocationName)
                }
                ENTRY_POINT_REQUEST_CODE -> {
                    if (data == null) {
                        return
                    }
                    val entryPointData = IntentCompat.getParcelableExtra(
                        data,
                        "EntryPointDataKey",
                        EntryPointData::class.java
                    ) ?: return
                    if (entryPointData.isEntryPoint) {
                        diveDetail.location.entryLoc = entryPointData.entryLocation.toLocation()
                        populateDetailView(diveDetail, EditDiveDetailItem.EntryPoint)
                    } else {
                        diveDetail.location.exitLoc = entryPointData.exitLocation.toLocation()
                        populateDetailView(diveDetail, EditDiveDetailItem.ExitPoint)
                    }
                    // After the point is stored, all rows are refreshed, not only the edited one.
                    mListAdapter.refreshItems(this)
                }
                GEAR_REQUEST_CODE -> {
                    val parcelableExtras = data?.getParcelableArrayExtra("SelectedGearKey") ?: return

                    val selectedGear = ArrayList<GearSummary>()
                    // Entries that are not GearSummary are skipped. The selection replaces
                    // diveGears even when it is empty.
                    for (parcelable in parcelableExtras) {
                        val gearSummary = parcelable as? GearSummary
                        if (gearSummary != null) {
                            selectedGear.add(gearSummary)
                        }
                    }

                    diveDetail.diveGears = selectedGear
                    populateDetailView(diveDetail)
                    mListAdapter.refreshItems(this)
                }
                GARMIN_AS_GEAR_REQUEST_CODE -> {
                    val garminDeviceInfo = data?.let {
                        IntentCompat.getParcelableArrayListExtra(it, "DevicesKey", DiveDeviceInfo::class.java)
                    } ?: return

                    getViewModel().addDevicesAsGears(this, garminDeviceInfo)
                    mListAdapter.refreshItems(this)
                }
            }
            return
        }

        // Among cancelled results, only the device-as-gear screen has a follow-up: the gear picker
        // opens, so backing out of the device choice still leads to gear selection.
        if (requestCode == GARMIN_AS_GEAR_REQUEST_CODE) {
            showSelectGearActivity()
        }
    }

    /**
     * Back does not leave directly. Editors are reset and SaveFenveTixRunnable is posted to the
     * list, so it runs in a later main-thread message; leaving happens through
     * callSuperOnBackPressed.
     */
    override fun onBackPressed() {
        mListAdapter.resetEditors()
        getFenveTixRV().post(SaveFenveTixRunnable(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AuthenticationHelper.isSignedIn(false)) {
            // super: this finish() and onBackPressed() read the adapter, which is not made yet
            super.finish()
            return
        }

        // The binding is assembled by hand. A layout without the recycler view fails here with the
        // resource name, and the root view must be a ConstraintLayout.
        val view = setContentLayout(R.layout.activity_edit_dive_log)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.edit_fenve_tix_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.edit_fenve_tix_recycler_view))
            )
        val layout = view as ConstraintLayout
        mBinding = ActivityEditDiveLogBinding(layout, recyclerView, 0)

        val diveActivityId = intent.getLongExtra("diveActivityIdKey", -1L)
        mDiveActivityId = if (diveActivityId == -1L) null else diveActivityId

        // A detail passed in by the caller, if any, is read from DeepCopyCache under
        // "editFenveTixDetailKey". When it is null, the view model's current detail is used
        // further down.
        var diveDetail = DeepCopyCache.take("editFenveTixDetailKey") as? DiveDetail

        // The saved draft takes precedence over the passed detail. Otherwise a deep copy of the
        // passed detail without records becomes the draft, and when neither exists no draft is
        // saved here.
        val originalDive = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "originalDiveDetail", DiveDetail::class.java)
        } ?: diveDetail?.deepCopy?.withoutRecords

        val cachedOfflineCreatedTimestamp = intent.getLongExtra("OfflineCreatedTimestampKey", -1L)
        getViewModel().mOfflineCreatedTimestamp =
            if (cachedOfflineCreatedTimestamp != -1L) cachedOfflineCreatedTimestamp else null

        setTitle(getString(if (isEditingExistingDive()) R.string.edit_dive_log_edit_title else R.string.edit_dive_log_add_title))

        // Rows of these three view types are not kept in the recycled pool, so each one gets a
        // fresh holder. The pool is keyed by the ordinals of these ViewType values.
        for (type in listOf(
            EditFenveTixAdapter.ViewType.Video,
            EditFenveTixAdapter.ViewType.Buddy,
            EditFenveTixAdapter.ViewType.Notes
        )) {
            getFenveTixRV().recycledViewPool.setMaxRecycledViews(type.ordinal, 0)
        }

        // Location, Details, Gas and Environment start expanded, plus Privacy when not offline. A
        // saved list replaces this default completely.
        var expandedGroups: MutableList<Int> = mutableListOf(
            EditFenveTixGroup.Location.ordinal,
            EditFenveTixGroup.Details.ordinal,
            EditFenveTixGroup.Gas.ordinal,
            EditFenveTixGroup.Environment.ordinal
        )
        if (getOfflineState() == null) {
            // Include privacy group if NOT downloading a dive.
            expandedGroups.add(EditFenveTixGroup.Privacy.ordinal)
        }
        if (savedInstanceState != null) {
            val savedGroups = savedInstanceState.getIntegerArrayList("expandedGroupsKey")
            if (savedGroups != null) {
                expandedGroups = savedGroups
            }
        }

        val isExistingDive = isEditingExistingDive()
        val offlineState = getOfflineState()
        mListAdapter = EditFenveTixAdapter(this, this, expandedGroups, isExistingDive, offlineState, null)

        // Enables drag and drop for expandable list groups.
        val touchHelper = ItemTouchHelper(FenveTixItemTouchCallback(this, mListAdapter))
        touchHelper.attachToRecyclerView(getFenveTixRV())
        mListAdapter.itemTouchHelper = touchHelper

        getFenveTixRV().adapter = mListAdapter
        getFenveTixRV().layoutManager = mListAdapter.createLayoutManager(this)

        if (originalDive != null) {
            getViewModel().saveDraft(originalDive)
        }

        // Picked media and gear images come only from the saved state; a fresh start passes null
        // to both.
        getViewModel().mediaMapper.setPickedImages(
            if (savedInstanceState != null) {
                BundleCompat.getParcelableArrayList(
                    savedInstanceState,
                    "pickedImagesKey",
                    MultiImagePickerActivity.PickedImage::class.java
                )
            } else null
        )

        getViewModel().pickerState.setPickedImages(
            if (savedInstanceState != null) {
                BundleCompat.getParcelableArrayList(
                    savedInstanceState,
                    "gearImagesKey",
                    MultiImagePickerActivity.PickedImage::class.java
                )
            } else null
        )

        mListAdapter.pendingImages = getViewModel().mediaMapper.progressItems?.let { ArrayList(it) }

        mHasUploadedPhotosOnDuplicate =
            savedInstanceState?.getBoolean("HasUploadedPhotosOnDuplicate") ?: false

        if (diveDetail == null) {
            diveDetail = getViewModel().getCurrentDetail()?.deepCopy
        }

        if (diveDetail != null) {
            // The first display does not store the dive in DiveEditsCache. Duplicate media is
            // moved to picked images before the rows bind.
            populateDetailView(prepareDuplicateMedia(diveDetail), null, false)
        } else {
            // With no detail yet, an existing dive refreshes its rows while the load runs. An
            // "editdive" deep link with a numeric connectActivityId loads by that id on the IO
            // dispatcher. Everything else goes to loadOrCreateDive with the cached, offline and
            // duplicate flags from the intent.
            if (isEditingExistingDive()) {
                mListAdapter.refreshItems(this)
            }

            if (DeepLinks.hasHost(intent, "editdive") && isEditingExistingDive() &&
                intent.data?.getQueryParameter("connectActivityId")?.toLongOrNull() != null
            ) {
                mConnectActivityId = intent.data?.getQueryParameter("connectActivityId")?.toLongOrNull()
                val model = getViewModel()
                val connectActivityId: Long = mConnectActivityId!!
                val idType = DiveApiUtil.IdType.Connect
                model.viewModelScope.launch(Dispatchers.IO) {
                    DiveDetailLoadLauncher(connectActivityId, idType, model).launch()
                }
            } else {
                getViewModel().loadOrCreateDive(
                    this,
                    mDiveActivityId,
                    intent.getBooleanExtra("IsCachedDiveKey", false),
                    getViewModel().mOfflineCreatedTimestamp,
                    intent.getBooleanExtra("isDuplicate", false)
                )
            }
        }

        val activityId = mDiveActivityId ?: -1L
        // A dive with an in-progress edit cached raises a dialog first. The message differs
        // for a new dive, which is keyed -1.
        if ((DiveEditsCache.inProgressEdits.value as Collection<*>).contains(activityId)) {
            val pendingActivityId = mDiveActivityId ?: -1L

            // The positive button passes the key to RoomQueryLambda, and the negative one goes to
            // EditDialogClickHandler. While this dialog path is taken, neither initDiveNumber nor
            // loadDefaultGear runs here.
            val dialog = StyledAlertDialog(this)
            dialog.title = getString(R.string.editdive_log_activity_title)
            dialog.message = if (pendingActivityId == -1L) getString(R.string.edit_dive_log_pending_message_no_activity) else getString(R.string.edit_dive_log_pending_message_with_activity)
            dialog.addPositiveButton(
                getString(R.string.editdive_log_activity_res_073e),
                listener = RoomQueryLambda(this, pendingActivityId, 3)
            )
            dialog.addNegativeButton(getString(R.string.editdive_log_activity_res_03c7), listener = EditDialogClickHandler(this, 0))
            dialog.show()
        } else if (!isEditingExistingDive() && savedInstanceState == null) {
            // Only a new dive opened without saved state gets a computed number and default gear,
            // and the gear loads in the view model's scope.
            initDiveNumber()
            val model = getViewModel()
            model.viewModelScope.launch {
                model.loadDefaultGear()
            }
        }

        // Restored after the first display, so the prompt state for the Gear group survives
        // re-creation.
        mHasPromptedGarminAsGear = savedInstanceState?.getBoolean("HasPromptedGarminAsGearKey") ?: false

        // The previous-dive query reads the start time the view model holds at this moment.
        // onRefreshPreviousDive sends the same query again later.
        val model = getViewModel()
        val builder = DiveActivitiesQuery.builder()
        builder.beforeStartTime = com.apollographql.apollo.api.Input.optional(model.diveDetailState.value?.data?.startTime)
        builder.sortDescending = com.apollographql.apollo.api.Input.optional(true)
        builder.limit = com.apollographql.apollo.api.Input.optional(1)
        val query = builder.build()
        ApolloService.enqueueQuery(query, ApolloResponseFetchers.NETWORK_FIRST, FeedResultHandler(model, 0))

        // Each listener is tied to this activity's lifecycle, so results are delivered only while
        // it is started and the listener is removed when it is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "SimpleListSelectSheetFragment",
            this,
            EditFenveTixResultCallback(this, 5)
        )
        supportFragmentManager.setFragmentResultListener("AddGasFragment", this, EditFenveTixResultCallback(this, 6))
        supportFragmentManager.setFragmentResultListener(
            "EditFenveTixPrivacyFragment",
            this,
            EditFenveTixResultCallback(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "SelectAPelsaLinFragment",
            this,
            EditFenveTixResultCallback(this, 2)
        )

        collectFlow(this, getViewModel().saveEnabledFlow, null, FenveTixFlowCollector(this, 2))
        collectFlow(this, getViewModel().siteSummaryFlow, null, FenveTixFlowCollector(this, 0))
        collectFlow(this, getViewModel().lastDiveNumberState, null, FenveTixFlowCollector(this, 1))

        observeData(getViewModel().detailLiveData, this, EditFenveTixObserver(this, 0))
        observeData(getViewModel().liveData, this, EditFenveTixObserver(this, 1))

        val coroutineContext = model.viewModelScope.coroutineContext
        // saveStatusFlow is turned into LiveData in the context of the view model's scope, so it
        // can be observed like the other sources.
        observeData(model.saveStatusFlow.asLiveData(coroutineContext), this, EditFenveTixObserver(this, 2))

        observeData(mListAdapter.liveData, this, EditFenveTixObserver(this, 3))
    }

    /**
     * Adds the single save item and keeps it in mSaveButton. Returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.select_certs_activity_title)
        val displayOption = MenuUtils.DisplayOption.Fit
        mSaveButton = MenuUtils.addMenuItem(menu, this, SAVE_MENU_ITEM, 0, title, displayOption)
        return true
    }

    /**
     * Every item returns true, including items handed to super. The save runnable is posted, as in
     * onBackPressed, so it runs after the current message.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == SAVE_MENU_ITEM) {
            // Close any open errors
            mListAdapter.resetEditors()
            getFenveTixRV().post(SaveFenveTixRunnable(this, 0))
        } else {
            super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Saves the picked and gear images only when present, plus the expanded groups, the two flags
     * and the draft. onCreate reads the draft back as the original dive.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val pickedImages = getViewModel().mediaMapper.pickedImages
        if (pickedImages != null) {
            outState.putParcelableArrayList("pickedImagesKey", ArrayList(pickedImages))
        }

        val gearImages = getViewModel().pickerState.pickedImages
        if (gearImages != null) {
            outState.putParcelableArrayList("gearImagesKey", ArrayList(gearImages))
        }

        val expandedGroups = ArrayList(mListAdapter.expandedGroups.toList())
        outState.putIntegerArrayList("expandedGroupsKey", expandedGroups)
        outState.putBoolean("HasPromptedGarminAsGearKey", mHasPromptedGarminAsGear)
        outState.putParcelable("originalDiveDetail", getViewModel().getDraftDetail())
        outState.putBoolean("HasUploadedPhotosOnDuplicate", mHasUploadedPhotosOnDuplicate)
        super.onSaveInstanceState(outState)
    }

    /**
     * Example: Custom with 1.02 keeps both values, while Custom with no density clears both the
     * type and the density. A non-custom type with a density keeps the type and drops the density.
     * A null type clears both.
     */
    override fun setWaterType(type: DiveEnvironment.WaterType?, density: Float?) {
        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        val customType = DiveEnvironment.WaterType.Custom
        // Only a custom water type keeps its own density.
        val waterDensity = if (type != customType) null else density
        if (type == customType && waterDensity == null) {
            copiedDive.environment.waterType = null
            copiedDive.environment.waterDensity = null
        } else {
            copiedDive.environment.waterType = type
            copiedDive.environment.waterDensity = waterDensity
        }
        populateDetailView(copiedDive)
    }

    override fun onSwitchToggled(item: EditDiveDetailItem, z: Boolean) {
        // When a switch is selected, we want any error to close.
        mListAdapter.resetEditors()

        val copiedDive = getViewModel().getCurrentDetail()?.deepCopy ?: return

        when (item) {
            // Turning the switch on restores the draft's number, which initDiveNumber sets for a
            // new dive. Turning it off clears the number. In both cases the DiveNumber row is
            // rebound.
            EditDiveDetailItem.IncludeInDiveCount -> {
                copiedDive.excludedFromDln = !z
                if (z) {
                    val originalDive = getViewModel().getDraftDetail()
                    copiedDive.number = originalDive?.number
                } else {
                    copiedDive.number = null
                }
                populateDetailView(copiedDive, EditDiveDetailItem.DiveNumber)
            }
            EditDiveDetailItem.DecompressionDive -> {
                copiedDive.profile.decoEnabled = z
                populateDetailView(copiedDive)
            }
            // Turning automatic on fills in a default depth only when none is set. Setpoint
            // changes go to the first config only, and all rows are refreshed afterwards.
            EditDiveDetailItem.AutomaticLowSetpoint -> {
                val mode = if (z) DiveConfig.CCRMode.Automatic else DiveConfig.CCRMode.Manual
                copiedDive.config?.firstOrNull()?.ccrLowSetPointMode = mode

                if (z && copiedDive.config?.firstOrNull()?.ccrLowSetPointDepth == null) {
                    // 4.572 m (15 ft)
                    copiedDive.config?.firstOrNull()?.ccrLowSetPointDepth = 4.572f
                }

                populateDetailView(copiedDive)
                mListAdapter.refreshItems(this)
            }
            EditDiveDetailItem.AutomaticHighSetpoint -> {
                val mode = if (z) DiveConfig.CCRMode.Automatic else DiveConfig.CCRMode.Manual
                copiedDive.config?.firstOrNull()?.ccrHighSetPointMode = mode

                if (z && copiedDive.config?.firstOrNull()?.ccrHighSetPointDepth == null) {
                    // 21.336 m (70 ft)
                    copiedDive.config?.firstOrNull()?.ccrHighSetPointDepth = 21.336f
                }

                populateDetailView(copiedDive)
                mListAdapter.refreshItems(this)
            }
            EditDiveDetailItem.HighlightMap -> {
                copiedDive.divePreferences.showMapFirst = z
                populateDetailView(copiedDive)
            }
            else -> {
            }
        }
    }

    /**
     * Lets the companion's helpers leave through the framework's back handling. This bypasses this
     * class's onBackPressed override, which would post the save runnable again.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    // The tagged dive site row (EditActionInvoker 3 and 4) and the photos row's add button
    // (EditActionInvoker 1) arrive as clearErrors and showLoading. The rest of EditDiveListener
    // serves the gas and buddy editors; this screen's adapter does not need them, so they do
    // nothing here, as in EditGasesActivity.
    override fun addGear(gear: GearSummary) = Unit
    override fun clearErrors() = onSelectPelsaLin()
    override fun navigateBack() = Unit
    override fun playVideo(video: VideoMetadata?) = Unit
    override fun refreshAll() = Unit
    override fun setItemEnabled(item: EditDiveDetailItem?, enabled: Boolean) = Unit
    override fun setItemVisible(position: Int, visible: Boolean) = Unit
    override fun showErrorResource(resId: Int) = Unit
    override fun showLoading() = onAddMedia()
    override fun showMessage(message: String?) = Unit
    override fun showPicker(items: List<*>?, handler: DeviceBackUpClickHandler?) = Unit
}
