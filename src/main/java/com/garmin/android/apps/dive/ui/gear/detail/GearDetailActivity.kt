/*
 * Shows the details of one gear item. The intent must carry a GearSummary, and the full Gear is
 * then restored from saved state or loaded by id through GearDetailViewModel. A Compose screen
 * holds a view-based carousel card and sections of gear fields that appear once the gear arrives.
 * Edits reach the screen as an editor result in onActivityResult or as local broadcasts; both set
 * the gear on the view model and set hasChangedGear. The overflow menu is built from the loaded
 * gear's status and rebuilt when the gear or status data emit. Most exits go through
 * onBackPressed, which returns the changed and deleted flags and the gear; a duplicate result
 * finishes with its own result instead.
 */
package com.garmin.android.apps.dive.ui.gear.detail

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ExpandableText
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.GearDetails
import com.garmin.android.apps.dive.ui.home.MediaInfo
import app.dive.helpers.ActionDispatcher
import util.showDialogIfDisabled
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.charclass.TaggedDelegate
import app.support2.TaggedHolder
import app.gear.detail.DeleteGearLauncher
import app.gear.detail.GearDetailActions
import app.gear.detail.GearDetailResultObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog3.ReusableAlertDialogConfig
import app.dive.sharing.FullScreenImageHelper
import app.gear.detail.GearData
import app.gear.edit.EditGearData
import app.gear.edit.GearFieldDescriber
import app.gear.edit.GearItemFactory
import app.gear.edit.O2SensorNotes
import app.gear.edit.PurchaseDate
import app.gear.edit.PurchasePrice
import app.gear.edit.PurchasedFrom
import app.gear.edit.SerialNumber
import app.gear.edit.WarrantyEndDate
import app.icons.CalendarIcon
import app.icons.Wrench
import app.auth4.LiveDataObserver
import app.gear.list.GearBroadcastReceiver
import app.ui.components.ListRow
import theme.AppTheme
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.util.MenuUtils

/**
 * The Gear Detail Activity displays gear details.
 */
class GearDetailActivity : FullScreenImageHostActivity(), fenvetix.MediaDeleteHandler {
    /**
     * Set in onCreate from the intent before anything reads it. It supplies the title and the
     * values the card shows until the full gear loads.
     */
    internal lateinit var mGearSummary: GearSummary
    /**
     * Never null after onCreate, because a summary without an id throws there.
     */
    internal var gearId: Long? = null
    /**
     * Set by a broadcast edit, an editor result or an image deletion, and returned to the caller
     * under HAS_CHANGED_KEY.
     */
    internal var hasChangedGear: Boolean = false
    /**
     * Set only in onResume, just before the screen closes, so the result then carries
     * HAS_DELETED_KEY as true.
     */
    internal var hasDeletedGear: Boolean = false
    /**
     * Read in onResume. When true, the screen marks the gear deleted and closes through
     * onBackPressed.
     */
    internal var isFinishPending = false
    /**
     * The card view made by the AndroidView factory in DetailsCard. It is null until the first
     * composition, so every carousel access uses safe calls.
     */
    internal var carouselHost: DiveDetailCardView? = null
    /**
     * Returned by getImageListener and driven by onPageSelected. While it is null, onPageSelected
     * only scrolls the card's carousel.
     */
    internal var imagePager: FullScreenImageHelper? = null

    /**
     * Built directly rather than through a ViewModelProvider, so each activity instance gets a
     * fresh view model. That is why onSaveInstanceState stores the gear and onCreate restores it
     * instead of reloading.
     */
    private val viewModelDelegate = lazy {
        GearDetailViewModel()
    }

    private val isAssociatedDivesLoading = lazy { false }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears broadcasts for the whole
     * life of the activity, including while the activity is stopped.
     */
    private val gearUpdateReceiver = GearBroadcastReceiver().apply {
        // An edit made elsewhere replaces the shown gear and marks the result as changed, just as
        // an editor result does.
        onGearEdited = { _, gear ->
            viewModel.setGear(gear)
            hasChangedGear = true
        }
        // Deletion is not acted on here because the broadcast can arrive while the screen is in
        // the background. onResume picks up the flag and closes the screen so that the caller is
        // told about the deletion. Only this screen's gear counts.
        onGearDeleted = { GearDetailActions(3, this@GearDetailActivity).invoke(it) }
    }

    // region Activity Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The summary is required, so the screen fails at once without it rather than showing an
        // empty card.
        val gearSummary = IntentCompat.getParcelableExtra(intent, GEAR_SUMMARY_KEY, GearSummary::class.java)
            ?: throw Exception("No gear summmary in GearDetailActivity")
        mGearSummary = gearSummary
        gearId = gearSummary.gearId ?: throw Exception("Gear id can't be null")
        // The title comes from the summary's type, so it is set before any load finishes.
        title = mGearSummary.type.getName(this)

        // A saved gear exists only if onSaveInstanceState ran after the gear loaded. On a first
        // start, or if the gear never loaded, this is null and the gear is fetched by id.
        val gear = savedInstanceState?.let { BundleCompat.getParcelable(it, GEAR_KEY, Gear::class.java) }

        if (gear != null) {
            viewModel.setGear(gear)
        } else {
            // gearId was checked non-null just above, so the assertion cannot fail here.
            viewModel.loadGear(gearId!!)
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            gearUpdateReceiver,
            GearBroadcastReceiver.intentFilter
        )
        viewModel.liveGear.observe(this, GearDetailResultObserver(0, this))

        // The menu items depend on the gear and its status, so a gear update rebuilds the menu
        // through onCreateOptionsMenu.
        LiveDataObserver.observeFresh(viewModel.gearLiveData, this) {
            invalidateOptionsMenu()
        }

        // A status result ends the progress shown by Activate or Retire. It also rebuilds the menu
        // so the items match the new status.
        LiveDataObserver.observeFresh(viewModel.liveStatus, this) {
            showProgress(false)
            invalidateOptionsMenu()
        }
        viewModel.liveStatus.observe(this, GearDetailResultObserver(1, this))

        setComposeContent {
            val gearResponse by viewModel.gearFlow.collectAsState()
            // The carousel's click handler: it opens the full-screen viewer for the gear that bind
            // hands it.
            val delegate = remember { TaggedDelegate(CAROUSEL_CLICK_KIND, null, this@GearDetailActivity) }
            // The loaded gear (null until it arrives) with the summary the screen was opened with.
            val gearData = GearData(gearResponse?.result, mGearSummary)
            // A position is passed only after re-creation. On a first start savedInstanceState is
            // null and the carousel keeps its own starting page.
            Content(gearData, savedInstanceState?.getInt(CAROUSEL_POSITION_KEY), delegate)
        }

        // Progress follows the view model's loading flag, in addition to the explicit showProgress
        // calls made by the menu handlers.
        collectWithLifecycle(this, viewModel.isLoading, null) { isLoading ->
            showProgress(isLoading)
        }
        // The loaded gear builds the photo viewer and sets the title; a failed load asks to retry.
        collectFlow(this, viewModel.gearFlow, null, ExploreFlowCollector2(this, 7))
    }

    /**
     * Lays out the card, then an associated-dives row, then four field sections. Each section
     * vanishes when its list is null or empty, so before the gear loads only the card is shown.
     */
    @Composable
    private fun Content(gearData: GearData, carouselPosition: Int?, delegate: TaggedDelegate) {
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp)
        ) {
            DetailsCard(gearData, carouselPosition, delegate)

            val gear = gearData.gear
            // isAssociatedDivesLoading always yields false, so the row depends only on the dive
            // count. A null gear or null stats counts as zero. For example, one associated dive
            // shows the row and zero dives hides it.
            if ((gear?.stats?.numAssociatedDives ?: 0) > 0 && !isAssociatedDivesLoading.value) {
                ListRow.OneLine(
                    label = stringResource(id = R.string.gear_detail_associated_dives_text_loading),
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = {
                        ActionDispatcher.createAssociatedDiveLogsIntent(context, listOfNotNull(gearData.gear?.gearId))
                            ?.let { startActivity(it) }
                    }
                )
            }

            DataSection(
                iconRes = R.drawable.ic_details_gallery,
                header = stringResource(id = R.string.gear_media_title),
                items = gear?.let {
                    GearItemFactory.buildItems(EditGearData(it, emptyList(), null, false))
                }
            )

            DataSection(
                icon = CalendarIcon.CalendarIcon,
                header = stringResource(id = R.string.gear_service_details_section_header),
                items = gear?.let { GearItemFactory.buildServiceItems(it) }
            )

            // The brand fields are the serial number and the warranty end date, and each is
            // dropped when the type excludes it. For example, a type that excludes only serial
            // numbers yields just the warranty date. A type that excludes brand info yields an
            // empty list, which DataSection hides.
            val infoItems: List<GearFieldDescriber>? = gear?.let {
                val type = it.type
                if (!type.excludeBrandInfo) {
                    mutableListOf<GearFieldDescriber>(
                        SerialNumber(it.serialNumber),
                        WarrantyEndDate(it.warrantyEndDate)
                    ).apply {
                        if (type.excludesSerialNumber) {
                            removeAll { item -> item is SerialNumber }
                        }
                        if (type.excludesWarrantyEndDate) {
                            removeAll { item -> item is WarrantyEndDate }
                        }
                    }
                } else {
                    emptyList()
                }
            }

            DataSection(
                icon = Wrench,
                header = stringResource(id = R.string.gear_info_info_title),
                items = infoItems
            )

            DataSection(
                iconRes = R.drawable.ic_purchase_price,
                header = stringResource(id = R.string.gear_info_subsection_title_purchases),
                items = gear?.let {
                    // Once the gear loads this list always has three items, so the purchases
                    // section is drawn even when the fields hold no values. How each value shows
                    // is left to its describer.
                    listOf(
                        PurchasePrice(it.purchaseCurrency, it.purchasePrice),
                        PurchasedFrom(it.purchasedFrom),
                        PurchaseDate(it.purchaseDate)
                    )
                }
            )
        }
    }

    /**
     * Draws a header row and then one row per item, and returns before drawing anything when items
     * is null or empty. If both icon and iconRes are given, the vector is used; with neither, the
     * header is text only.
     */
    @Composable
    private fun DataSection(
        icon: ImageVector? = null,
        iconRes: Int? = null,
        header: String,
        items: List<GearFieldDescriber>?
    ) {
        if (items.isNullOrEmpty()) {
            return
        }

        val context = LocalContext.current

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(color = AppTheme.colors.sectionHeaderBackground)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icon kinds get the same tint, so the vector and the resource icons match in
            // colour.
            val colorFilter = ColorFilter.tint(
                color = colorResource(id = R.color.colorControlNormal)
            )
            val iconModifier = Modifier.padding(end = 16.dp)
            when {
                icon != null -> Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = iconModifier,
                    colorFilter = colorFilter
                )

                iconRes != null -> Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = iconModifier,
                    colorFilter = colorFilter
                )
            }

            Text(text = header, style = AppTheme.textStyle(AppTheme.typography.title))
        }

        items.forEach { gearItem ->
            when {
                // O2 sensor notes get a titled, expandable text block instead of a label/value
                // row. Null notes are passed as an empty text.
                gearItem is O2SensorNotes -> {
                    Column(
                        modifier = Modifier
                            .background(color = AppTheme.colors.sectionBackground)
                            .padding(16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.gear_o2_sensor_notes_header),
                            style = AppTheme.textStyle(AppTheme.typography.title)
                        )
                        ExpandableText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            style = AppTheme.textStyle(AppTheme.typography.body),
                            text = gearItem.notes ?: ""
                        )
                    }
                }

                else -> {
                    // Every other item becomes a read-only label/value row with no click action.
                    StatBit(
                        label = gearItem.label(context),
                        value = gearItem.displayValue(context, false),
                        onClick = null
                    )
                }
            }
        }
    }

    /**
     * Hosts the view-based card in Compose. The factory runs once and stores the view in
     * carouselHost for the image-viewer callbacks, while update rebinds the view each time it runs
     * with new gear data.
     */
    @Composable
    private fun DetailsCard(gearData: GearData, carouselPosition: Int?, delegate: TaggedDelegate) {
        // remember keeps this flag across recompositions, so the saved position is applied once.
        // Later rebinds then leave the user's scrolling alone.
        val positionRestored = remember { mutableStateOf(false) }

        AndroidView(
            factory = { context ->
                DiveDetailCardView(context).also { carouselHost = it }
            },
            update = { view ->
                view.bind(gearData, delegate)
                if (carouselPosition != null && !positionRestored.value) {
                    // Scrolls without animation, so the restored page appears directly.
                    view.carouselFor(false).scrollToPage(carouselPosition, false)
                    positionRestored.value = true
                }
            }
        )
    }

    /**
     * Every use goes through the lazy delegate, so the first access creates the view model.
     */
    internal val viewModel get() = viewModelDelegate.value

    /**
     * Only a successful editor result that carries a Gear extra does anything. A result flagged
     * IsNewGear is handed to the caller under HAS_DUPLICATED_KEY and the screen closes, without
     * the flags onBackPressed adds. Any other result updates this screen in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == editRequestCode && data != null) {
            IntentCompat.getParcelableExtra(data, "Gear", Gear::class.java)?.let { gear ->
                if (data.getBooleanExtra("IsNewGear", false)) {
                    val returnIntent = Intent().apply {
                        putExtra(HAS_DUPLICATED_KEY, true)
                        putExtra(GEAR_KEY, gear)
                    }
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                } else {
                    viewModel.setGear(gear)
                    hasChangedGear = true
                }
            }
        }
    }

    /**
     * Closes through onBackPressed rather than finish, so the deleted flag and the gear reach the
     * caller.
     */
    override fun onResume() {
        super.onResume()
        if (isFinishPending) {
            hasDeletedGear = true
            onBackPressed()
        }
    }

    /**
     * Always reports RESULT_OK, so the caller tells change, deletion and no action apart only by
     * the two flags. The gear extra is null if the gear never loaded.
     */
    override fun onBackPressed() {
        val returnIntent = Intent().apply {
            putExtra(HAS_CHANGED_KEY, hasChangedGear)
            putExtra(HAS_DELETED_KEY, hasDeletedGear)
            putExtra(GEAR_KEY, viewModel.gear)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    /**
     * With no loaded gear the menu stays empty but is still shown. The gear observers in onCreate
     * rebuild it once the gear arrives.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val gear = viewModel.gear ?: return true

        // Retire's order follows the items added before it: 3 after Edit, Duplicate and Delete, or
        // 1 after Activate.
        val retireOrder: Int
        // Any status other than Retired takes this branch.
        if (gear.status != GearActiveStatus.Retired) {
            MenuUtils.addMenuItem(menu, this, editMenuId, 0, getString(R.string.ga_gear_edit), DisplayOption.Overflow)
            MenuUtils.addMenuItem(menu, this, duplicateMenuId, 1, getString(R.string.ga_gear_duplicate), DisplayOption.Overflow)
            MenuUtils.addMenuItem(menu, this, deleteMenuId, 2, getString(R.string.ga_gear_delete), DisplayOption.Overflow)
            retireOrder = 3
        } else {
            MenuUtils.addMenuItem(menu, this, activateMenuId, 0, getString(R.string.ga_gear_activate), DisplayOption.Overflow)
            retireOrder = 1
        }
        MenuUtils.addMenuItem(menu, this, retireMenuId, retireOrder, getString(R.string.ga_gear_retire), DisplayOption.Overflow)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
            }

            editMenuId -> {
                // When showDialogIfDisabled returns true, the editor is not opened.
                if (showDialogIfDisabled()) {
                    return true
                }

                // edit gear
                val existingGear = viewModel.gear
                // With no loaded gear, nothing opens.
                existingGear?.let {
                    val intent = Intent(this, EditGearActivity::class.java).apply {
                        putExtra("ExistingGear", existingGear)
                        putExtra("isDuplicate", false)
                    }
                    // The editor's answer returns to onActivityResult under editRequestCode, where
                    // IsNewGear decides between updating in place and closing.
                    startActivityForResult(intent, editRequestCode)
                }
            }

            duplicateMenuId -> {
                if (showDialogIfDisabled()) {
                    return true
                }

                // Unlike Edit, this returns early when the gear has not loaded.
                val gearToDuplicate = viewModel.gear ?: return true
                // The copy clears the id and both timestamps. A non-null name is wrapped with
                // gear_copy_name_format, and a null name stays null.
                val duplicatedGear = gearToDuplicate.copy(
                    gearId = null,
                    name = gearToDuplicate.name?.let {
                        getString(R.string.gear_copy_name_format, it)
                    },
                    creationTs = null,
                    lastModifiedTs = null
                )
                val intent = Intent(this, EditGearActivity::class.java).apply {
                    putExtra("ExistingGear", duplicatedGear)
                    putExtra("isDuplicate", true)
                }
                startActivityForResult(intent, editRequestCode)
            }

            deleteMenuId -> {
                // The gear's name fills the dialog title and may be null before the gear loads.
                val config = ReusableAlertDialogConfig(
                    title = getString(
                        R.string.gear_detail_delete_dialog_header,
                        viewModel.gear?.name
                    ),
                    contentMessage = getString(R.string.gear_detail_delete_dialog_body),
                    isHtmlContent = false,
                    buttonText = getString(R.string.ga_gear_delete),
                    secondButtonText = getString(R.string.cancel_button_text)
                )
                // Confirming the dialog deletes the gear. Cancelling does nothing.
                TaggedHolder(3, config) { confirmed -> if (confirmed) onDeleteConfirmed() }.show(this)
            }

            activateMenuId -> {
                showProgress(true)
                // The progress shown here is hidden again by the liveStatus observer in
                // onCreate.
                viewModel.setActiveStatus(GearActiveStatus.Active)
            }

            retireMenuId -> {
                // Only the first button does anything; the second is a plain cancel.
                ButtonDialog(this).apply {
                    titleText = getString(
                        R.string.gear_detail_retire_dialog_title,
                        viewModel.gear?.name
                    )
                    messageText = getString(R.string.gear_detail_retire_dialog_body)
                    setFirstButton(
                        ContextCompat.getColor(this@GearDetailActivity, R.color.colorButton),
                        getString(R.string.ga_gear_retire)
                    ) { onRetireConfirmed() }
                    setSecondButtonDefault(getString(R.string.cancel_button_text))
                }.show()
            }
        }
        // Every item, including unknown ids, is reported as handled.
        return true
    }

    /**
     * Saves the gear only when it has loaded, so a re-created screen without it fetches by id
     * again. The carousel position is always written, and is 0 when the card does not exist yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.gear?.run {
            outState.putParcelable(GEAR_KEY, this)
        }

        outState.putInt(CAROUSEL_POSITION_KEY, carouselHost?.carouselFor(false)?.currentPosition ?: 0)

        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gearUpdateReceiver)
    }

    // endregion Activity Methods

    override suspend fun deleteImage(media: ImageMedia) {
        // Removes every image with this UUID from the gear and sends the trimmed gear to
        // updateGear; a UUID that matches no image sends the list unchanged. It throws when the
        // gear state holds no data.
        AppLogger.d(TAG, "Deleting image ${media.imageUUID}.")
        val imageUUID = media.imageUUID
        val gear = viewModel.gearState.value?.data ?: throw Exception("Trying to delete image with null gear")
        val remainingImages = gear.media.images.filter {
            it.imageUUID != imageUUID
        }

        viewModel.updateGear(
            gear.copy(
                media = gear.media.copy(
                    images = remainingImages
                )
            )
        )
        // Set right after updateGear returns, so the caller is told the gear changed.
        hasChangedGear = true
    }

    /** The viewer's delete action on an image. */
    override suspend fun onImageClicked(media: ImageMedia) {
        deleteImage(media)
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        // Videos are not deleted from this screen.
    }

    override fun getImageListener(): FullScreenImageHelper? {
        return imagePager
    }

    override fun onPageSelected(position: Int) {
        // Keeps the viewer and the card's carousel on the same page. The carousel scrolls with
        // animation here, unlike the instant restore in DetailsCard.
        imagePager?.selectPage(position)
        carouselHost?.let { host ->
            // Let's make sure to show the proper image in the carousel view
            host.carouselFor(false).run {
                scrollToPage(position, true)
            }
        }
    }

    override fun getImageViewAt(position: Int): ImageView? {
        return carouselHost?.let { host ->
            host.carouselFor(false).run {
                // Returns null when the card does not exist, the page view is not present, or that
                // view has no carousel_image.
                getPageView(position)?.findViewById<ImageView>(R.id.carousel_image)
            }
        }
    }

    /**
     * Shows the gear on the card: the loaded gear where there is one, else the summary the screen
     * was opened with. The delegate gets the gear, so a tap on a carousel image opens the viewer.
     */
    private fun DiveDetailCardView.bind(gearData: GearData, delegate: TaggedDelegate) {
        val gear = gearData.gear
        val summary = gearData.summary
        // The delegate is remembered across recompositions, so each bind must give it the current
        // gear. Before the gear loads it gets null.
        delegate.primary = gear
        carouselFor(false).clickHandler = delegate
        // Each field prefers the loaded gear and falls back to the summary where the summary has
        // that field. Brand, model, description, media and notes stay empty until the gear loads.
        bindGear(
            GearDetails(
                name = gear?.name ?: summary.name,
                brand = gear?.brand,
                model = gear?.model,
                havingProblem = gear?.havingProblem ?: summary.havingProblem,
                dueIndicator = gear?.dueIndicator ?: summary.dueIndicator,
                type = gear?.type ?: summary.type,
                status = gear?.status ?: summary.status,
                desc = gear?.desc,
                dateOfFirstUse = gear?.dateOfFirstUse ?: summary.dateOfFirstUse,
                stats = gear?.stats ?: summary.stats,
                // The position is restored by DetailsCard, and onSaveInstanceState reads it from
                // the carousel, so scrolling needs no action here.
                mediaInfo = gear?.let { MediaInfo(it.media, null) {} },
                notes = gear?.notes,
                // The card's own flag, so a rebind keeps the notes as the user left them.
                isExpanded = expanded,
                readMoreAction = null
            )
        )
    }

    /**
     * Progress is shown first and stays until the delete path ends it.
     */
    private fun onDeleteConfirmed() {
        showProgress(true)
        val gear = viewModel.gear ?: return
        val gearId = gear.gearId ?: return
        // The delete runs on Dispatchers.Default in the view model's scope rather than in the
        // activity's lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            DeleteGearLauncher(gearId, gear, viewModel).run()
        }
    }

    private fun onRetireConfirmed() {
        // Follows the same path as Activate, with Retired as the target status, so the liveStatus
        // observer ends this progress.
        showProgress(true)
        viewModel.setActiveStatus(GearActiveStatus.Retired)
    }

    companion object {
        private const val TAG = "GearDetailActivity"
        /** TaggedDelegate's carousel role for gear: any kind but 7 opens the gear's viewer. */
        private const val CAROUSEL_CLICK_KIND = 0
        /**
         * View.generateViewId gives ids unique within the process that do not clash with resource
         * ids, so these menu ids cannot match android.R.id.home.
         */
        private val editMenuId = View.generateViewId()
        private val duplicateMenuId = View.generateViewId()
        private val deleteMenuId = View.generateViewId()
        private val activateMenuId = View.generateViewId()
        private val retireMenuId = View.generateViewId()
        /** Drawn once per process, so a re-created activity still matches the editor's result. */
        private val editRequestCode = RequestCodeGenerator.nextRequestCode()
        /**
         * This key and the two below are read by the caller from the result intent. The gear
         * itself goes under GEAR_KEY.
         */
        private const val HAS_CHANGED_KEY = "HasChangedKey"
        private const val HAS_DELETED_KEY = "HasDeletedKey"
        private const val HAS_DUPLICATED_KEY = "HasDuplicatedKey"
        private const val GEAR_SUMMARY_KEY = "GearSummaryKey"
        /**
         * Used both as a result extra and as the instance-state key for the loaded gear.
         */
        private const val GEAR_KEY = "GearKey"
        /**
         * Used only in the instance state, written in onSaveInstanceState and read in onCreate.
         */
        private const val CAROUSEL_POSITION_KEY = "CarouselPositionKey"
    }
}
