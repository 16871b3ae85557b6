/*
 * Shows one dive's chart full screen in landscape and lets the user lay one overlay series over
 * the primary chart. onCreate reads the chart setup from the intent, then takes apnea records
 * straight from the intent or has the view model load the dive and waits for its live data. Either
 * way, loadCharts fills overlayTypes with the candidate overlays that have data and hands the
 * records to DiveChartView. The overlay menu opens GenericSelectionActivity with those names, and
 * the returned position comes back through onActivityResult into applyChartType, which swaps the
 * overlay data sets on the chart.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import a6.AlertsChartType
import a6.CeilingChartType
import a6.ChartCallback
import a6.ChartType
import a6.DepthChartType
import a6.GasChartType
import a6.HeartRateChartType
import a6.PaceChartType
import a6.PressureChartType
import a6.RecordSeries
import a6.SafetyStopChartType
import a6.TemperatureChartType

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.GenericSelectionActivity
import com.garmin.android.apps.dive.util.DiveDataViewModel
import com.garmin.android.apps.dive.util.MenuUtils
import com.github.mikephil.charting.components.YAxis

import i3.ActivityLandscapeDiveChartBinding

import i7.DiveViewModelFactory
import i7.ObjectStore

import mr.ViewUtils

import cp.MenuHelper

import livedata.observeData

import org.joda.time.DateTimeZone

/**
 * Full-screen landscape chart activity. Reuses the existing [DiveChartView] component.
 *
 * Keys:
 * - ApneaKey - opens a chart for apnea specific data
 *
 * For dive:
 * - ChartsTypeKey: all chart types
 * - SelectedChartTypesKey: initial selected chart types
 * - TimeZoneKey
 * - diveActivityIdKey or OfflineIdKey: for a dive
 * - AveragesKey
 */
@StabilityInferred(parameters = 0)
class LandscapeDiveChartActivity : BaseActivity() {

    /**
     * Matched in onActivityResult to recognise the result of the overlay picker started in
     * onOptionsItemSelected.
     */
    private val requestCode = nextRequestCode()
    /**
     * The intent's full chart type list; this, not the local list in loadCharts, is what
     * setChartData receives.
     */
    private lateinit var chartTypes: List<ChartType>
    private lateinit var selectedChartTypes: List<ChartType>
    /**
     * The primary chart, taken as the first selected type; it decides which types may be overlays
     * and starts every title.
     */
    private lateinit var chartType: ChartType
    private lateinit var timeZone: DateTimeZone
    private var averages: List<Float>? = null
    private lateinit var viewModel: DiveDataViewModel
    /**
     * Positions match the picker list built in onOptionsItemSelected, so the index returned by the
     * picker is looked up here.
     */
    private var overlayTypes = ArrayList<ChartType>()

    companion object {
        // True only when every series has a metadata position and at least one record row holds a
        // non-null value there; an empty series list gives true.
        fun hasSeriesData(records: DiveRecords, chartSeries: List<RecordSeries>): Boolean =
            chartSeries.all { series ->
                val position = records.getMetaDataPosition(series.metaDataKey(), series)?.toInt()
                position != null && records.recordData.mapNotNull { it[position] }.isNotEmpty()
            }

        // Created once for the companion, so every instance of this activity uses the same menu
        // item id.
        val overlayMenuId = View.generateViewId()
    }
    private lateinit var binding: ActivityLandscapeDiveChartBinding

    private val chartView: DiveChartView
        get() = binding.landscapeDiveChart as DiveChartView

    /**
     * For a DepthChartType primary that is not apnea, the candidates become Temperature, Pressure,
     * HeartRate, then Alerts goes in front, then Gas, SafetyStop and Ceiling are appended;
     * fromApnea or a Pace primary puts Pace in place of Depth.
     */
    private fun loadCharts(records: DiveRecords, fromApnea: Boolean) {
        val chartTypes = arrayListOf(
            if (chartType is PaceChartType || fromApnea) PaceChartType() else DepthChartType(),
            TemperatureChartType(),
            PressureChartType(),
            HeartRateChartType(),
        )

        // The current chart type can't be its own overlay
        chartTypes.removeAll { it::class.java == chartType::class.java }

        // Alerts are offered only over a depth chart and always head the list.
        if (chartType is DepthChartType) {
            chartTypes.add(0, AlertsChartType())
        }
        val overlays = listOf(GasChartType(), SafetyStopChartType(), CeilingChartType())
        // If the primary chart is itself Gas, SafetyStop or Ceiling, none of those three is
        // offered.
        val shouldAddOverlays = overlays.none { chartType::class.java == it::class.java }
        if (shouldAddOverlays) {
            chartTypes.addAll(overlays)
        }

        // Alerts count as having data when the alert list is non-empty; other types need
        // hasSeriesData for all their record series.
        chartTypes.forEach { type ->
            val hasData = when (type) {
                is AlertsChartType -> records.alerts?.isNotEmpty() ?: false
                else -> hasSeriesData(records, type.recordSeries())
            }
            if (hasData) {
                overlayTypes.add(type)
            }
        }

        // Averages are passed as a copy of the list, or null when the intent had none.
        chartView.setChartData(selectedChartTypes, this.chartTypes, records, timeZone, averages?.toList(), ChartCallback(this), true)

        // The chart was hidden in onCreate and is shown only once data is set.
        ViewUtils.setVisible(chartView, true)
    }

    /**
     * A null overlayType removes the current overlay and leaves only the primary chart.
     */
    private fun applyChartType(overlayType: ChartType?) {
        val title = chartType.title(this)
        val overlayTitle =
            overlayType?.title(this)?.let { if (it.isEmpty()) null else it }
        setTitle(
            if (overlayTitle == null) {
                title
            } else {
                "$title & $overlayTitle"
            }
        )
        val view = chartView
        view.currentOverlayType = overlayType
        // Drop the data sets of the previous overlay
        view.mOverlayDataSets?.forEach { view.mChartView.data.removeDataSet(it) }
        view.mOverlayEntries.clear()
        // The right axis is switched off and the right offset reset to 24 on each call, before any
        // new overlay is styled.
        view.mChartView.axisRight.isEnabled = false
        view.mChartView.extraRightOffset = 24f
        val currentOverlay = view.currentOverlayType
        if (currentOverlay != null) {
            if (currentOverlay is AlertsChartType) {
                // Alerts go into the scatter data rather than the line data and use no right-axis
                // styling.
                val dataSets = view.createAlertDataSets(view.mRecords)
                dataSets.forEach { view.mChartView.scatterData.addDataSet(it) }
                view.mOverlayDataSets = dataSets
            } else {
                val dependency = YAxis.AxisDependency.RIGHT
                val dataSets = view.createOverlayDataSets(view.mRecords, currentOverlay, dependency)
                // With no data sets the method returns here, after the title change and removal
                // but without notifyDataSetChanged.
                val dataSet = dataSets.firstOrNull() ?: return
                view.mOverlayDataSets = dataSets
                view.styleOverlayAxis(dataSets, dependency, view.currentOverlayType!!)
                if (dataSet.isDrawFilledEnabled) {
                    // A filled overlay goes first so it is drawn behind the existing lines
                    val existing = view.mChartView.lineData.dataSets.toList()
                    view.mChartView.lineData.clearValues()
                    view.mChartView.lineData.addDataSet(dataSet)
                    existing.forEach { view.mChartView.lineData.addDataSet(it) }
                } else {
                    view.mChartView.lineData.addDataSet(dataSet)
                }
                // Kept on the view so it knows whether the current overlay is the filled one.
                view.mOverlayFilled = dataSet.isDrawFilledEnabled
            }
        }
        // Redraws the chart with the changed data sets.
        view.mChartView.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // A missing intent or key gives -1, getOrNull gives null, and the overlay is cleared;
            // resultCode is not checked.
            val index = data?.getIntExtra("SelectedPositionKey", -1) ?: -1
            applyChartType(overlayTypes.getOrNull(index))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The detail may be null here; it is handed to the factory either way.
        val detail = ObjectStore.get("LandscapeDiveChartActivity_diveDetail") as? DiveDetail
        viewModel = ViewModelProvider(this, DiveViewModelFactory(detail)).get(DiveDataViewModel::class.java)
        val root = setContentLayout(R.layout.activity_landscape_dive_chart)
        val diveChart = ViewBindings.findChildViewById<DiveChartView>(root, R.id.landscape_dive_chart)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.landscape_dive_chart)),
            )
        // The binding is assembled from the inflated root and the found chart view.
        binding = ActivityLandscapeDiveChartBinding(root as LinearLayout, diveChart, 2)

        ViewUtils.setVisible(chartView, false)

        // Missing or mistyped required extras stop the activity with an exception.
        chartTypes = (intent.getSerializableExtra("ChartsTypeKey") as? Array<ChartType>)?.toList() ?: throw Exception(
            "Null chart type",
        )
        selectedChartTypes = (intent.getSerializableExtra("SelectedChartTypesKey") as? Array<ChartType>)?.toList() ?: throw Exception(
            "Null selected chart types",
        )
        // An empty selected list makes first() throw.
        chartType = selectedChartTypes.first()
        timeZone = intent.getSerializableExtra("TimeZoneKey") as? DateTimeZone ?: throw Exception(
            "Null timezone",
        )
        averages = (intent.getSerializableExtra("AveragesKey") as? Array<Float>)?.toList()

        setTitle(chartType.title(this))

        chartView.contentDescription = getString(R.string.placeholder_chart, chartType.title(this))

        // Apnea records arrive in the intent, so no loading is needed and Pace becomes the first
        // candidate.
        val diveApnea = intent.getParcelableExtra<ApneaDive>("ApneaKey")
        val records = diveApnea?.records
        if (records != null) {
            loadCharts(records, true)
        } else {
            // The -1 default marks an absent extra and is turned into null.
            viewModel.loadDetail(
                diveActivityId = intent.getLongExtra("diveActivityIdKey", -1L).takeIf { it != -1L },
                isApnea = false,
                offlineId = intent.getLongExtra("OfflineIdKey", -1L).takeIf { it != -1L },
            )

            // Each emission calls loadCharts; a null diveData or records throws on the non-null
            // assertions.
            observeData(viewModel.liveData, this) { dive ->
                loadCharts(dive.diveData!!.divePageData.records!!, false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.overlay)
        MenuHelper.addMenuItem(menu, this, overlayMenuId, 0, title, MenuUtils.DisplayOption.Fit)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            overlayMenuId -> {
                val items = this.resources.getString(R.string.overlay)
                val overlays = overlayTypes.map { it.selectableName(this) }
                // Gives -1 when no overlay is active, so the picker starts with nothing selected.
                val selectedIndex = overlayTypes.indexOfFirst { it::class.java == chartView.currentOverlayType?.let { type -> type::class.java } }
                val intent = Intent(this, GenericSelectionActivity::class.java).apply {
                    putExtra("TitleKey", items)
                    putExtra("SelectablesKey", overlays.toTypedArray())
                    putExtra("SelectedPositionKey", selectedIndex)
                    // Keeps the picker in landscape to match this screen.
                    putExtra("ScreenOrientationKey", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                }
                // The choice returns to onActivityResult under the same request code.
                startActivityForResult(intent, requestCode)
            }
        }
        super.onOptionsItemSelected(item)
        // Reports the item as handled whatever its id.
        return true
    }
}
