/*
 * Shows one dive chart full screen, or a composite volume/pressure chart with toggle chips, plus a
 * Compose dropdown for choosing an overlay series. onCreate reads chart types, averages and time
 * zone from the intent, with saved state taking priority for the selection and toggles. The chart
 * is drawn from local apnea records at once when they exist; otherwise the view model is refreshed
 * and each emission of its diveStateFlow redraws it through updateChartForDive. Every draw goes
 * through updateChart, which rebuilds the overlay and chip lists, configures the view, then calls
 * applySelectedOverlay to sync the title and the overlay menu item. The options menu item and the
 * dropdown share the overlayRequested state, and onSaveInstanceState writes the overlay, selection
 * and toggles that onCreate reads back.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Space

import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityFullScreenDiveChartBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSplit
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import com.garmin.android.apps.dive.ui.logs.details.InitialData
import com.garmin.android.apps.dive.util.MenuUtils
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

import com.garmin.android.apps.dive.util.MenuIcon
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.util.addMenuItem
import app.lifecycle3.UnitConversions
import app.preferences.PreferencesUtil
import app.dive.minidive.ChoiceOption
import theme2.ThemeTextStyles
import typography.AppTypography
import views.ViewVisibility

import org.joda.time.DateTimeZone

class FullScreenDiveChartActivity : BaseActivity() {

    private companion object {
        /**
         * Generated once when the companion is initialised, so the id that onCreateOptionsMenu
         * assigns is the same one onOptionsItemSelected matches, across activity recreations in
         * the same process.
         */
        private val overlayMenuItemId = View.generateViewId()
    }

    private lateinit var binding: ActivityFullScreenDiveChartBinding

    /**
     * The single chart type, if showing only one chart, or a composite type if showing
     * multiple charts together.
     */
    lateinit var chartType: ChartSeries

    /**
     * The chart types out of [chartType] that can be toggled by the user. For a single chart that
     * can't be toggled, this is empty. For a composite, this is the list of charts the user can
     * toggle between.
     */
    private lateinit var chipTypes: List<ChartSeries>

    /**
     * The initial chart types that are toggled on in [chipTypes] based on loaded dive data.
     */
    private lateinit var initialSelectedChipTypes: List<ChartSeries>

    /**
     * The chart averages of the [chipTypes].
     */
    private var chipAverages: List<Float?>? = null

    /**
     * The chart average for the single [chartType].
     */
    private var average: Float? = null

    /**
     * The dynamic list of overlay types available for the current dive and chart type.
     */
    private var overlayTypes: List<ChartSeries> = emptyList()

    /**
     * Set when the overlay menu item is selected; observed inside the decoChartScreen Composable
     * so the submenu state lives entirely within Compose recomposition.
     */
    val overlayRequested = mutableStateOf(false)

    /**
     * An overlay type to apply once the chart is first loaded. Set on config changes and cleared
     * after it's applied to prevent re-applying on data updates.
     */
    internal var pendingOverlayType: ChartSeries? = null

    /**
     * Read from the intent in onCreate, which throws if it is missing; passed to every configure
     * call.
     */
    private lateinit var timeZone: DateTimeZone

    /**
     * Taken from the local apnea data in onCreate; null when there is no such data.
     */
    private var splits: List<ApneaSplit>? = null

    /**
     * Holds the heart-rate swipe tooltip once onCreate builds it; stays null when the tooltip
     * conditions are not met.
     */
    var balloon: Balloon? = null

    val diveChartView: DiveChartView get() = binding.fullscreenDiveChart

    /**
     * Only set when onCreateOptionsMenu adds the item, so while it is null applySelectedOverlay's
     * title update does nothing.
     */
    private var overlayMenuItem: MenuItem? = null

    /** The overlay types that the overlay menu lists. */
    val seriesList: List<ChartSeries> get() = overlayTypes

    /** Closes the overlay menu and shows [series] over the chart; null removes the overlay. */
    fun selectOverlay(series: ChartSeries?) {
        // Setting the shared state to false collapses the dropdown before the overlay changes.
        overlayRequested.value = false
        applySelectedOverlay(series)
    }

    @get:JvmName("getDataViewModel\$main") // the name its Java callers use
    internal val dataViewModel by viewModels<DiveDataViewModel> { ChartBackCallback(this, 0).invoke() as DiveDataViewModelFactory }

    @Composable
    internal fun OverlayMenuRow(isChecked: Boolean, label: String) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = ThemeTextStyles.textStyle(AppTypography.Body, false)
            )
            Icon(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = getString(R.string.generic_selected_content_description),
                modifier = Modifier
                    .alpha(if (isChecked) 1f else 0f)
                    .padding(start = 12.dp),
                tint = Color.Unspecified
            )
        }
    }

    /**
     * showMenu delegates to overlayRequested, so onOptionsItemSelected opens this menu by setting
     * it true and dismissing writes false back to the same state; overlayTypes and
     * currentOverlayType are plain fields read whenever the menu content composes.
     */
    private val decoChartScreen: @Composable () -> Unit = {
        var showMenu by overlayRequested

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false }
            ) {
                // Read once per composition; a null value checks the "none" row.
                val currentOverlay = diveChartView.currentOverlayType
                DropdownMenuItem(
                    text = {
                        OverlayMenuRow(
                            currentOverlay == null,
                            getString(R.string.none)
                        )
                    },
                    onClick = {
                        showMenu = false
                        applySelectedOverlay(null)
                    }
                )
                // One row per available overlay, in the order updateChart built overlayTypes.
                overlayTypes.forEach { overlay ->
                    DropdownMenuItem(
                        text = {
                            OverlayMenuRow(
                                currentOverlay == overlay,
                                overlay.getLabel(this@FullScreenDiveChartActivity, null)
                            )
                        },
                        onClick = {
                            showMenu = false
                            applySelectedOverlay(overlay)
                        }
                    )
                }
            }
        }
    }

    /**
     * The view's current overlay is set before the overlay is applied, and the title and menu text
     * are rebuilt afterwards. For example, with a chart label "A", an overlay label "Bbb" and an
     * overlay short title "B", the title is "A & B"; a null overlay leaves just "A".
     */
    private fun applySelectedOverlay(overlay: ChartSeries?) {
        diveChartView.currentOverlayType = overlay
        diveChartView.applyOverlayType(overlay)
        // An overlay with a non-empty name appends " & " and its name. The length check uses the
        // full label, but the appended text uses the short title.
        title = "${chartType.getLabel(this, null)}${
            if ((overlay?.getLabel(this, null)?.length ?: 0) > 0) {
                " & ${overlay?.getShortTitle(this)}"
            } else {
                ""
            }
        }"
        // Keeps the action bar item text in step with the dropdown's checked row, falling back to
        // the "none" string.
        overlayMenuItem?.setTitle(overlay?.getLabel(this, null) ?: getString(R.string.none))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps run in order: restore saved toggles, read intent extras, pick chips, draw or
        // fetch data, then attach the tooltip, swipe listener and Compose menu.
        super.onCreate(savedInstanceState)

        // On API 33+ the typed getter is used; on older versions the safe cast yields null for a
        // value of another type.
        val savedOverlayKey: ChartSeries? = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("OverlayKey", ChartSeries::class.java)
            } else {
                it.getSerializable("OverlayKey") as? ChartSeries
            }
        }
        // Held until the first updateChart call, which uses it ahead of the view's own overlay and
        // then clears it.
        pendingOverlayType = savedOverlayKey

        binding = ActivityFullScreenDiveChartBinding.bind(
            setContentLayout(R.layout.activity_full_screen_dive_chart)
        )

        // Kept hidden until updateChart has configured it and makes it visible.
        ViewVisibility.setVisible(diveChartView, false)
        val chartView = diveChartView
        (chartView.binding.space as Space).updateLayoutParams<ViewGroup.LayoutParams> {
            // A 44 dp gap, converted to pixels for this view's display density.
            height = UnitConversions.dpToPx(44, chartView.context)
        }
        // Both toggles default to true when there is no saved state or the key is absent.
        diveChartView.alertsEnabled = savedInstanceState?.getBoolean("AlertsEnabledKey", true) ?: true
        diveChartView.decoStepsEnabled = savedInstanceState?.getBoolean("DecoStepsEnabledKey", true) ?: true

        // Throws if the intent lacks the chart types extra.
        val chartTypes = intent.getChartsType().toList()
        // A saved selection wins; without one, or with a bundle that lacks the key, the intent's
        // selection is used, which throws if missing.
        val selectedChartTypes = savedInstanceState?.let {
            it.getSelectedChartTypes()?.toList() ?: intent.getSelectedChartTypes().toList()
        } ?: intent.getSelectedChartTypes().toList()
        val averages = intent.getAverages()?.toList()

        // first() throws NoSuchElementException when the selection list is empty.
        chartType = selectedChartTypes.first()

        // Composite charts take chips, selection and per-chip averages from the intent. Other
        // charts start with no chips and take only the first average, so averages [12.5, 30.0]
        // give 12.5.
        if (chartType.isVolumeOrPressure) {
            chipTypes = chartTypes
            initialSelectedChipTypes = selectedChartTypes
            chipAverages = averages
        } else {
            // Both fields get the same empty list; updateChart may later replace chipTypes for
            // non-composite charts.
            chipTypes = emptyList<ChartSeries>().also { initialSelectedChipTypes = it }
            average = averages?.firstOrNull()
        }

        // The chart cannot be configured without a time zone, so a missing extra ends onCreate
        // with an exception.
        timeZone = intent.getTimeZone() ?: throw Exception("Null timezone")

        val initialChartType = chartType
        title = initialChartType.getLabel(this, null)
        diveChartView.contentDescription = getString(
            R.string.ui_content_description_show_full_screen,
            initialChartType.getLabel(this, null)
        )

        // Local apnea records allow an immediate draw with splits; without them the dive is
        // fetched and drawn as data arrives.
        val initialData = dataViewModel.initialData.apneaDiveData

        splits = initialData?.miniDive?.splits
        val localRecords = initialData?.miniDive?.records
        if (localRecords != null) {
            updateChart(
                diveReadingsRecords = localRecords,
                extendedRecords = initialData?.extendedRecords,
                showSplits = true,
                overlayType = pendingOverlayType ?: diveChartView.currentOverlayType
            )
        } else {
            // Error choices are gathered before the refresh call that receives them.
            val lifetimeDataErrors = mutableListOf<ChoiceOption>()
            val serverRecords = dataViewModel.initialData.detail?.recordsBlocking
            // For tank pressure, THIRD is added when there are no server records, or when any data
            // type other than HeartRateCompactMetric has no records. For example, types [X, heart
            // rate] leave [X], and a missing X adds THIRD.
            if (chartType is TankPressure) {
                if (serverRecords != null) {
                    val allDataTypes = chartType
                        .dataTypes
                        .filterNot { it is HeartRateCompactMetric }
                    if (allDataTypes.isNotEmpty() && allDataTypes.any {
                            !serverRecords.hasRecordsForDataType(it)
                        })
                        lifetimeDataErrors.add(ChoiceOption.THIRD)
                } else {
                    lifetimeDataErrors.add(ChoiceOption.THIRD)
                }
            }
            // A set mini-dive index always adds FIRST.
            if (dataViewModel.initialData.miniDiveIndex != null) {
                lifetimeDataErrors.add(ChoiceOption.FIRST)
            }
            // The refresh is requested before collecting; each emission redraws through
            // updateChartForDive, preferring the pending overlay until the first updateChart
            // clears it.
            dataViewModel.refreshWithData(lifetimeDataErrors)
            collectFlow(this, dataViewModel.diveStateFlow, null) { serverResponse ->
                updateChartForDive(
                    initialData = dataViewModel.initialData,
                    dataResponse = serverResponse,
                    overlayType = pendingOverlayType ?: diveChartView.currentOverlayType
                )
            }
        }

        // The tooltip shows only when the preference is not true, the chart is a heart-rate chart
        // and the view can swipe horizontally.
        if (PreferencesUtil.getBooleanPreference("hasAckedHeartRateSwipeTooltip", false) != true &&
            chartType is HeartRateChartType &&
            diveChartView.canSwipeHorizontally
        ) {
            val tooltip = Balloon.Builder(this)
                .setArrowOrientation(ArrowOrientation.START)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                .setLifecycleOwner(this)
                .setDismissWhenTouchOutside(false)
                .setText(getString(R.string.heart_rate_chart_swipe_tooltip))
                .build()
            // Posting defers the call until the view is laid out. The x offset centres the
            // balloon, e.g. width 1000 and balloon 400 give 300; the negative height lifts it to
            // the chart's top edge.
            diveChartView.post {
                tooltip.showAsDropDown(
                    diveChartView,
                    (diveChartView.width - tooltip.getMeasuredWidth()) / 2,
                    -diveChartView.height
                )
            }
            balloon = tooltip
        }
        // Registered on every launch, whether or not the tooltip was shown.
        diveChartView.swipeListener = ChartRangeListener(this, 1)

        // The Compose view hosts only the overlay dropdown; the chart itself is the classic view.
        binding.overlayComposeView.setContent {
            decoChartScreen()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Intent.getChartsType(): Array<ChartSeries> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra("ChartsTypeKey", Array<ChartSeries>::class.java)
        } else {
            getSerializableExtra("ChartsTypeKey") as? Array<ChartSeries>
        } ?: throw Exception("Null chart type")
    }

    @Suppress("UNCHECKED_CAST")
    private fun Intent.getSelectedChartTypes(): Array<ChartSeries> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra("SelectedChartTypesKey", Array<ChartSeries>::class.java)
        } else {
            getSerializableExtra("SelectedChartTypesKey") as? Array<ChartSeries>
        } ?: throw Exception("Null selected chart types")
    }

    @Suppress("UNCHECKED_CAST")
    private fun Intent.getAverages(): Array<Float>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra("AveragesKey", Array<Float>::class.java)
        } else {
            getSerializableExtra("AveragesKey") as? Array<Float>
        }

    @Suppress("UNCHECKED_CAST")
    private fun Bundle.getSelectedChartTypes(): Array<ChartSeries>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable("SelectedChartTypesKey", Array<ChartSeries>::class.java)
        } else {
            getSerializable("SelectedChartTypesKey") as? Array<ChartSeries>
        }

    /**
     * Returns null when the extra is absent; onCreate turns that into an exception.
     */
    private fun Intent.getTimeZone(): DateTimeZone? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra("TimeZoneKey", DateTimeZone::class.java)
        } else {
            getSerializableExtra("TimeZoneKey") as? DateTimeZone
        }

    @JvmName("updateChartForDive\$main")
    internal fun updateChartForDive(
        initialData: InitialData,
        dataResponse: ServerResponse<DiveDetailData>?,
        overlayType: ChartSeries?
    ) {
        val diveDetail = dataResponse?.data?.diveDetail ?: return
        val records = diveDetail.recordsBlocking ?: return
        val diveIndexInDives = initialData.miniDiveIndex
        val apneaDiveRecords = diveIndexInDives?.let { index ->
            diveDetail.apnea?.apneaDives?.getOrNull(index.toInt())?.records
        } ?: return updateChart(
            diveReadingsRecords = records,
            extendedRecords = null,
            showSplits = false,
            overlayType = overlayType
        )
        val extendedRecords = initialData.apneaDiveData?.extendedRecords
        updateChart(
            diveReadingsRecords = apneaDiveRecords,
            extendedRecords = extendedRecords,
            showSplits = true,
            overlayType = overlayType
        )
    }

    /**
     * Every draw path ends here, including each data emission, so all chart, chip and overlay
     * state is rebuilt on each call.
     */
    private fun updateChart(
        diveReadingsRecords: DiveRecords,
        extendedRecords: DiveRecords?,
        showSplits: Boolean,
        overlayType: ChartSeries?
    ) {
        // Cleared first, so later emissions use the view's current overlay instead of the restored
        // one.
        pendingOverlayType = null
        // AlertSeries and NextStopSeries are chips, not overlays, so they are excluded
        // here.
        overlayTypes = chartType.getAvailableSeries(
            showSplits,
            diveReadingsRecords,
            dataViewModel.diveStateFlow.value?.data?.diveDetail
        ).filter { it !is NextStopSeries && it !is AlertSeries }
        // A requested overlay that this dive does not offer is dropped, leaving no overlay.
        val overlay = overlayType?.takeIf { it in overlayTypes }
        diveChartView.currentOverlayType = overlay

        // The same series list again, unfiltered, so chips can keep the alert and next-stop series
        // that overlays exclude.
        val seriesTypes = chartType.getAvailableSeries(
            showSplits,
            diveReadingsRecords,
            dataViewModel.diveStateFlow.value?.data?.diveDetail
        )
        if (!chartType.isVolumeOrPressure) {
            // Keeps AlertSeries only when the records hold alerts, plus every
            // NextStopSeries; other series are dropped.
            chipTypes = seriesTypes.filter {
                when (it) {
                    is AlertSeries -> diveReadingsRecords.alerts?.isNotEmpty() ?: false
                    else -> it is NextStopSeries || it is AlertSeries
                }
            }
            // Event-series charts preselect chips from the saved toggles; other non-composite
            // charts keep the empty selection set in onCreate.
            if (chartType.isEventSeries) {
                initialSelectedChipTypes = chipTypes.filter { chipType ->
                    chipType is AlertSeries && diveChartView.alertsEnabled ||
                        chipType is NextStopSeries && diveChartView.decoStepsEnabled
                }
            }
        }

        // Rebuilds the menu so the overlay item appears or disappears with the new overlayTypes.
        invalidateOptionsMenu()

        // The chips the user selects are kept, so that onSaveInstanceState saves them and they
        // survive recreation.
        val chipSelectionListener = ConsentFeatureAction { selected ->
            initialSelectedChipTypes = selected.filterIsInstance<ChartSeries>()
        }

        // Composite charts have no base chart; a single chart carries its one average.
        val baseChart = if (chartType.isVolumeOrPressure) {
            null
        } else {
            BaseChart(chartType, average)
        }

        // Averages pair with chips by index, and getOrNull gives null when the list is shorter,
        // e.g. three chips with two averages leave the third without one.
        val dataSeries = chipTypes.mapIndexed { index, chipType ->
            ChartChip(
                chipType,
                chipType in initialSelectedChipTypes,
                chipAverages?.getOrNull(index)
            )
        }

        // The last flag is false when the base chart holds DepthNextStopSeries or the dive is
        // any apnea type. Composite charts pass a null base chart, which passes the first check.
        diveChartView.configure(
            baseChart,
            dataSeries,
            diveReadingsRecords,
            extendedRecords,
            false,
            timeZone,
            chipSelectionListener,
            true,
            baseChart?.type !is DepthNextStopSeries &&
                dataViewModel.diveStateFlow.value?.data?.diveDetail?.diveType?.isAnyApnea() != true
        )

        // Shown only after configure, so the hidden view is never visible unconfigured.
        ViewVisibility.setVisible(diveChartView, true)

        // Applied after configure so the overlay lands on the configured chart and the title and
        // menu text match it.
        applySelectedOverlay(overlay)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item is added only when overlays exist; true is returned in every case so the menu
        // is still shown.
        if (overlayTypes.isNotEmpty()) {
            val currentOverlay = diveChartView.currentOverlayType
            val title = currentOverlay?.getLabel(this, null) ?: getString(R.string.none)
            val displayOption = MenuUtils.DisplayOption.WithText
            val item = menu.addMenuItem(
                this,
                overlayMenuItemId,
                0,
                title,
                displayOption,
                MenuIcon(R.drawable.ic_overlay, null)
            )
            overlayMenuItem = item
            // Combines the chosen display flag with the Required flag.
            item.setShowAsAction(displayOption.showAsActionFlag() or MenuUtils.DisplayOption.Required.showAsActionFlag())
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            overlayMenuItemId -> {
                // Opens the Compose dropdown through the shared state rather than a native
                // submenu.
                overlayRequested.value = true
            }
            else -> { }
        }
        super.onOptionsItemSelected(item)
        // Reports every item as handled, after passing it to super.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Restored by onCreate into pendingOverlayType.
        outState.putSerializable("OverlayKey", diveChartView.currentOverlayType)
        // Composites save the current chip selection; other charts save only chartType, which
        // onCreate takes back through first().
        val savedChartTypes = (
            if (chartType.isVolumeOrPressure) {
                initialSelectedChipTypes
            } else {
                listOf(chartType)
        }).toTypedArray()
        outState.putSerializable("SelectedChartTypesKey", savedChartTypes)
        outState.putBoolean("AlertsEnabledKey", diveChartView.alertsEnabled)
        outState.putBoolean("DecoStepsEnabledKey", diveChartView.decoStepsEnabled)
        // Runs after the activity's own keys are written into outState.
        super.onSaveInstanceState(outState)
    }
}
