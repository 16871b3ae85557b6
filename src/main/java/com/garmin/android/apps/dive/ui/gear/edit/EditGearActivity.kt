/*
 * Runs the add/edit screen for one piece of gear as a RecyclerView form whose rows are built from
 * the view model's current gear. onCreate picks the starting gear in this order: saved state, an
 * intent parcel, a gear id to load, or a blank new Gear. It records that gear as the original for
 * unsaved-change checks and applies it to the view model. Row callbacks and picker results each
 * build an edited copy of the gear and pass it through updateGear or updateGearDefaultClass into
 * saveGear. saveGear has the view model apply the copy, may ask for confirmation, and can launch a
 * persistence task. Observers attached in onResume feed gear state back into the list.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintRecyclerBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDDesign
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CustomPickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.WeightBeltField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.WeightBeltType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda as DeviceMigrationAction
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda as DeviceSelectedAction
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda as ConfirmAction
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetListener
import com.garmin.ui.pickers.IGenericListItem
import datepicker.DateRangePickerDialog
import app.ui.lambda.SwitchLambda as DeviceConfirmationAction
import dialogs.UnsavedChangesDialog
import app.gear.edit.BcdDesignItem as BcdDesignRow
import app.gear.edit.Brand as BrandRow
import app.gear.edit.Buoyancy as BuoyancyRow
import app.gear.edit.BooleanDialogHandler as DeviceChoiceButtonAction
import app.gear.edit.garminDevicePromptCoroutine
import app.gear.edit.EditGearLambda as EditGearActivityAction
import app.gear.edit.ServiceDatesScrollObserver as EditGearDataObserver
import app.gear.edit.EditGearAdapter as EditGearListAdapter
import app.gear.edit.EditGearData
import app.gear.edit.GearSaveObserver as EditGearObserver
import app.gear.edit.GearSaveRunnable as EditGearPostedAction
import app.gear.edit.EditGearItem as GearRow
import app.gear.edit.GearTypeRow
import app.gear.edit.LastServicedBy as LastServicedByRow
import app.gear.edit.SpoolLineLength as LengthRow
import app.gear.edit.loadGear
import app.gear.edit.LumenOutput as LumenOutputRow
import app.gear.edit.MaxBuoyancy as MaxBuoyancyRow
import app.gear.edit.MinBuoyancy as MinBuoyancyRow
import app.gear.edit.GearModel as ModelRow
import app.gear.edit.Name as NameRow
import app.gear.edit.NextServiceDate as NextServiceDateRow
import app.gear.edit.EditGearNotes as NotesRow
import app.gear.edit.O2SensorModel as O2ModelRow
import app.gear.edit.OperationPressure as OperatingPressureRow
import app.gear.edit.PreviousDiveCount as PreviousDiveCountRow
import app.gear.edit.PurchasedFrom as PurchasedFromRow
import app.gear.edit.RuntimeFieldHandler as RestoreGearAction
import app.gear.edit.SerialNumber as SerialNumberRow
import app.gear.edit.GearSize as SizeRow
import app.gear.edit.Speed as SpeedRow
import app.gear.edit.SurfaceWeight as SurfaceWeightRow
import app.gear.edit.AttributeTypeGearField as WeightBeltTypeRow
import app.badges.BadgeShadowDrawer as GearIdAction
import app.cache.GearEditsCache
import app.cache.GearRecordDeleteTask
import numberpicker.NumberPickerDialog
import org.joda.time.DateTime
import pickers.PickerCallback
import app.measurement.Measurement as UnitValue

/**
 * Implements BottomActionSheetListener so onItemSelected receives the action chosen for the image
 * stored in pendingPosition.
 */
class EditGearActivity : BaseActivity(), BottomActionSheetListener {
    lateinit var mListAdapter: EditGearListAdapter
    /**
     * Read once from the "ScrollToServiceDates" intent extra in onCreate and kept for the rest of
     * the activity's life.
     */
    var scrollToServiceDates = false
    /**
     * When true, updateListAdapter passes the view model's missing fields into the list data, and
     * updateTextField passes the edited row on to updateGear.
     */
    var usesPickedImages = false
    /**
     * Index of the image an action sheet was opened for; onItemSelected uses it and then resets
     * it, and does nothing while it is null.
     */
    var pendingPosition: Int? = null
    /**
     * Keeps the dive computer prompt to one launch per activity instance; it is not written to the
     * saved state bundle.
     */
    var diveComputerPromptShown = false
    /**
     * Saved and restored with the instance state so a re-created activity does not add a
     * duplicated gear's images a second time.
     */
    var hasUploadedPhotosOnDuplicate = false
    /**
     * Passed into every EditGearData built by updateListAdapter.
     */
    var showAllFields = false
    var isSaving = false
    /**
     * Assigned in onCreate; recyclerView and everything that uses it fail if read before then.
     */
    lateinit var mBinding: ConstraintRecyclerBinding

    /**
     * The initializer runs on first access, and the viewModel getter below casts the result on
     * every read.
     */
    val viewModelLazy: Lazy<Any?> = lazy(EditGearActivityAction(this, 1))

    /**
     * Each request gets its own code so onActivityResult can tell the results apart. The launched
     * ones come from the companion, so a re-created activity still matches their results.
     */
    val requestGearTypeCode: Int = REQUEST_GEAR_TYPE_CODE
    val requestSelectedStringCode: Int = RequestCodeGenerator.nextRequestCode()
    val requestPickImagesCode: Int = REQUEST_PICK_IMAGES_CODE
    val requestPickFieldCode: Int = REQUEST_PICK_FIELD_CODE

    val viewModel: EditGearViewModel
        get() = viewModelLazy.value as EditGearViewModel

    val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var gearType: GearType? = null
        val view = inflateContentView(R.layout.activity_edit_gear)
        // The binding is built by hand, so a layout without this RecyclerView id fails at once
        // with the resource name in the message.
        val editGearRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.edit_gear_activity_id_0312)
        if (editGearRecyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.edit_gear_activity_id_0312)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        mBinding = ConstraintRecyclerBinding(view as ConstraintLayout, editGearRecyclerView)

        // The saved-state "Gear" wins over the intent parcel, so edits made before re-creation are
        // not replaced by the gear the screen was opened with.
        val intentGear: Gear? =
            savedInstanceState?.getParcelable<Gear>("Gear") ?: intent.getParcelableExtra<Gear>("ExistingGear")
        scrollToServiceDates = intent.getBooleanExtra("ScrollToServiceDates", false)
        // The title depends only on the intent, so it stays "edit" after re-creation. The
        // "ExistingGear" key is checked as both a parcel and a long, and -1 is the default that
        // means absent.
        val isNewGear = intent.getParcelableExtra<Gear>("ExistingGear") == null
                && intent.getLongExtra("ExistingGear", -1L) == -1L
                && intent.getLongExtra("ExistingGearId", -1L) == -1L
        title = getString(if (isNewGear) R.string.edit_gear_title_add else R.string.edit_gear_title_edit)

        // The adapter starts with one entry per EditGearGroup ordinal.
        mListAdapter = EditGearListAdapter(this, this, ArrayList<Any>(EditGearGroup.values().map { it.ordinal }))

        // A pool limit of 0 keeps no spare Notes holders for reuse; one is discarded whenever it
        // is recycled.
        listOf(EditGearListAdapter.ViewType.Notes).forEach { viewType ->
            recyclerView.recycledViewPool.setMaxRecycledViews(viewType.ordinal, 0)
        }

        recyclerView.adapter = mListAdapter
        recyclerView.layoutManager = mListAdapter.createLayoutManager(this)
        // A change duration of zero makes item change updates appear without the change animation.
        recyclerView.itemAnimator?.changeDuration = 0L

        mListAdapter.registerAdapterDataObserver(EditGearDataObserver(this))

        // Null when nothing was saved, which onItemSelected later reads as editing the gear's
        // existing media.
        viewModel.repository.setPickedImages(savedInstanceState?.getParcelableArrayList<PickedImage>("PickedImages"))

        hasUploadedPhotosOnDuplicate = savedInstanceState?.getBoolean("HasUploadedPhotosOnDuplicate") ?: false

        val gear = intentGear
        if (gear != null) {
            var editGear = gear
            // Example: a duplicated gear with three images, two of which have a Large version URL,
            // yields two picked images. The gear being edited then starts with no images, so the
            // copy gets freshly uploaded ones.
            if (!hasUploadedPhotosOnDuplicate && intent.getBooleanExtra("isDuplicate", false)) {
                // A duplicate re-uploads the original's images as newly picked images
                val pickedImages: List<PickedImage> = gear.media.images.mapNotNull { mediaImage ->
                    mediaImage.getImage(ImageVersion.Large)?.url?.let { url ->
                        PickedImage(null, Uri.parse(url))
                    }
                }
                val images = ArrayList(pickedImages)
                editGear = gear.copy(media = gear.media.copy(images = emptyList()))
                addPickedImages(images)
                hasUploadedPhotosOnDuplicate = true
            }
            val model = viewModel
            // The original is the unmodified intent gear, not editGear, so a duplicate's removed
            // images count toward hasUnsavedChanges. After re-creation the saved "OldGear" is used
            // instead.
            model.saveOriginalGear(savedInstanceState?.getParcelable<Gear>("OldGear") ?: gear)
            model.applyGearType(editGear, null)
            // A gear without an id is looked up as -1, the same key used for unsaved new gear
            // below.
            val gearId = gear.gearId ?: -1L
            // If the gear id is already in the cache's set of in-progress edits, the user is
            // offered to delete it before editing.
            if ((GearEditsCache.inProgressEdits.value as Collection<*>).contains(gearId)) {
                showDeleteConfirmation()
            }
        } else {
            loadGearForEdit()
            // The intent carries a GearType ordinal; an index outside the enum gives null and no
            // type is applied.
            val gearTypeInt = intent.getIntExtra("GearType", -1)
            if (gearTypeInt != -1) {
                gearType = GearType.values().getOrNull(gearTypeInt)
            }
            if (gearType != null) {
                setGearType(gearType)
            }

            // When the gear is loaded by id on a background dispatcher, viewModel.gear may still
            // be null here, and then no original is recorded.
            viewModel.gear?.also { viewModel.saveOriginalGear(it) }

            // New or id-loaded gear is checked under the -1 key only.
            if ((GearEditsCache.inProgressEdits.value as Collection<*>).contains(-1L)) {
                showDeleteConfirmation()
            }
        }
    }

    /**
     * Adds the single "show details" item under OPTIONS_MENU_ID, which onOptionsItemSelected
     * matches.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.addMenuItem(
            menu = menu,
            context = this,
            itemId = OPTIONS_MENU_ID,
            itemShortId = Menu.NONE,
            title = getString(R.string.menu_show_details),
            displayOption = MenuUtils.DisplayOption.Fit
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including ones passed to the superclass.
        if (item.itemId == OPTIONS_MENU_ID) {
            mListAdapter.clearEditors()
            // The follow-up is posted to the RecyclerView so it runs on a later main-thread pass,
            // after clearEditors has returned.
            recyclerView.post(EditGearPostedAction(this, 0))
        } else {
            super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Removing the observers first stops each resume from stacking another pair of observers
        // on the same LiveData.
        viewModel.gearState.removeObservers(this)
        viewModel.pendingAction.removeObservers(this)
        viewModel.gearState.observe(this, EditGearObserver(this, 0))
        viewModel.pendingAction.observe(this, EditGearObserver(this, 1))
    }

    /**
     * The keys written here are the same ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val pickedImages = viewModel.repository.pickedImages
        if (pickedImages != null) {
            outState.putParcelableArrayList("PickedImages", ArrayList(pickedImages))
        }
        outState.putParcelable("Gear", viewModel.gearState.value?.data)
        outState.putParcelable("OldGear", viewModel.originalGear)
        outState.putBoolean("HasUploadedPhotosOnDuplicate", hasUploadedPhotosOnDuplicate)
        super.onSaveInstanceState(outState)
    }

    /**
     * Back is not passed to the superclass here. The posted action leads to handleBackPress, and
     * from there to super.onBackPressed or the unsaved-changes dialog.
     */
    override fun onBackPressed() {
        mListAdapter.clearEditors()
        recyclerView.post(EditGearPostedAction(this, 1))
    }

    fun handleBackPress() {
        if (!viewModel.hasUnsavedChanges()) {
            // Calls the superclass directly, so this class's onBackPressed override is not
            // re-entered.
            super.onBackPressed()
        } else {
            UnsavedChangesDialog(this, EditGearActivityAction(this, 0))
        }
    }

    fun onDiscardDialogClosed(dialog: Dialog) {
        // The dialog argument is ignored; closing the discard dialog always leaves the screen.
        super.onBackPressed()
    }

    override fun finish() {
        // Cancels the adapter's coroutine scope before the activity finishes, so its jobs stop
        // with it.
        mListAdapter.scope.cancel(null)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are dropped, as are all results while the view model has no
        // gear.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val gear = viewModel.gear ?: return

        if (requestCode == requestGearTypeCode) {
            val selectedString = data?.getStringExtra("SelectedStringKey") ?: return
            // The picker returns a display name, so the type is found by comparing each GearType's
            // localized name; an unknown string is ignored, and so is the same type selected
            // again.
            val gearType = GearType.values().find { it.getName(this) == selectedString } ?: return
            if (gear.type != gearType) {
                setGearType(gearType)
            }
        } else if (requestCode == requestSelectedStringCode) {
            // Picker results update the view model with persist false, so no persistence task is
            // launched for them.
            updateGearDefaultClass(
                gear.copy(model = data?.getStringExtra("SelectedStringKey")),
                ModelRow::class.java,
                persist = false
            )
        } else if (requestCode == requestPickImagesCode) {
            if (data == null) {
                return
            }
            // A missing list in an OK result is treated as an error and throws instead of being
            // skipped.
            val pickedImages = data.getParcelableArrayListExtra<PickedImage>("PickedImagesKey")
                ?: throw IllegalArgumentException("Null pickedImagesKey from intent")
            addPickedImages(pickedImages)
        } else if (requestCode == requestPickFieldCode) {
            val field = gear.field ?: return
            // A missing extra or a missing intent both become -1, meaning no choice was made.
            val position = data?.getIntExtra("SelectedPositionKey", -1) ?: -1
            var requestType: Class<*>? = null
            val updatedField = when (field) {
                is BCDField -> {
                    // Example: position 2 takes the third BCDDesign in sorted order and sets its
                    // name. With position -1, or an out-of-range position, the design is set to an
                    // empty name.
                    var name = ""
                    if (position != -1) {
                        BCDDesign.getSortedValidCases(this).getOrNull(position)?.getName(this)?.let { name = it }
                    }
                    requestType = BcdDesignRow::class.java
                    field.updateDesign(this, name)
                }
                is WeightBeltField -> {
                    var name = ""
                    if (position != -1) {
                        WeightBeltType.getSortedValidCases(this).getOrNull(position)?.getName(this)?.let { name = it }
                    }
                    requestType = WeightBeltTypeRow::class.java
                    field.updateType(this, name)
                }
                else -> null
            }
            updateGearDefaultClass(gear.updateGearField(updatedField), requestType, persist = false)
        }
    }

    override fun onItemSelected(item: BottomActionSheetFragment.Item?) {
        val gear = viewModel.gear ?: return
        val media = gear.media
        val position = pendingPosition ?: return
        // With no picked images, the position indexes the gear's existing media images; an
        // out-of-range position only redraws the list.
        if (viewModel.repository.pickedImages == null) {
            val images = media.images.toMutableList()
            val videos = media.videos
            if (position >= 0 && position < images.size) {
                images.removeAt(position)
                updateGear(gear.copy(media = Media(images, videos)))
            } else {
                refreshList()
            }
        } else {
            // With picked images, the position indexes the repository's picked list instead.
            viewModel.repository.removePickedImage(position)
            refreshList()
        }
        pendingPosition = null
    }

    /**
     * Stops uploads before leaving, then hands the gear id to the edit cache's queue if that id is
     * still in its in-progress set.
     */
    fun discardEditsAndFinish() {
        viewModel.repository.cancelUploads()
        super.onBackPressed()

        val gearId = viewModel.gearState.value?.data?.gearId ?: -1L
        if ((GearEditsCache.inProgressEdits.value as Collection<*>).contains(gearId)) {
            GearEditsCache.enqueueGearEdit(gearId)
        }
    }

    fun setGearType(gearType: GearType) {
        val gear = viewModel.gear ?: return
        // A default name, the type's localized name, is filled in only when the gear has none yet.
        if (gear.name.isNullOrEmpty()) {
            updateGearDefaultClass(
                gear = gear.copy(name = gearType.getName(this)),
                nextUpdateRequestType = NameRow::class.java,
                persist = false
            )
        }
        // Re-read after the name update so the type change is applied to whatever gear the view
        // model now holds.
        val updatedGear = viewModel.gear ?: return
        saveGear(updatedGear, GearTypeRow::class.java, gearType, false)
    }

    /**
     * The order matters: the repository takes the images, the list shows them, and only then do
     * uploads restart.
     */
    fun addPickedImages(newPickedImages: ArrayList<PickedImage>) {
        viewModel.repository.setPickedImages(newPickedImages)
        refreshList()
        viewModel.repository.restartUploads(this)
    }

    fun runWithDiveComputerCheck(updatedGear: Gear) {
        val saveAction = SwitchCallable(4, this, updatedGear)

        // The prompt runs at most once, only for dive computers, and only when the view model asks
        // for it. The save action is handed to the prompt coroutine instead of running here.
        if (!diveComputerPromptShown &&
            updatedGear.type == GearType.DiveComputer &&
            viewModel.needsDiveComputerPrompt()) {
            diveComputerPromptShown = true
            lifecycleScope.launch { garminDevicePromptCoroutine(saveAction) }
            return
        }
        saveAction.invoke()
    }

    fun saveGear(
        gear: Gear,
        nextUpdateRequestType: Class<*>?,
        finishedType: GearType?,
        persist: Boolean
    ) {
        // A deep copy is taken before applying, so choosing "No" in the confirmation can restore
        // the gear as it was.
        val oldGear = viewModel.gear?.deepCopy
        val result = viewModel.applyGearType(gear, finishedType)
        val (needsConfirmation, updatedGear) = result
        // When the view model reports that confirmation is needed, nothing is persisted yet; the
        // first button passes the same result to its action.
        if (needsConfirmation) {
            val dialog = ButtonDialog(this)
            dialog.titleText = getString(R.string.edit_gear_activity_string_01ae)
            dialog.messageText = getString(R.string.edit_gear_activity_string_00d5)
            dialog.setFirstButtonDefault(getString(R.string.save_anyways), ConfirmAction(3, this, result))
            dialog.setSecondButtonDefault(getString(R.string.no), onClick = { RestoreGearAction(this, oldGear)(dialog) })
            dialog.setCancelable(false)
            dialog.show()
            return
        }
        if (persist) {
            // A gear without an id is given -1 before the persistence task starts, which matches
            // the key onCreate uses for new gear.
            if (updatedGear.gearId == null) {
                updatedGear.gearId = -1L
            }
            GearEditsCache.scope.launch { GearRecordDeleteTask(updatedGear).run() }
        }
        // Only a change of the gear type to a dive computer goes on to the dive computer check.
        if (nextUpdateRequestType == GearTypeRow::class.java &&
            updatedGear.type == GearType.DiveComputer) {
            runWithDiveComputerCheck(updatedGear)
        }
    }

    /**
     * Asks about one device at a time. The callback gets the remaining copy, so the caller's list
     * is never changed, and an empty list calls andThen with null at once.
     */
    fun showDeviceConfirmation(deviceList: List<DiveDeviceInfo>, andThen: DeviceSelectedAction) {
        val remainingDevices = deviceList.toMutableList()
        val device = remainingDevices.removeFirstOrNull()
        if (device == null) {
            andThen.invoke(null)
            return
        }

        val callback = DeviceConfirmationAction(andThen, device, this, remainingDevices, 14)
        // The found device's display name fills the placeholder in the localized title.
        val message = String.format(getString(R.string.gear_computer_found), device.getDisplayName())

        val dialog = ButtonDialog(this)
        dialog.titleText = message
        dialog.messageText = getString(R.string.deviceutility_selectconsoledialog_title)
        dialog.setFirstButtonDefault(getString(R.string.yes), DeviceChoiceButtonAction(callback, 0))
        dialog.setSecondButtonDefault(getString(R.string.no), onClick = { DeviceChoiceButtonAction(callback, 1)(dialog) })
        // The dialog cannot be cancelled, so one of the two buttons must be chosen before the flow
        // continues.
        dialog.setCancelable(false)
        dialog.show()
    }

    fun updateGear(
        gear: Gear,
        updatePositionOnly: GearRow? = null,
        persist: Boolean = true
    ) {
        // Passes the row's runtime class, or null when no row is given, as the row to update next.
        saveGear(gear, updatePositionOnly?.javaClass, null, persist)
    }

    fun updateGearDefaultClass(
        gear: Gear,
        nextUpdateRequestType: Class<*>?,
        persist: Boolean = true
    ) {
        saveGear(gear, nextUpdateRequestType, null, persist)
    }

    fun loadGearForEdit() {
        val gearIdExtra = intent.getLongExtra("ExistingGearId", -1L)
        val model: EditGearViewModel = viewModel
        // An id of -1, the extra's default, means a new gear: a blank Gear stamped with the
        // current time becomes both the original and the current gear.
        val gearId: Long? = if (gearIdExtra != -1L) gearIdExtra else null
        if (gearId == null) {
            val gear = Gear(creationTs = DateTime.now())
            model.saveOriginalGear(gear)
            model.applyGearType(gear, null)
        } else {
            // Loading runs on the default dispatcher in the view model's scope, so it is tied to
            // the view model and not to this activity instance.
            model.viewModelScope.launch(context = Dispatchers.Default) { loadGear(gearId, model) }
        }
    }

    fun showDeleteConfirmation() {
        val gearId = viewModel.gearState.value?.data?.gearId ?: -1L

        val dialog = ButtonDialog(this)
        dialog.titleText = getString(R.string.delete_gear_title)
        // Unsaved new gear (-1) gets the "removed" wording; stored gear gets the delete wording.
        dialog.messageText =
            if (gearId == -1L) getString(R.string.removed_gear_text) else getString(R.string.delete_gear_text)
        dialog.setFirstButtonDefault(getString(R.string.delete), DeviceMigrationAction(this, gearId, 1))
        dialog.setSecondButtonDefault(getString(R.string.cancel), onClick = { GearIdAction(gearId, 12)(dialog) })
        dialog.show()
    }

    /**
     * The default bounds are 120 years either side of the moment the method is called.
     */
    fun showDatePicker(
        date: DateTime?,
        minDate: DateTime = DateTime.now().minusYears(120),
        maxDate: DateTime = DateTime.now().plusYears(120),
        onDateSelected: (DateTime) -> Unit
    ) {
        DateRangePickerDialog(this, onDateSelected, date, minDate, maxDate)
    }

    fun showNumberPicker(
        label: String,
        initialValue: Int?,
        always: Boolean,
        maxValue: Int,
        onValueChanged: (Int) -> Unit
    ) {
        // The range always starts at 0, and a null initial value opens the picker at 0.
        NumberPickerDialog(this, label, 0, maxValue, initialValue ?: 0, always, PickerCallback(onValueChanged, 7))
    }

    fun refreshList() {
        updateListAdapter(viewModel.gearState.value?.data)
    }

    fun updateListAdapter(gear: Gear?) {
        // Missing fields are listed only when usesPickedImages is set; otherwise an empty list is
        // passed.
        val items = if (usesPickedImages) viewModel.getMissingFields() else emptyList()
        // A null gear clears the adapter data. Progress items are copied into a new list before
        // being passed in.
        mListAdapter.gearData = gear?.let { EditGearData(it, items, viewModel.repository.progressItems?.let { ArrayList<IDiffItem>(it) }, showAllFields) }

        mListAdapter.refreshItems(this, mListAdapter.gearData)
    }

    fun updateTextField(row: GearRow, text: String) {
        val gear = viewModel.gear ?: return
        val updatedGear = when (row) {
            is BrandRow -> gear.copy(brand = text)
            is NotesRow -> gear.copy(notes = text)
            is NameRow -> gear.copy(name = text)
            is PreviousDiveCountRow ->
                gear.copy(stats = gear.stats?.copy(previousDiveCount = text.takeIf { it.isNotEmpty() }?.toInt()))
            is PurchasedFromRow -> gear.copy(purchasedFrom = text)
            is SerialNumberRow -> gear.copy(serialNumber = text)
            is SizeRow -> gear.copy(size = text)
            is LastServicedByRow -> gear.copy(lastServicedBy = text)
            is O2ModelRow -> gear.let {
                // When the gear's field is not a rebreather field, a null field is passed to
                // updateGearField.
                val rebreatherField = it.field as? RebreatherField
                it.updateGearField(rebreatherField?.copy(o2SensorModel = text))
            }
            is LumenOutputRow -> gear.let {
                val lightField = it.field as? LightField
                // Blank text clears the lumen output, and text that is not a number also gives
                // null through toLongOrNull.
                it.updateGearField(lightField?.copy(lumenOutput = if (text.isBlank()) null else text.toLongOrNull()))
            }
            else -> return
        }
        updateGear(updatedGear, if (usesPickedImages) row else null)
    }

    /** The edit list reports the new text of a row. */
    fun onTextChanged(row: GearRow, text: String) {
        updateTextField(row, text)
    }

    fun updateCustomField(row: GearRow, customValue: IGenericListItem, updatedText: String?) {
        val gear = viewModel.gear ?: return
        // Only fields implementing CustomPickableValue can take a custom value; any other field
        // type throws.
        val updatedField = when (val customField = gear.field) {
            is CustomPickableValue -> customField.updateCustomValue(row, customValue, updatedText)
            else -> throw IllegalStateException("Gear field doesn't implement CustomPickableType.")
        }
        updateGear(gear.updateGearField(updatedField))
    }

    fun updateUnitField(row: GearRow, unit: UnitValue?) {
        val gear = viewModel.gear ?: return
        when (row) {
            is OperatingPressureRow -> {
                val tankField = gear.field as? TankField
                // matchesSystem picks the metric unit (Bar) and otherwise the imperial one (Psi).
                // A null unit clears both the value and the unit.
                val pressureUnit = unit?.let {
                    if (unit.matchesSystem) Gas.PressureUnit.Bar else Gas.PressureUnit.Psi
                }
                updateGear(
                    gear.updateGearField(
                        tankField?.copy(operationPressure = unit?.number?.toDouble(), pressureUnit = pressureUnit)
                    )
                )
            }
            is SpeedRow -> {
                val scooterField = gear.field as? ScooterField
                val speedUnit = unit?.let {
                    if (unit.matchesSystem) ScooterSpeedUnit.KmPerH else ScooterSpeedUnit.MilesPerH
                }
                updateGear(
                    gear.updateGearField(scooterField?.copy(speed = unit?.number?.toFloat(), speedUnit = speedUnit))
                )
            }
            is LengthRow -> {
                // The length is truncated to an Int, so 30.7 is stored as 30.
                val spoolField = gear.field as? SpoolField
                val lengthUnit = unit?.let {
                    if (unit.matchesSystem) DepthUnit.Meter else DepthUnit.Feet
                }
                updateGear(
                    gear.updateGearField(spoolField?.copy(length = unit?.number?.toInt(), lengthUnit = lengthUnit))
                )
            }
            is SurfaceWeightRow -> {
                // The weight rows use toWeightUnit, so a null unit clears both the value and the
                // weight unit.
                val weightUnit = unit.toWeightUnit()
                updateGear(gear.copy(surfaceWeight = unit?.number?.toDouble(), surfaceWeightUnit = weightUnit))
            }
            is BuoyancyRow -> {
                val weightUnit = unit.toWeightUnit()
                updateGear(gear.copy(buoyancy = unit?.number?.toDouble(), buoyancyUnit = weightUnit))
            }
            is MinBuoyancyRow -> {
                val tankField = gear.field as? TankField
                val buoyancyUnit = unit.toWeightUnit()
                // A change of weight unit also marks the maximum row for a second update.
                var notifyOther = gear.buoyancyUnit != buoyancyUnit
                val updatedGear = gear.copy(buoyancyUnit = buoyancyUnit)
                var updatedField = tankField?.copy(minBuoyancy = unit?.number?.toDouble())
                // Raise the maximum when the new minimum exceeds it
                val minBuoyancy = updatedField?.minBuoyancy
                val maxBuoyancy = updatedField?.maxBuoyancy
                if (updatedField != null && minBuoyancy != null && maxBuoyancy != null) {
                    val min = minBuoyancy.toDouble()
                    // Example: entering a minimum of 12 while the maximum is 10 raises the maximum
                    // to 12, and the gear is sent a second time with MaxBuoyancyRow as the row to
                    // update.
                    if (min > maxBuoyancy.toDouble()) {
                        updatedField = updatedField.copy(maxBuoyancy = min)
                        notifyOther = true
                    }
                }
                val finalGear = updatedGear.updateGearField(updatedField)
                updateGear(finalGear)
                if (notifyOther) {
                    updateGearDefaultClass(finalGear, MaxBuoyancyRow::class.java)
                }
            }
            is MaxBuoyancyRow -> {
                val tankField = gear.field as? TankField
                val buoyancyUnit = unit.toWeightUnit()
                var notifyOther = gear.buoyancyUnit != buoyancyUnit
                val updatedGear = gear.copy(buoyancyUnit = buoyancyUnit)
                var updatedField = tankField?.copy(maxBuoyancy = unit?.number?.toDouble())
                // Lower the minimum when the new maximum falls below it
                val minBuoyancy = updatedField?.minBuoyancy
                val maxBuoyancy = updatedField?.maxBuoyancy
                if (updatedField != null && minBuoyancy != null && maxBuoyancy != null) {
                    val min = minBuoyancy.toDouble()
                    val max = maxBuoyancy.toDouble()
                    // Example: entering a maximum of 8 while the minimum is 10 lowers the minimum
                    // to 8, and a second update names MinBuoyancyRow.
                    if (max < min) {
                        updatedField = updatedField.copy(minBuoyancy = max)
                        notifyOther = true
                    }
                }
                val finalGear = updatedGear.updateGearField(updatedField)
                updateGear(finalGear)
                if (notifyOther) {
                    updateGearDefaultClass(finalGear, MinBuoyancyRow::class.java)
                }
            }
            else -> return
        }
    }

    /**
     * Maps a non-null unit to Kilogram when it matches the system and to Pound otherwise; a null
     * unit gives null.
     */
    fun UnitValue?.toWeightUnit(): DiveEquipment.WeightUnit? {
        return when {
            this != null -> if (matchesSystem) DiveEquipment.WeightUnit.Kilogram else DiveEquipment.WeightUnit.Pound
            else -> null
        }
    }

    fun advanceServiceDate() {
        viewModel.gear?.let { gear ->
            val lastServiceDate = gear.lastServiceDate
            val serviceIntervalDays = gear.serviceIntervalDays
            // Nothing changes unless both the last service date and the interval are set.
            if (lastServiceDate != null &&
                serviceIntervalDays != null) {
                updateGearDefaultClass(
                    gear.copy(
                        nextServiceDate = lastServiceDate.plusYears(serviceIntervalDays / 365)),
                    NextServiceDateRow::class.java,
                    persist = false
                )
            }
        }
    }

    /**
     * These values are created once per process when the companion is first used and are shared by
     * every instance of the activity.
     */
    companion object {
        val OPTIONS_MENU_ID = View.generateViewId()
        private val REQUEST_GEAR_TYPE_CODE = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_PICK_IMAGES_CODE = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_PICK_FIELD_CODE = RequestCodeGenerator.nextRequestCode()
    }
}
