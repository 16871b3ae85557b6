/*
 * Shows one apnea dive picked out of a loaded dive detail: a map of its entry and exit points, a
 * title, discipline and notes buttons, a heart-rate timeline, a stats list and a splits grid. Data
 * starts at DiveDataViewModel.diveStateSource (serverDataFlow) and is mapped into diveState. Each
 * diveState emission runs updateViews, which rebuilds the menu, map markers, title and button
 * visibility; the Compose views collect diveState on their own. Edits leave through sheets and
 * result launchers, and each accepted result reloads the dive with refreshWithData. onCreate must
 * set mBinding and mMapView before updateViews first runs, because updateViews reads both.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import app.dive.sync.OfflineDiveStateResolver
import app.clicks.ObserverRouter
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateChartType
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import com.garmin.android.apps.dive.ui.logs.details.DiveShareHelper
import com.garmin.android.apps.dive.ui.logs.details.ExportDiveViewModel
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolApneaEditableInterval
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionHeader
import com.garmin.android.apps.dive.ui.logs.stats.apnea.ApneaDiveStatsDataRow
import com.garmin.android.apps.dive.util.IDeepCopy
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import databinding.ActivityMiniDiveLogBinding
import app.dive.minidive.ChoiceOption
import com.garmin.android.apps.dive.ui.common.LoadingDialogFragment
import app.flow.Providers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapOptions
import app.dive.lambdas.MarkerSpec
import mapfactory.MapViewFactory
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.addMenuItem
import app.preferences.PreferencesUtil
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import app.logs.stats.StatsListItem
import statutils.DiveUtils
import theme.GdsTheme
import ui.components.HeaderRow
import app.dive.util3.DeepCopyCache
import android.content.Intent
import views.inflateOverTarget
import views.setOnSingleClickListener
import views.setVisible
import java.text.NumberFormat

/**
 * Reads three intent extras: "PositionKey" is the dive's index and is -1 when absent.
 * "MiniDiveKey" is a MiniDiveData parcel. "OfflineIdKey" is a Long where -1 means no offline
 * record.
 */
class MiniFenveTixActivity : BaseActivity() {

    // region ---------- LAZY INITIALIZED FIELDS ----------
    /** The apnea dive at the "PositionKey" position of the loaded detail; null until it loads. */
    @Suppress("UNCHECKED_CAST")
    val diveState: StateFlow<ApneaDive?> by lazy { FenveTixFlowCollector(serverDataFlow, this, 0).stateIn(lifecycleScope, SharingStarted.Eagerly, null) as StateFlow<ApneaDive?> }
    /**
     * Lazy because the activity intent is only available after the activity is attached, not
     * during construction. Null when the "MiniDiveKey" extra is missing.
     */
    val miniDiveData: MiniDiveData? by lazy { intent.getParcelableExtra<MiniDiveData>("MiniDiveKey") }
    /**
     * Null when the "MiniDiveKey" extra is missing or carries no records; it is read from the
     * intent once, on first access.
     */
    val extendedRecords: DiveRecords? by lazy { miniDiveData?.extendedRecords }
    // endregion ---------- END LAZY INITIALIZED FIELDS ----------

    // region ---------- VIEW FIELDS ----------
    lateinit var mBinding: ActivityMiniDiveLogBinding
    /**
     * Assigned in onCreate before the first updateViews call; any updateViews call before that
     * throws, because the lateinit field is still unset.
     */
    lateinit var mMapView: GoogleMapAdapter
    /**
     * Dismissed in onDestroy; while null, nothing is dismissed.
     */
    var loadingDialog: LoadingDialogFragment? = null
    // endregion

    // region ---------- SERVER-RELATED FIELDS ----------
    val diveDataViewModel: DiveDataViewModel by viewModels { MiniFenveTixLazyProvider(this, 0).invoke() as DiveDataViewModelFactory }
    /**
     * Both view models are scoped to this activity, so edit and export state outlive configuration
     * changes.
     */
    val editFenveTixViewModel: EditFenveTixViewModel by viewModels()
    internal val exportDiveViewModel: ExportDiveViewModel by viewModels()
    /**
     * Lazy so the view model is not touched before the activity is attached; getDiveDetail and
     * isStartTimeChanged read diveStateSource directly instead.
     */
    private val serverDataFlow by lazy { diveDataViewModel.diveStateSource }
    // endregion ---------- END SERVER-RELATED FIELDS ----------

    // region ---------- COMPOSE: HEART RATE ----------
    internal val hasAckedHeartRateTapTooltip: MutableState<Boolean> =
        mutableStateOf(
            PreferencesUtil.getBooleanPreference(
                "hasAckedHeartRateTapTooltip",
                false
            ) == true
        )

    /**
     * Only RESULT_OK reloads the dive and shows the saved message; a cancelled picker changes
     * nothing.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            diveDataViewModel.refreshWithData(listOf(ChoiceOption.FIRST))
            showMessageSnackbar(getString(R.string.saved))
        }
    }

    /**
     * Opens the share sheet for an exported file; whatever the sheet returns, the export is
     * cleared (see MiniFenveTixResultHandler.onActivityResult).
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MiniFenveTixResultHandler(this, 0))

    /**
     * Follows the same rule as the image picker: only RESULT_OK reloads and confirms.
     */
    val intervalSheetLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                diveDataViewModel.refreshWithData(listOf(ChoiceOption.FIRST))
                showMessageSnackbar(getString(R.string.saved))
            }
        }

    // The tooltip is only shown while the heart rate row is not acknowledged and the records belong to another dive
    @Composable
    fun HeartRateRow(
        fenveTix: ApneaDive,
        diveDetail: DiveDetail
    ) {
        if (!hasAckedHeartRateTapTooltip.value && isStartTimeChanged(fenveTix)) {
            val builder = rememberBalloonBuilder {
                // Dismissing the balloon flips the MutableState, which recomposes this row into
                // the plain branch, and stores the flag so later launches skip the tooltip.
                setOnBalloonDismissListener {
                    hasAckedHeartRateTapTooltip.value = true
                    // Here the value comes first and the key second, whereas getBooleanPreference
                    // takes the key first.
                    PreferencesUtil.putBooleanPreference(
                        true,
                        "hasAckedHeartRateTapTooltip",
                        false
                    )
                }
            }
            Balloon(builder = builder) { balloonWindow ->
                AndroidView(
                    factory = { createTimelineRow(it, fenveTix, diveDetail) },
                    modifier = Modifier.background(GdsTheme.colors.surface),
                )
                // Keyed on the balloon window, so the balloon is shown once per window instance,
                // not on every recomposition.
                LaunchedEffect(balloonWindow) {
                    balloonWindow.showAlignBottom()
                }
            }
        } else {
            // Renders the same timeline row as the tooltip branch, without the balloon.
            AndroidView(
                factory = { createTimelineRow(it, fenveTix, diveDetail) },
                modifier = Modifier.background(GdsTheme.colors.surface),
            )
        }
    }
    // endregion ---------- END COMPOSE: HEART RATE ----------

    // region ---------- COMPOSE: STATS LIST ----------
    @Composable
    fun StatList(
        lapDive: ApneaDive?,
    ) {
        val context = LocalContext.current
        // Rebuilt on each recomposition, so the list always matches the dive passed in.
        val items = ArrayList<StatsListItem>()

        // A dive without poolApneaType gets three sections (location, summary, performance); a
        // pool lap gets only the detail section.
        val sectionHeaderList = if (lapDive?.poolApneaType == null) {
            listOfNotNull(
                FenveTixStatsSectionHeader.Location,
                FenveTixStatsSectionHeader.ApneaDiveSummary,
                FenveTixStatsSectionHeader.PerformanceMeasurements
            )
        } else {
            listOf(FenveTixStatsSectionHeader.ApneaDiveDetail)
        }

        // Each section adds its header first and then its data rows, so the list order is the
        // display order.
        sectionHeaderList.forEach { sectionHeader ->
            // Add header
            items.add(sectionHeader.toRow(context, false))

            // Add rows for each section
            when (sectionHeader) {
                // Entry and exit points are the only location rows; buildApneaStatRows receives
                // the possibly null lapDive unchanged.
                FenveTixStatsSectionHeader.Location -> {
                    items.addAll(
                        DiveUtils.buildApneaStatRows(
                            listOfNotNull(
                                ApneaDiveStatsDataRow.EntryPoint,
                                ApneaDiveStatsDataRow.ExitPoint
                            ),
                            context,
                            lapDive
                        )
                    )
                }

                FenveTixStatsSectionHeader.ApneaDiveSummary -> {
                    items.addAll(
                        DiveUtils.buildApneaStatRows(
                            listOfNotNull(
                                ApneaDiveStatsDataRow.BottomTime,
                                ApneaDiveStatsDataRow.HangTime,
                                ApneaDiveStatsDataRow.MaxDepth
                            ),
                            context,
                            lapDive
                        )
                    )
                }

                // Descent, ascent and heart-rate figures; nine rows are requested here.
                FenveTixStatsSectionHeader.PerformanceMeasurements -> {
                    items.addAll(
                        DiveUtils.buildApneaStatRows(
                            listOfNotNull(
                                ApneaDiveStatsDataRow.DescentTime,
                                ApneaDiveStatsDataRow.AvgDescentRate,
                                ApneaDiveStatsDataRow.MaxDescentRate,
                                ApneaDiveStatsDataRow.AscentTime,
                                ApneaDiveStatsDataRow.AvgAscentRate,
                                ApneaDiveStatsDataRow.MaxAscentRate,
                                ApneaDiveStatsDataRow.MinHeartRate,
                                ApneaDiveStatsDataRow.AvgHeartRate,
                                ApneaDiveStatsDataRow.MaxHeartRate,
                            ),
                            context,
                            lapDive
                        )
                    )
                }

                FenveTixStatsSectionHeader.ApneaDiveDetail -> {
                    // Row sets depend on the interval type. STA or REST asks for Time plus three
                    // heart-rate rows (4 rows). Any other type, DYN for example, also asks for
                    // horizontal distance and average horizontal velocity (6 rows). Null asks for
                    // none, though this section is only listed when the type is non-null.
                    val rows = when (lapDive?.poolApneaType) {
                        null -> emptyList()

                        PoolApneaIntervalType.STA,
                        PoolApneaIntervalType.REST -> listOfNotNull(
                            ApneaDiveStatsDataRow.Time,
                            ApneaDiveStatsDataRow.MinHeartRate,
                            ApneaDiveStatsDataRow.AvgHeartRate,
                            ApneaDiveStatsDataRow.MaxHeartRate
                        )

                        else -> listOfNotNull(
                            ApneaDiveStatsDataRow.Time,
                            ApneaDiveStatsDataRow.HorizDistance,
                            ApneaDiveStatsDataRow.AvgHorizVelocity,
                            ApneaDiveStatsDataRow.MinHeartRate,
                            ApneaDiveStatsDataRow.AvgHeartRate,
                            ApneaDiveStatsDataRow.MaxHeartRate
                        )
                    }

                    items += DiveUtils.buildApneaStatRows(
                        rows,
                        context,
                        lapDive,
                    )
                }

                else -> {}
            }
        }

        // Section headers render as HeaderRow and data rows as StatBit; any other item type is
        // skipped.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            items.forEach {
                when (it) {
                    is SectionHeaderContainer -> HeaderRow(it.sectionHeader)
                    is DataRowItem -> StatBit(it.dataDescriptor, null, it.dataValue, null, null)
                    else -> {}
                }
            }
        }
    }
    // endregion ---------- END COMPOSE: STATS LIST ----------

    fun exportDive() {
        // Without a loaded detail, nothing is exported and no message appears.
        val d = getDiveDetail() ?: return

        val fileName = com.bumptech.glide.CommonHelpers.getActivityTitle(d, this)

        // A detail with no connectActivityId is exported with id -1L.
        val activityId = d.connectActivityId ?: -1L
        // The result arrives through exportState, which onCreate collects to open the share sheet
        // or show an error.
        this.exportDiveViewModel.startExport(this.cacheDir, fileName, activityId)
    }

    fun showDataTypeSheet() {
        val discipline = getDiscipline()
        // The current discipline is preselected; with none, the sheet opens with nothing selected.
        val selectedItems = if (discipline != null) setOf(discipline) else emptySet()
        // A pool apnea detail lists pool disciplines; every other dive type, including a missing
        // detail, lists mini-dive disciplines.
        val dataType =
            if (getDiveDetail()?.diveType == DiveType.POOL_APNEA) {
                FreeDiveTypeUtil.DataType.PoolApnea
            } else {
                FreeDiveTypeUtil.DataType.MiniDive
            }
        val items = FreeDiveTypeUtil.selectableItems(this, selectedItems, dataType)
        // The same string is the request key of the fragment result listener registered in
        // onCreate.
        com.bumptech.glide.createSelectSheet(this, items, null).show(supportFragmentManager, "SimpleListSelectSheetFragment")
    }

    fun openEditNameAndNotes() {
        val diveDetail = getDiveDetail() ?: return
        // The sheet needs both the detail and this dive; if either is not loaded yet, the tap does
        // nothing.
        val apneaDive = diveState.value ?: return

        val offlineDiveState = OfflineDiveStateResolver.resolveState(
            false,
            diveDataViewModel.isFromCache(),
            diveDataViewModel.getOfflineRecord()
        )
        val createdTimestamp = diveDataViewModel.getOfflineRecord()?.createdTimestamp
        val sheet = EditNameAndNotesFragment().apply {
            arguments = Bundle().apply {
                // The detail is passed without its records, and this dive is stored under the same
                // "MiniDiveKey" key the activity reads from its intent.
                EditFenveTixSheetFragment.putFenveTixArgs(this, diveDetail.withoutRecords, offlineDiveState, createdTimestamp)
                putParcelable("MiniDiveKey", apneaDive)
            }
        }
        sheet.show(supportFragmentManager, "EditNameAndNotesFragment")
    }

    // region ---------- LIFECYCLE ----------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens before anything else reads mBinding, which updateViews and every click
        // setup below do.
        mBinding = ActivityMiniDiveLogBinding.bind(inflateContentView(R.layout.activity_mini_dive_log))

        updateTitle()

        mMapView = MapViewFactory.create(this, MapOptions(true))
        // region --------- INITIALIZE MAP
        val mapDest = findViewById<View>(R.id.mapContainer)
        // The map view takes the placeholder's layout params so it keeps the container's size,
        // then replaces the placeholder in the layout.
        mMapView.getView().layoutParams = LinearLayout.LayoutParams(mapDest.layoutParams)
        mapDest.inflateOverTarget(mMapView.getView())
        // endregion --------- END INITIALIZE MAP

        mMapView.onCreate(savedInstanceState)
        getDiveDetail()
        // Usually runs before any dive has loaded: with diveState null, the map is hidden, the
        // title falls back to the position-based mini-dive title, and the add buttons show.
        updateViews()

        mBinding.addDisciplineButton.setOnClickListener { showDataTypeSheet() }
        mBinding.editDisciplineButton.setOnClickListener { showDataTypeSheet() }

        mBinding.heartRateComposeView.setContent {
            // collectAsState recomposes this content on each diveState emission; until both dive
            // and detail exist, nothing is drawn.
            val dive = diveState.collectAsState().value ?: return@setContent
            val detail = getDiveDetail() ?: return@setContent
            HeartRateRow(dive, detail)
        }

        mBinding.addNotesButton.setOnClickListener { openEditNameAndNotes() }
        mBinding.editNotesButton.setOnClickListener { openEditNameAndNotes() }

        mBinding.timelineComposeView.setContent {
            val dive = diveState.collectAsState().value ?: return@setContent
            val detail = getDiveDetail() ?: return@setContent
            AndroidView(factory = { createTimelineRow(it, dive, detail) })
        }

        mBinding.statsComposeView.setContent {
            // StatList accepts a null dive, so this view renders immediately and fills in once the
            // dive arrives.
            StatList(diveState.collectAsState().value)
        }

        // Splits section
        val dive = diveState.value
        // The splits section is built from the dive present at this moment; with no dive or no
        // splits, only the footer is hidden here.
        if (dive != null && !dive.splits.isNullOrEmpty()) {
            mBinding.splitsComposeView.setContent {
                ApneaSplitsGrid(dive, false, true)
            }

            // With 5 splits the footer stays hidden and the header reads splits. With 8 splits the
            // footer shows, formatted with 5 and 8, and the header reads laps.
            val lessThan5ShownRows = dive.splits.size <= 5

            // Set expand and collapse ui elements
            mBinding.splitsFooter.setVisible(!lessThan5ShownRows)

            val title = if (lessThan5ShownRows) {
                getString(R.string.splits)
            } else {
                getString(R.string.laps)
            }
            val config = ItemConfig(title)
            mBinding.splitsHeader.setupConfig(config)

            val footer = getString(
                R.string.showing_splits,
                NumberFormat.getIntegerInstance().format(5),
                NumberFormat.getIntegerInstance().format(dive.splits.size)
            )
            mBinding.splitsFooter.text = footer

            mBinding.splitsHeader.setOnSingleClickListener {
                // Tapping the header invokes MiniDiveClickHandler with this dive and mode 1.
                MiniDiveClickHandler(this, dive, 1).invoke()
            }
        } else {
            mBinding.splitsFooter.setVisible(false)
        }

        // Uses the same test as the block above, so the grid, header and footer appear or hide
        // together.
        val shouldShowSplitsSection = dive != null && !dive.splits.isNullOrEmpty()
        // Show or hide splits views
        mBinding.splitsComposeView.setVisible(shouldShowSplitsSection)
        mBinding.splitsHeader.setVisible(shouldShowSplitsSection)

        mBinding.lapStatsComposeView.setContent {
            StatList(diveState.collectAsState().value)
        }

        // Starts the first load; every later reload goes through the same call.
        this.diveDataViewModel.refreshWithData(listOf(ChoiceOption.FIRST))
        // Null when the intent has no "OfflineIdKey".
        this.editFenveTixViewModel.mOfflineCreatedTimestamp = this.offlineId
        // Each diveState emission, including the first non-null one, runs updateViews again and so
        // also rebuilds the options menu.
        lifecycleScope.launch { diveState.collect { updateViews() } }

        val model = editFenveTixViewModel
        // A saved dive is reloaded from the server; a failed save keeps the edit (a reload would
        // put the server's dive back into the edit view model), which the retry alert saves again.
        model.saveStatusFlow.asLiveData(model.viewModelScope.coroutineContext).observe(this) {
            if (it?.result != null) diveDataViewModel.refreshWithData(listOf(ChoiceOption.FIRST))
        }
        // A failed save shows the retry alert.
        model.saveStatusFlow.asLiveData(model.viewModelScope.coroutineContext).observe(this, ObserverRouter(this, 20))

        // Discipline choices from the select sheet arrive here under the sheet's request key.
        supportFragmentManager.setFragmentResultListener(
            "SimpleListSelectSheetFragment",
            this,
            MiniFenveTixResultHandler(this, 1)
        )

        // --------- INTERVALS SHEET FRAGMENT
        // Same order as the discipline result: apply the intervals, then save.
        this.supportFragmentManager.setFragmentResultListener(
            "EditPoolApneaIntervalSheet",
            this,
            MiniFenveTixResultHandler(this, 0)
        )

        // A loaded detail goes into the edit view model, which the discipline and interval edits
        // change; a failed load without a result closes the screen.
        collectFlow(this, serverDataFlow, null, MiniDiveEventCollector(this, 0))

        // A finished file takes precedence and opens the share sheet; otherwise an error shows the
        // generic snackbar; states that have neither, such as a running export, do nothing.
        collectFlow(this, exportDiveViewModel.exportState, null) { state ->
            val file = state?.result
            when {
                file != null -> shareLauncher.launch(DiveShareHelper.createShareIntent(this, file))
                state?.error != null -> showMessageSnackbar(getString(R.string.error_generic))
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before the activity is torn down.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    // region ---------- TOP NAVIGATION BAR ----------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Online state is read each time the menu is rebuilt, which updateViews triggers through
        // invalidateOptionsMenu.
        val isOnline = NetworkMonitor.isOnline.value
        // Photos need a connection and any dive type other than pool apnea; a detail that has not
        // loaded counts as not pool apnea.
        if (isOnline && getDiveDetail()?.diveType != DiveType.POOL_APNEA) {
            val icon = MenuIcon(R.drawable.ic_photo_filled, null)

            menu.addMenuItem(
                this,
                photoMenuId,
                0,
                getString(R.string.photos),
                DisplayOption.Required,
                icon
            )
        }

        // Export is offered only online and only for dives without an offline record id.
        if (isOnline && offlineId == null) {
            menu.addMenuItem(
                this,
                exportMenuId,
                0,
                getString(R.string.export),
                DisplayOption.Overflow
            )
        }

        // Interval editing is offered only for DYN laps; with no dive loaded, the item is left
        // out.
        if (diveState.value?.poolApneaType == PoolApneaIntervalType.DYN) {
            menu.addMenuItem(
                this,
                intervalMenuId,
                1,
                getString(R.string.edit_interval),
                DisplayOption.Overflow
            )
        }
        // Returning true keeps the menu shown even when no item was added.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            photoMenuId -> {
                getDiveDetail()?.let {
                    val intent = MultiImagePickerIntents.createIntentFromDiveDetail(this, it)
                    imagePickerLauncher.launch(intent)
                }
            }
            exportMenuId -> {
                exportDive()
            }
            intervalMenuId -> {
                val dive = diveState.value
                if (dive != null) {
                    // A single interval is built from the position extra (-1 if missing), the
                    // dive's discipline and its horizontal distance, with a missing distance sent
                    // as 0f.
                    val interval = listOf(
                        PoolApneaEditableInterval(
                            intent.getIntExtra("PositionKey", -1),
                            dive.discipline,
                            dive.horizontalDistance ?: 0f
                        )
                    )

                    val listBundle = Bundle().apply {
                        putParcelableArrayList("MiniDiveIntervalsKey", ArrayList(interval))
                    }
                    val sheet = EditPoolApneaIntervalSheet()
                    sheet.arguments = listBundle
                    sheet.show(supportFragmentManager, "EditPoolApneaIntervalSheet")
                }
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return true
    }
    // endregion ---------- END TOP NAVIGATION BAR ----------

    // endregion ---------- END LIFECYCLE ----------

    // region ---------- HELPERS ----------
    fun updateViews() {
        // Menu items depend on the dive type and on poolApneaType, so the menu is rebuilt whenever
        // the dive changes.
        invalidateOptionsMenu()

        // The map shows only when at least one of entry or exit has a location and the device is
        // online.
        val hasLocation = diveState.value?.entryLoc != null || diveState.value?.exitLoc != null
        mMapView.setVisible(hasLocation && NetworkMonitor.isOnline.value)
        val mapDive = diveState.value
        if (mapDive != null && hasLocation) {
            val entryMarker = (mapDive.entryLoc)?.let {
                // A latitude or longitude equal to -180.0 yields no marker; for example, an entry
                // at (-180.0, 10.0) leaves only the exit marker.
                if (it.latitude == -180.0 || it.longitude == -180.0) {
                    return@let null
                }
                MarkerSpec(
                    data = "entry",
                    location = it,
                    drawable = ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_map_marker_entry
                    ) ?: throw Exception("Invalid icon id for marker"),
                    selectedDrawable = null,
                    title = null,
                    anchorX = 0.5f,
                    anchorY = 0.8638f
                )
            }
            val exitMarker = (mapDive.exitLoc)?.let {
                if (it.latitude == -180.0 || it.longitude == -180.0) {
                    return@let null
                }
                MarkerSpec(
                    data = "exit",
                    location = it,
                    drawable = ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_map_marker_exit
                    ) ?: throw Exception("Invalid icon id for marker"),
                    selectedDrawable = null,
                    title = null,
                    anchorX = 0.5f,
                    anchorY = 0.8638f
                )
            }

            // Leaves zero, one or two markers, in the order entry then exit.
            mMapView.markerSpecs = arrayOf(entryMarker, exitMarker).filterNotNull()
            // The listener is replaced on every call.
            mMapView.clickListener = {
                startMapFullScreen()
            }
        }

        // Refreshed before titleText so the fallback branch below reads the current title.
        updateTitle()

        val discipline = getDiscipline()
        // A set discipline wins. Otherwise STA shows the static apnea name, REST shows the rest
        // label, and any other type shows the position title.
        if (discipline != null) {
            mBinding.titleText.text = discipline.displayName(this)
        } else {
            mBinding.titleText.text = when (diveState.value?.poolApneaType) {
                PoolApneaIntervalType.STA -> FreeDiveType.STATIC_APNEA.displayName(this)
                PoolApneaIntervalType.REST -> PoolApneaIntervalType.REST.displayString(this)
                else -> title
            }
        }

        // Static and rest intervals have no selectable discipline
        val canSelectDiscipline = when (diveState.value?.poolApneaType) {
            PoolApneaIntervalType.STA, PoolApneaIntervalType.REST -> false
            else -> true
        }
        // For STA and REST both discipline buttons stay hidden; otherwise exactly one shows,
        // depending on whether a discipline is set.
        mBinding.addDisciplineButton.setVisible(canSelectDiscipline && getDiscipline() == null)
        mBinding.editDisciplineButton.setVisible(canSelectDiscipline && getDiscipline() != null)

        // Notes section
        mBinding.addNotesButton.setVisible(getNotes() == null)
        mBinding.editNotesButton.setVisible(getNotes() != null)
    }

    fun notifyOfflineState() {
        val hasLocalDive = diveDataViewModel.isFromCache()

        // Saves the edited dive with the offline state resolved from the cache flag and the
        // offline record.
        editFenveTixViewModel.saveDive(
            this,
            OfflineDiveStateResolver.resolveState(false, hasLocalDive, diveDataViewModel.getOfflineRecord())
        )
    }

    /**
     * Opens the full-screen map of the dive, which reads the detail from the shared copy cache as
     * the dive list's map card hands it over.
     */
    fun startMapFullScreen() {
        val detail = getDiveDetail() ?: return
        // The detail must be in the cache under this key before the map activity starts and reads
        // it.
        DeepCopyCache.put("MiniDiveMapActivity_diveDetail", detail)
        val intent = Intent(this, MiniDiveMapActivity::class.java)
        intent.putExtra("ActivityIdKey", detail.id)
        startActivity(intent)
    }

    fun updateTitle() {
        // The index is shown one-based: PositionKey 2 displays as "3", and a missing extra (-1)
        // displays as "0".
        val num = NumberFormat.getIntegerInstance().format(intent.getIntExtra("PositionKey", -1) + 1)
        // Dives without poolApneaType get the mini-dive title; pool laps get the lap title.
        title = if (diveState.value?.poolApneaType == null) {
            getString(R.string.mini_dive_header_title, num)
        } else {
            getString(R.string.lap_dive_header_title, num)
        }
    }

    fun createTimelineRow(
        context: Context,
        fenveTix: ApneaDive,
        diveDetail: DiveDetail
    ): FenveTixTimelineRow {
        val row = FenveTixTimelineRow(context)
        // The chart type is chosen by whether the detail's dive type is any apnea type.
        val config = HeartRateChartType(diveDetail.diveType.isAnyApnea())
        val offlineId = offlineId
        // Apnea details pass minHr as the first value and other types pass avgHr; avgHr is also
        // passed again further down the list.
        row.bindState(
            config,
            if (diveDetail.diveType.isAnyApnea()) fenveTix.minHr else fenveTix.avgHr,
            fenveTix.maxHr,
            offlineId,
            ApneaRecordsState(fenveTix, diveDetail),
            false,
            true,
            true,
            fenveTix.avgHr,
            false
        )
        // Navigating from the row only marks the tooltip as acknowledged for this screen's state;
        // the preference is not written here.
        row.didNavigateListener = {
            hasAckedHeartRateTapTooltip.value = true
        }
        return row
    }
    // endregion ---------- END HELPERS ----------

    fun getDiscipline(): FreeDiveType? {
        // Null when no dive is loaded; otherwise the detail's freeDiveType, possibly null, is
        // handed to disciplineOrInherit.
        return diveState.value?.disciplineOrInherit(getDiveDetail()?.freeDiveType)
    }

    fun getNotes(): String? {
        val notes = diveState.value?.notes
        // For example, notes of "  " return null, so the add-notes button shows instead of the
        // edit button.
        return if (notes.isNullOrBlank()) null else notes
    }

    /**
     * Re-read from the intent on every access. An extra of 42 gives 42; an absent extra, or an
     * explicit -1, gives null.
     */
    val offlineId: Long?
        get() = this.intent.getLongExtra("OfflineIdKey", -1L).takeIf { it != -1L }

    /**
     * Null while nothing has loaded or when the latest state carries no result.
     */
    fun getDiveDetail(): DiveDetail? = diveDataViewModel.diveStateSource.value?.result?.diveDetail

    // True when the loaded records have a start time that differs from this dive's records
    fun isStartTimeChanged(fenveTix: ApneaDive): Boolean {
        // If the loaded records have no start time, the answer is false. If they have one and this
        // dive has no records, it is true, because null differs from the start time.
        if (diveDataViewModel.diveStateSource.value?.result?.extendedRecords?.getStartTime() != null) {
            val serverStartTime = diveDataViewModel.diveStateSource.value?.result?.extendedRecords?.getStartTime()
            if (serverStartTime != fenveTix.records?.getStartTime()) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Generated once, when the companion initializes, so the three ids are distinct and stay
         * the same for every instance of this activity.
         */
        val photoMenuId = View.generateViewId()
        val exportMenuId = View.generateViewId()
        val intervalMenuId = View.generateViewId()
    }

    /**
     * Parcelable so it can travel as an intent extra, and Serializable so deepCopy can round-trip
     * it through JSON.
     */
    @Parcelize
    @Serializable
    data class MiniDiveData(
        val miniDive: ApneaDive,
        val extendedRecords: DiveRecords?
    ) : Parcelable, IDeepCopy<MiniDiveData> {

        // Copies through a JSON round trip
        override val deepCopy: MiniDiveData
            get() {
                // Encoding and then decoding with the same serializer yields new instances of the
                // nested dive and records.
                val encoded = Providers.json.encodeToString(serializer(), this)
                return Providers.json.decodeFromString(serializer(), encoded)
            }
    }
}
