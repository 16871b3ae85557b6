/*
 * Draws a dive's sampled records as a combined line and scatter chart, with selection chips, a
 * legend, a smoothing switch and a long-press tooltip. configure maps chips to series and calls
 * showChart, which stores the series and records, builds the base sets, then sizes the chart and
 * sets its axes, limit line, x-axis renderer and touch listener. applyOverlayType swaps one
 * right-axis series in and out, and updateLegend rebuilds the legend from the shown series, the
 * selected chip indexes and the overlay. mRecords is lateinit and is first set by showChart once
 * its data check passes, so updateAlerts, applyOverlayType and the tooltip code must run after
 * that.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import app.binding.ScreenVariantsBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import app.dive.lambdas.AppBroadcastReceiver
import explore.drawer.compose.DispatchingCallback
import app.charts.formatters.TimeAxisValueFormatter
import app.inlinefield.Nuance
import app.inlinefield.NuanceTextResolver
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.common.formatter.PoolApneaAxisFormatter
import app.chips.DisplayChip
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import app.chips.SelectItemListAdapter
import utils.DiveUtilsMergedHelpers
import app.adapters.AppHelpers
import app.auth4.JsonParser
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.preferences.PreferencesUtil
import app.ui.helper.DiveUtils
import app.ui.helper.isVelocitySmoothingEnabled
import app.util6.TypeUtils
import com.garmin.android.apps.dive.util.LocalizedListFormatter
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.util.capture
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.utils.MPPointD
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DiveChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Types of the chips passed to configure, in chip order; updateLegend turns selected chip
     * positions back into series by indexing this list.
     */
    var chartTypes: List<ChartSeries> = emptyList()
    /**
     * The series currently drawn; showChart replaces it before building data sets, and most
     * formatting, axis and legend decisions read it.
     */
    var chartType: ChartSeries = DepthNextStopSeries()
    /**
     * Rebuilt as a new list by updateAlerts; tooltip code matches an alert to a point when its
     * timestamp equals the entry's x truncated to a Long.
     */
    internal var alerts: ArrayList<DiveAlert> = ArrayList()
    /**
     * Chooses the tooltip style in onChartTouch: true fills the in-layout list, false adds the
     * floating Compose tooltip.
     */
    private var dataHighlightEnabled = true
    /**
     * Keeps the base and overlay sets after they are built, so highlight scatter sets and overlay
     * lines can be found again and removed later.
     */
    private val dataSetHolder = ChartDataSets()
    /**
     * Lazy, so it is created on first use, which is legacyTooltipSetup during init.
     */
    private val legacyTooltipAdapter by lazy { LegendAdapter(context) }
    private val legendAdapter by lazy { LegendViewHolderFactory(context, LegendDataDiffCallback()) }
    /**
     * Inflated without attaching and then added as the single child, so every view getter below
     * reads from this binding.
     */
    val binding: ScreenVariantsBinding =
        ScreenVariantsBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }
    /**
     * Resolved once on first access and cached even when null; showTooltip adds the floating
     * tooltip to it and falls back to the root view.
     */
    private val mActivityContainer: ViewGroup? by lazy {
        (findViewTreeViewModelStoreOwner() as? Fragment)?.view as? ViewGroup
    }
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it only
     * receives broadcasts while the view is attached.
     */
    private val broadcastReceiver = AppBroadcastReceiver(this, 9)
    var eventCategories: List<EventCategory> = listOf(EventCategory.Alerts)
    /**
     * Together with an event series, decides whether the alert marker renderer in configureXAxis
     * receives any alerts.
     */
    var alertsEnabled: Boolean = true
    /**
     * Passed to every ChartDataSets.buildDataSets call, for base and overlay sets alike.
     */
    var decoStepsEnabled: Boolean = true

    /**
     * Assigned only by showChart after its non-zero check, and read by updateAlerts,
     * applyOverlayType and the tooltip code.
     */
    lateinit var mRecords: DiveRecords
    private var chipsAdapter: SelectItemListAdapter? = null
    /**
     * Value of the current limit line, reset to null by configureLimitLine each time; the legacy
     * tooltip shows it as an extra row when scaling is enabled.
     */
    private var limitLineValue: Float? = null
    /**
     * Set from configure's enableScaling; turns on pinch scaling, lets secondary records shift the
     * x axis, adds the legacy tooltip's average row and allows the denser depth axis steps.
     */
    private var scaleEnabled = false
    /**
     * Entry under the finger during a long press; onChartTouch skips work while x stays the same,
     * and positionTooltip returns early when it is null.
     */
    private var highlightedEntry: Entry? = null
    /**
     * The single floating tooltip and its layout listener; clearTooltip detaches both and resets
     * them to null.
     */
    private var tooltipView: ComposeView? = null
    private var tooltipLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set by setData; it affects layout only when the shown series is a PoolApneaSeries.
     */
    var poolApneaPage: Boolean = false
    var selectedAlert: DiveAlert? = null
    var touchListener: (() -> Unit)? = null
    var swipeListener: ((Float, Float) -> Unit)? = null
    /**
     * Series drawn on the right axis as an overlay, or null; set by applyOverlayType and also
     * handed to buildDataSets for the base sets.
     */
    var currentOverlayType: ChartSeries? = null

    /**
     * These getters read through binding on every access, so they always refer to the inflated
     * layout's views.
     */
    val mChartView: CombinedChart get() = binding.chartViewChart
    private val mChipsView: RecyclerView get() = binding.chartChips
    private val mLegend: RecyclerView get() = binding.chartViewLegend
    private val mLegacyTooltip: RecyclerView get() = binding.legacyChartViewTooltip
    private val mLegendLayout: View get() = binding.chartViewLegendLayout
    /**
     * True only when setData marked the page and the current series is a PoolApneaSeries;
     * applyChartParams and the chart offsets use it.
     */
    private val mIsPoolApneaEventsPage: Boolean
        get() = chartType is PoolApneaSeries && poolApneaPage
    /**
     * Overlay lines that had non-zero entries when applyOverlayType built them, or null when no
     * overlay is shown.
     */
    private val mOverlayDataSet: List<LineDataSet>? get() = dataSetHolder.overlayDataSets?.populatedLines?.filterIsInstance<LineDataSet>()

    /**
     * True whenever the chart reports an x scale other than 1.
     */
    val canSwipeHorizontally: Boolean
        get() = mChartView.scaleX != 1f

    /**
     * Runs once per instance: tooltip list, legend and chips are wired before any data exists, and
     * the chips start hidden until configure supplies them.
     */
    init {
        legacyTooltipSetup()
        activityContainerInit()
        binding.chartChips.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setChipsVisible(false)
    }

    private fun activityContainerInit() {
        // Highlights may draw outside the content area, which lets showTooltip raise the highlight
        // line above the chart.
        mChartView.setClipHighlightsToContent(false)
        mLegend.adapter = legendAdapter
        mLegend.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mChipsView.isVisible = false
        binding.containerView.isVisible = false
        // The switch starts from the stored smoothing setting; showChart attaches its listener
        // later.
        binding.smoothingSwitch.isChecked = DiveUtils.isVelocitySmoothingEnabled()
        // Without an item animator, legend rows are replaced without animation each time
        // updateLegend submits a list.
        mLegend.itemAnimator = null
    }

    /**
     * Sets up the list that shows tooltip rows inside the layout when data highlighting is
     * enabled; it is emptied by clearTooltip.
     */
    private fun legacyTooltipSetup() {
        mLegacyTooltip.apply {
            adapter = legacyTooltipAdapter
            layoutManager = legacyTooltipAdapter.createLayoutManager(context)
            itemAnimator = null
            addItemDecoration(
                FlexDividerDecoration(context)
            )
        }
    }

    /**
     * Chips are shown only by the configure paths that build a chips adapter.
     */
    private fun setChipsVisible(hasChips: Boolean) {
        mChipsView.isVisible = hasChips
    }

    /**
     * Handles a touch on the chart: while the gesture handler reports a long press, the entry closest to the
     * finger is highlighted and described in a tooltip; lifting the finger clears the highlight again.
     */
    private fun onChartTouch(gestureHandler: ChartGestureHandler, chart: CombinedChart, event: MotionEvent) {
        val action = event.actionMasked
        // Highlighting happens only for pointer-down and move events while the gesture handler
        // reports a long press; other events fall through to the release check.
        if (gestureHandler.isLongPressing && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)) {
            // Dragging is turned off so moving the finger scrubs through values instead of
            // panning; the release branch turns it back on.
            chart.isDragEnabled = false
            // Converts the touch pixel into chart x and y on the left axis, which the entry
            // lookups below compare against.
            val touchValues = chart.getValuesByTouchPoint(event.x, event.y, YAxis.AxisDependency.LEFT)
            val data = mChartView.data
            // Takes, from every line set, its entry nearest the touch and keeps the one closest in
            // x; minBy needs at least one set to return an entry.
            val entry = data.lineData.dataSets
                .mapNotNull { it.getEntryForXValue(touchValues.x.toFloat(), touchValues.y.toFloat()) }
                .minBy { abs(it.x - touchValues.x) }
            // Only a change of x rebuilds the highlight and tooltip, so move events over the same
            // sample cost nothing.
            if (entry.x != highlightedEntry?.x) {
                highlightedEntry = entry
                // Every line data set on the chart must be a ChartLineDataSet, or this cast throws.
                val lineDataSets = mChartView.lineData.dataSets.map { it as ChartLineDataSet }
                // The set owning the entry gives the index highlightValue needs and, for the
                // Compose tooltip, the set whose highlight line is raised.
                val dataSetForEntry = data.lineData.getDataSetForEntry(entry)
                val dataSetIndex = data.lineData.dataSets.indexOf(dataSetForEntry)
                // Draws the highlight at the entry's x in the owning set of the chart's data.
                mChartView.highlightValue(entry.x, dataSetIndex, 0)
                if (dataHighlightEnabled) {
                    showLegacyTooltip(entry, touchValues, lineDataSets)
                } else {
                    showTooltip(entry, lineDataSets, dataSetForEntry)
                }
                // Stops parents such as a scrolling container from taking the gesture while the
                // user scrubs.
                mChartView.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Lifting any pointer clears the highlight, restores dragging, hides both tooltips and
        // empties the highlight dots.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            highlightedEntry = null
            chart.isDragEnabled = true
            chart.highlightValues(null)
            clearTooltip()
            clearScatterHighlights()
        }
    }

    /**
     * Fills the in-layout tooltip list with a time row, the value of each left-axis line near the
     * entry, the overlay value, the limit line value and alert names, then marks the chosen points
     * with scatter dots.
     */
    private fun showLegacyTooltip(entry: Entry, touchValues: MPPointD, lineDataSets: List<ChartLineDataSet>) {
        // Only left-axis lines appear, without summary or no-tooltip formatters; each of those
        // lines must have a value formatter, as it is read with a non-null assertion.
        var tooltipEntries: List<LegacyTooltipEntry> = lineDataSets
            .filter {
                it.axisDependency == YAxis.AxisDependency.LEFT &&
                    it.valueFormatter !is SummaryDepthMetric && it.valueFormatter !is NoTooltipDepthMetric
            }
            .map { LegacyTooltipEntry(it.chartType, it.valueFormatter!!, it.getEntryForXValue(entry.x, entry.y)) }

        // Priority lines are reduced to their closest entry and shown first
        val priorityEntries = tooltipEntries.filter { it.dataType.isVelocityType }
        if (priorityEntries.isNotEmpty()) {
            // Example: velocity entries at x 40 and 45 with the highlight at 44 leave only the 45
            // entry, placed first ahead of the remaining lines.
            tooltipEntries = tooltipEntries.filter { !it.dataType.isVelocityType }.toMutableList().apply {
                add(0, priorityEntries.minBy { abs(it.entry.x - entry.x) })
            }
        }

        // An overlay value is looked up only for overlays other than alerts, as the overlay entry
        // nearest the touch in x.
        val overlayType = currentOverlayType
        val overlayEntry = if (overlayType != null && overlayType !is AlertSeries) {
            mOverlayDataSet
                ?.mapNotNull { it.getEntryForXValue(touchValues.x.toFloat(), touchValues.y.toFloat()) }
                ?.minBy { abs(it.x - touchValues.x) }
        } else {
            null
        }

        // Tank pressure keeps every tank's entry that sits exactly at the highlighted x; other
        // series keep the closest entry per chart type.
        val closestEntries = if (chartType is TankPressure) {
            tooltipEntries.filter { it.entry.x == entry.x }
        } else {
            tooltipEntries.groupBy { it.chartType }.values.map { closestLegacyEntry(it, entry) }
        }

        // The closest entry supplies both the time row and the timestamp that alerts must match.
        val closest = closestLegacyEntry(closestEntries, entry)
        val timeItem = LegacyTooltipData(DiveUtil.formatDuration(closest.entry.x.toLong(), true, false), null)
        val valueItems = closestEntries.map {
            // Depth-dependent series hold negative values so they plot downward; the sign is
            // flipped back before formatting.
            val value = if (!chartType.isDepthDependent) it.entry.y else -it.entry.y
            LegacyTooltipData(chartType.formatValue(context, value, preferredMeasurementSystem()), it.dataType)
        }

        val overlayText = overlayEntry?.let {
            val overlay = currentOverlayType
            val value = if (overlay != null && !overlay.isDepthDependent) it.y else -it.y
            overlay?.formatValue(context, value, preferredMeasurementSystem())
        }

        // Alerts are matched to the closest entry's x truncated to a Long, and an alert without a
        // type is left out.
        val alertItems = alerts
            .filter { it.alertType != null && it.timestamp == closest.entry.x.toLong() }
            .sortedWith(GasListRowRecompose(1))
            .map { LegacyTooltipData(it.alertType?.getString(context) ?: "", null) }

        val items = mutableListOf(timeItem)
        // Lines whose formatted value is empty get no row.
        items.addAll(valueItems.filter { it.string.isNotEmpty() })
        if (!overlayText.isNullOrEmpty()) {
            items.add(LegacyTooltipData(overlayText, null))
        }
        // The limit line value is shown only when scaling is enabled, with the same sign flip as
        // the line values.
        val average = limitLineValue
        if (scaleEnabled && average != null) {
            val value = if (!chartType.isDepthDependent) average else -average
            val format = context.getString(R.string.dive_chart_view_format)
            items.add(LegacyTooltipData(String.format(format, chartType.formatValue(context, value, preferredMeasurementSystem())), null))
        }
        items.addAll(alertItems)
        // Rows go in this order: time, line values, overlay, limit line, alerts.
        legacyTooltipAdapter.submitList(items)
        // Dots mark every shown line entry on the left axis and the overlay entry, if any, on the
        // right axis.
        setScatterEntries(ArrayList(closestEntries.map { it.entry }), overlayEntry)
    }

    /**
     * Builds the floating Compose tooltip: rows from left-axis lines and the overlay entry, plus
     * depth and velocity read from the raw records when no shown series covers them, then alert
     * rows; the view is added to the host container. The touched set's highlight line is also
     * raised 100 above the content, which shows because activityContainerInit turned off highlight
     * clipping.
     */
    private fun showTooltip(entry: Entry, lineDataSets: List<ChartLineDataSet>, dataSetForEntry: ILineDataSet?) {
        (dataSetForEntry as? LineScatterCandleRadarDataSet<*>)?.setHighlightLineExtraTopHeight(100f)

        val records = mRecords
        val primaryType = chartType
        val overlayType = currentOverlayType

        // Depth and velocity are always described, unless one of the shown charts already covers them
        val extraEntries = ArrayList<TooltipEntry>()
        // Pool apnea charts get no extra depth or velocity rows.
        if (primaryType !is PoolApneaSeries) {
            // Raw records are looked up at absolute time, start time plus the entry's x; without a
            // start time the empty row makes every lookup below yield nothing.
            val startTime = records.getStartTime()
            val dataAtTimestamp =
                if (startTime != null) records.getDataAtTimestamp(startTime + entry.x) else emptyList()
            if (dataAtTimestamp != null) {
                val types = listOf(primaryType, overlayType)
                // A depth row is added only when neither the primary nor the overlay series
                // already draws depth.
                if (types.none {
                        it is DepthNextStopSeries || it is DepthFormatter ||
                            it is CompactDepthNextStopSeries || it is EventsDepthSeries
                    }
                ) {
                    // The depth column may be missing from the records or from this row; either
                    // way getOrNull and the null-safe calls skip the row.
                    records.getMetaDataPosition(RecordMetaData.Key.Depth)
                        ?.let { dataAtTimestamp.getOrNull(it) }
                        ?.let { depth ->
                            extraEntries.add(
                                TooltipEntry(
                                    DepthFormatter(), DepthMetric.INSTANCE, Entry(entry.x, depth.toFloat()),
                                    false, false, overlayType == DepthFormatter()
                                )
                            )
                        }
                }
                // A velocity row is added only when neither the primary nor the overlay is an
                // ApneaSeries.
                if (types.none { it is ApneaSeries }) {
                    // The smoothed column is read when velocity smoothing is on, so the row
                    // matches the switch.
                    val key = if (DiveUtils.isVelocitySmoothingEnabled()) RecordMetaData.Key.VelocityRollingAverage
                    else RecordMetaData.Key.Velocity
                    records.getMetaDataPosition(key)
                        ?.let { dataAtTimestamp.getOrNull(it) }
                        ?.let { velocity ->
                            extraEntries.add(
                                TooltipEntry(
                                    ApneaSeries(null), ApneaVelocityMetric.INSTANCE, Entry(entry.x, velocity.toFloat()),
                                    false, false, overlayType == ApneaSeries(null)
                                )
                            )
                        }
                }
            }
        }

        // The same left-axis filter as the legacy tooltip; these rows mark their value as already
        // converted and show a colour circle.
        val lineEntries = lineDataSets
            .filter {
                it.axisDependency == YAxis.AxisDependency.LEFT &&
                    it.valueFormatter !is SummaryDepthMetric && it.valueFormatter !is NoTooltipDepthMetric
            }
            .map {
                TooltipEntry(
                    it.chartType, it.valueFormatter, it.getEntryForXValue(entry.x, entry.y),
                    true, true, overlayType != null && overlayType is PoolApneaSeries
                )
            }

        // For pool apnea and oxygen series, keeps the entries whose data type class is one of the
        // series' own data types.
        val seriesMatches = lineEntries.filter { tooltipEntry ->
            val type = tooltipEntry.chartType
            val lines = if (type is PoolApneaSeries || type is OxygenSeries) {
                type.dataTypes.distinctBy { it::class }
            } else {
                emptyList()
            }
            val entryLine = tooltipEntry.dataType
            lines.any { line -> entryLine != null && line.javaClass == entryLine.javaClass }
        }
        var tooltipEntries: List<TooltipEntry> = lineEntries
        // With more than one such match, only the data type of the match closest in x stays; for
        // example matches at x 100 and 104 with the highlight at 103 keep only the 104 entry's
        // data type.
        if (seriesMatches.size > 1) {
            val closestMatch = seriesMatches.minBy { abs(it.entry.x - entry.x) }
            tooltipEntries = lineEntries.filter { it.dataType == closestMatch.dataType }
        }

        // Velocity lines are reduced to the entry closest in x and moved to the front, as in the
        // legacy tooltip.
        val priorityEntries = tooltipEntries.filter { it.dataType?.isVelocityType == true }
        if (priorityEntries.isNotEmpty()) {
            tooltipEntries = tooltipEntries.filter { it.dataType?.isVelocityType == false }.toMutableList().apply {
                add(0, priorityEntries.minBy { abs(it.entry.x - entry.x) })
            }
        }

        val overlay = currentOverlayType
        // The overlay entry comes from the first overlay set that contains the highlighted entry
        // itself, and only when the highlight is not left of that set's first x.
        val overlayEntry = mOverlayDataSet
            ?.firstOrNull { it.contains(entry) }
            ?.let { dataSet ->
                if (overlay != null && overlay !is AlertSeries && entry.x >= dataSet.xMin) {
                    dataSet.getEntryForXValue(entry.x, entry.y)?.let {
                        TooltipEntry(
                            overlay, (dataSet as? ChartLineDataSet)?.valueFormatter, it,
                            true, true, overlay !is PoolApneaSeries
                        )
                    }
                } else {
                    null
                }
            }

        // A missing overlay entry is dropped here, so every later step sees only real rows.
        val allEntries = (tooltipEntries + extraEntries + overlayEntry).filterNotNull()
        // Any previous tooltip is removed first, so at most one floating tooltip exists.
        clearTooltip()
        // The time row uses the x of the entry closest to the highlight among all rows.
        val timeText = DiveUtil.formatDuration(
            DiveUtilsMergedHelpers.findClosestEntry(ArrayList(allEntries), entry).entry.x.toLong(), true, false
        )
        // Only event series show alert rows.
        val tooltipAlerts: List<DiveAlert> = if (chartType.isEventSeries) alerts else ArrayList()
        val closest = DiveUtilsMergedHelpers.findClosestEntry(ArrayList(allEntries), entry)

        // Velocity rows are shown as magnitudes, and depth-dependent rows that hold negative plot
        // values are flipped back to positive before formatting.
        val rows = allEntries
            .map { tooltipEntry ->
                val point = tooltipEntry.entry
                if (tooltipEntry.chartType is ApneaSeries) {
                    tooltipEntry.copy(entry = Entry(point.x, abs(point.y)))
                } else if (tooltipEntry.hasAlreadyConvertedValue && tooltipEntry.chartType.isDepthDependent) {
                    tooltipEntry.copy(entry = Entry(point.x, -point.y))
                } else {
                    tooltipEntry
                }
            }
            .sortedWith(GasListRowRecompose(0))
            .map { tooltipEntry ->
                val system = if (tooltipEntry.hasAlreadyConvertedValue) {
                    // Non-convertible entries are always formatted as metric.
                    preferredMeasurementSystem()
                } else {
                    // Rows not marked as already converted are formatted as metric.
                    MeasurementSystem.Metric
                }
                val type = tooltipEntry.chartType
                val line = tooltipEntry.dataType
                // A pool apnea row shows its data type's name as the value rather than a number.
                val value = if (type is PoolApneaSeries) {
                    line?.getDisplayName(context) ?: ""
                } else {
                    type.formatValue(context, tooltipEntry.entry.y, system)
                }
                val unit = type.getUnitLabel(context)
                // The label prefers the data type's display name and falls back to the series
                // label.
                val label = line?.getDisplayName(context) ?: type.getLabel(context, null)
                // Overlay rows use the fixed overlay colour; other rows use their data type's
                // colour; rows without a circle get neither.
                val colorName = if (tooltipEntry.showColorCircle) {
                    if (tooltipEntry.isOverlay) {
                        NuanceTextResolver.getNuanceText(context, R.color.dive_chart_view_res, Nuance.Base)
                    } else {
                        line?.getStyledLabel(context)
                    }
                } else {
                    null
                }
                val colorRes = if (tooltipEntry.showColorCircle) {
                    if (tooltipEntry.isOverlay) R.color.dive_chart_view_res else line?.getColorRes(context)
                } else {
                    null
                }
                // Each row carries value, unit, label, colour resource and colour name for the
                // Compose content.
                TooltipItemModel(value, unit, label, colorRes, colorName)
            }

        // Alerts at the highlighted time are combined into one row per alert color
        val alertRows = tooltipAlerts
            .filter { it.timestamp == closest.entry.x.toLong() }
            .sortedWith(GasListRowRecompose(4))
            .groupBy { it.alertType?.getColorRes(false) }
            .mapNotNull { (_, group) ->
                val names = group.mapNotNull { it.alertType?.getString(context) }
                // A group whose names yield no formatted text gets no row.
                LocalizedListFormatter.format(context, names)?.let { text ->
                    val colorRes = group.first().alertType?.getColorRes(false)
                    TooltipItemModel(text, null, null, colorRes, null)
                }
            }
        // Alert rows always follow the value rows.
        val tooltipRows = ArrayList<TooltipItemModel>().apply {
            addAll(rows)
            addAll(alertRows)
        }

        if (mActivityContainer == null) {
            AppLogger.w(
                "DiveChartView",
                "Activity container is missing, so tooltip will probably overlap status bar. This needs to be fixed.",
                null
            )
        }
        // Without a fragment root view, the tooltip is added to this view's root view instead.
        val container = mActivityContainer ?: rootView as ViewGroup
        val tooltip = ComposeView(context)
        tooltip.setContent { TooltipContent(1, timeText, tooltipRows).invoke(currentComposer, 0) }
        tooltip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Horizontal padding of 16 dp on each side, converted to pixels.
        val padding = UnitConversions.dpToPx(16, context)
        tooltip.setPadding(padding, 0, padding, 0)
        // The chart's drawing rectangle is moved into the container's coordinates, so the tooltip
        // can be placed relative to the chart's top edge.
        val rect = Rect()
        mChartView.getDrawingRect(rect)
        container.offsetDescendantRectToMyCoords(mChartView, rect)
        val chartTop = rect.top.toFloat()
        // Position needs the tooltip's measured size, which exists only after layout. The listener
        // is removed when the tooltip is cleared.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { positionTooltip(tooltip, chartTop) }
        // The listener reruns positionTooltip after every layout pass, because the tooltip's size
        // is known only once it has been measured.
        tooltip.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        tooltipLayoutListener = layoutListener
        // Adding the view triggers the layout pass that runs the listener.
        container.addView(tooltip)
        tooltipView = tooltip
        // Dots mark the left-axis entries that were kept and the overlay entry on the right axis.
        setScatterEntries(ArrayList(tooltipEntries.map { it.entry }), overlayEntry?.entry)
    }

    /**
     * The stored unit system; an empty or unknown stored key falls back to the locale's unit
     * system.
     */
    private fun preferredMeasurementSystem(): MeasurementSystem {
        val key = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
        return MeasurementSystem.entries.firstOrNull { it.apiValue == key }
            ?: MeasurementSystem.forRegion(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext())))
    }

    /**
     * Places the tooltip above the chart, horizontally centered on the highlighted entry but kept inside the view.
     */
    private fun positionTooltip(tooltip: ComposeView, chartTop: Float) {
        // Nothing moves once the highlight has been cleared.
        val entry = highlightedEntry ?: return
        // Pixel position of the highlighted entry on the left axis.
        val pixel = mChartView.getPixelForValues(entry.x, entry.y, YAxis.AxisDependency.LEFT)
        // Example: a chart top of 300 and a tooltip height of 120 give y 180; a tooltip taller
        // than 300 is pinned to 0.
        tooltip.y = max(0f, chartTop - tooltip.height)
        // Centres on the entry, clamped at the left edge: pixel x 50 and tooltip width 200 give 50
        // - 100 = -50, so 0.
        val x = max(0, (pixel.x - tooltip.width / 2).roundToInt())
        // Clamps at the right edge using this view's width: width 1000, tooltip 200 and a centred
        // x of 850 give min(800, 850) = 800.
        tooltip.x = min(width - tooltip.width, x).toFloat()
    }

    /**
     * Smallest axis step that spreads [range] over [labelCount] labels, or null if none is large enough.
     */
    private fun axisStep(range: Float, labelCount: Int): Int? {
        // Candidate steps are 10, 20, … 250, with 2 and 5 placed in front only when there are at
        // most 6 labels.
        val steps = (1..25).map { it * 10 }.toMutableList()
        val smallSteps = listOf(2, 5)
        if (labelCount <= 6) {
            steps.addAll(0, smallSteps)
        }
        // Example: range 37 with 6 labels needs a step of at least 37 / 5 = 7.4, so 10; with 2
        // labels it needs 37, so 40.
        val minimumStep = range.toDouble() / (labelCount - 1)
        // When the needed step exceeds 250, no candidate qualifies and null is returned.
        return steps.firstOrNull { it >= minimumStep } ?: smallSteps.firstOrNull { it >= minimumStep }
    }

    /**
     * Picks the entry nearest in x, keeping the earlier one on ties; the list must not be empty,
     * as reduce requires one element.
     */
    private fun closestLegacyEntry(entries: List<LegacyTooltipEntry>, entry: Entry): LegacyTooltipEntry =
        entries.reduce { closest, candidate ->
            if (abs(closest.entry.x - entry.x) <= abs(candidate.entry.x - entry.x)) closest else candidate
        }

    /**
     * Renders the chart into a bitmap of the given size through the capture helper.
     */
    fun captureChart(width: Int, height: Int): Bitmap =
        mChartView.capture(width, height)

    /**
     * Range series add every populated line; other series add only their primary line.
     */
    fun addDataSets(
        type: ChartSeries,
        primaryLine: LineDataSet,
        overlayDataSets: ArrayList<LineDataSet>
    ) {
        if (type.isRangeSeries) {
            overlayDataSets.forEach { overlay -> mChartView.lineData.addDataSet(overlay) }
        } else {
            mChartView.lineData.addDataSet(primaryLine)
        }
    }

    /**
     * Replaces the right-axis overlay: removes the previous overlay lines, builds the new series'
     * sets, adds those with non-zero entries, refreshes alerts and the legend, and redraws.
     */
    fun applyOverlayType(overlayType: ChartSeries?) {
        currentOverlayType = overlayType
        // Old overlay lines are removed from the chart data before anything new is built, so
        // overlays never pile up.
        dataSetHolder.overlayDataSets?.populatedLines?.forEach { (mChartView.data as CombinedData).removeDataSet(it) }
        val primaryLine = mRecords
        // A null type clears the stored overlay and leaves the chart with its base sets only.
        val toAdd = if (overlayType == null) {
            dataSetHolder.overlayDataSets = null
            null
        } else {
            // The overlay is built from the current records on the right axis, with the overlay
            // type passed both as the series and as the current overlay.
            val dataSets = ChartDataSets.buildDataSets(
                context, primaryLine, null, overlayType, YAxis.AxisDependency.RIGHT,
                decoStepsEnabled, overlayType
            )
            // Nothing is added when the first built set has no non-zero entry; otherwise only sets
            // with non-zero entries are kept.
            dataSets.firstOrNull()?.takeIf { ChartEntries.hasNonZeroEntries(it.entries) }?.let { primary ->
                val populated = dataSets
                    .filter { ChartEntries.hasNonZeroEntries(it.entries) }
                    .let { ArrayList<ILineDataSet>(it) }
                // The built overlay is stored so the next call and the tooltip code can find its
                // lines.
                OverlayDataSets(overlayType, primary, populated).also { dataSetHolder.overlayDataSets = it }
            }
        }

        // Alerts are refiltered for the overlay type.
        updateAlerts(overlayType)
        // The right axis stays hidden and gets a 24 extra right offset; configureAxis on the right
        // axis below resets that offset to 0 when an overlay is added.
        mChartView.axisRight.isEnabled = false
        mChartView.setExtraRightOffset(24f)

        toAdd?.let { primaryDetails ->
            val thisType = primaryDetails.type
            // An overlay without a type is stored but not drawn.
            if (thisType != null) {
                val lines = ArrayList(primaryDetails.populatedLines.filterIsInstance<LineDataSet>())
                configureAxis(lines, YAxis.AxisDependency.RIGHT, thisType)
                val line = primaryDetails.primaryLine
                // A filled overlay is drawn first: the existing sets are saved, the data cleared,
                // the overlay added and the saved sets re-added after it, so they draw on top.
                if (line.isDrawFilledEnabled) {
                    // Filled overlays go below the existing lines
                    val oldData = mChartView.lineData.dataSets.toList()
                    mChartView.lineData.clearValues()
                    this@DiveChartView.addDataSets(thisType, line, lines)
                    oldData.forEach { mChartView.lineData.addDataSet(it) }
                } else {
                    this@DiveChartView.addDataSets(thisType, line, lines)
                }
                (mChartView.data as CombinedData).notifyDataChanged()
            }
        }
        // The legend keeps the chips' current selection, or none when there is no chips adapter.
        updateLegend(chipsAdapter?.getSelectedItems() ?: emptyList())

        // The chart must be told of the changed data before invalidate redraws it.
        mChartView.notifyDataSetChanged()
        mChartView.invalidate()
    }

    /**
     * Sets up the chart from either a primary series, chips whose types are the selectable series,
     * or both; at least one is required.
     */
    fun configure(
        primary: BaseChart?,
        chips: List<ChartChip>,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        syncToVideo: Boolean,
        timeZone: DateTimeZone,
        interactionListener: ConsentFeatureAction?,
        enableScaling: Boolean,
        enableHighlight: Boolean
    ) {
        check(primary != null || chips.isNotEmpty()) {
            "Can't configure a chart without any chart types."
        }

        // Chip types are stored before any branch, so updateLegend can index them.
        this.chartTypes = chips.map { it.type }
        this.scaleEnabled = enableScaling

        // Without a primary series the chips themselves are the series to show.
        if (primary == null) {
            // Tank pressure chips cannot be mixed with other chips, and the check fails otherwise.
            if (chips.any { it.type is TankPressure }) {
                check(chips.all { it.type is TankPressure }) {
                    "Tank pressure chart only supports pressure chips"
                }
                // The selected chips, or the first chip when none is selected.
                val selectedChips = chips.filter { it.selected }.ifEmpty { chips.take(1) }
                val tankTypes = selectedChips.map { it.type as TankPressure }
                // The selected tanks are merged into one series: for example, chips for tanks 0, 1
                // and 2 with tanks 0 and 2 selected give indexes [0, 2]; name and units come from
                // the first selected chip.
                val tankType = TankPressure(
                    tankTypes.mapNotNull { it.indexes.firstOrNull() },
                    tankTypes.first().name,
                    tankTypes.first().tankPressureUnit,
                    tankTypes.first().tankPressureUnitType
                )
                val onSelectionChanged = ChartSelectionListener(
                    this, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                    enableHighlight, interactionListener, chips
                )
                // Positions of the selected chips, used both for the adapter's selection and the
                // legend.
                val selectedItems = chips.mapIndexedNotNull { index, chip ->
                    if (selectedChips.contains(chip)) index else null
                }
                val displayChips = chips.map { DisplayChip((it.type as TankPressure).name) }

                // Several tanks can be selected at once.
                val adapter = SelectItemListAdapter(context, displayChips, SelectItemList.Type.MultiSelect, listener = onSelectionChanged)
                chipsAdapter = adapter
                adapter.updateSelection(selectedItems)
                mChipsView.adapter = adapter
                setChipsVisible(true)

                // The average of the first selected chip becomes the limit line value.
                showChart(
                    tankType, primaryRecords,
                    secondaryRecords, syncToVideo,
                    timeZone, selectedChips.first().average,
                    enableHighlight
                )

                updateLegend(selectedItems)
                return
            }

            // Other chips select exactly one series at a time.
            val onSelectionChanged = ChartSelectionListener(
                chips, this, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                enableHighlight, interactionListener
            )
            val displayChips = chips.map { DisplayChip(it.type.getLabel(context, null)) }
            val indexedChips = chips.withIndex()
            // The first selected chip is shown, or the first chip when none is selected.
            val selected = indexedChips.firstOrNull { it.value.selected } ?: indexedChips.first()

            val adapter = SelectItemListAdapter(context, displayChips, SelectItemList.Type.SingleSelect, listener = onSelectionChanged)
            chipsAdapter = adapter
            adapter.updateSelection(listOf(selected.index))
            mChipsView.adapter = adapter
            setChipsVisible(true)

            // Shows the selected chip's series with that chip's average as the limit line.
            showChart(
                selected.value.type, primaryRecords,
                secondaryRecords, syncToVideo,
                timeZone, selected.value.average,
                enableHighlight
            )

            // The legend is built for the single shown chip.
            updateLegend(listOf(selected.index))
            return
        }

        // With a primary series, the chart shows it, and any chips become optional extra
        // selections.
        val primaryType = primary.type
        showChart(
            primaryType,
            primaryRecords,
            secondaryRecords,
            syncToVideo,
            timeZone,
            primary.average,
            enableHighlight
        )

        // When chips exist, the chips adapter and its listener take over and applyOverlayType is
        // not called here.
        if (chips.any()) {
            val onSelectionChanged = ChartSelectionListener(
                this, primary, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                enableHighlight, chips
            )
            // Chip labels are produced relative to the primary series.
            val chipsData = chips.map { DisplayChip(it.type.getLabel(context, primaryType)) }
            val selectedItems = chips.withIndex().filter { it.value.selected }.map { it.index }
            // Chips can be selected and deselected independently.
            val adapter = SelectItemListAdapter(context, chipsData, SelectItemList.Type.MultiSelectDeselect, listener = onSelectionChanged)
            chipsAdapter = adapter
            adapter.updateSelection(selectedItems)
            mChipsView.adapter = adapter
            setChipsVisible(true)
            return
        }

        // Without chips, the current overlay is rebuilt against the newly shown records.
        setChipsVisible(false)
        applyOverlayType(currentOverlayType)
    }

    /**
     * Builds the line sets for a series, the two empty scatter sets used for highlight dots and,
     * for value charts, a marker for the last recorded point; returns null when the series cannot
     * be drawn.
     */
    private fun buildBaseDataSets(
        type: ChartSeries,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        valueChartType: Boolean
    ): BaseDataSets? {
        // Value charts draw against the right axis; all other series use the left axis.
        val axisDependency = if (valueChartType) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT
        // Any failure while building is logged and turns into null, which makes showChart stop.
        val lineDataSets = try {
            ChartDataSets.buildDataSets(
                context, primaryRecords, secondaryRecords, type, axisDependency,
                decoStepsEnabled, currentOverlayType
            )
        } catch (e: Exception) {
            Log.e("DiveChartDataSets", "Failed to get data set: " + e.message)
            return null
        }
        // The first built set is the primary line; no sets at all means nothing to draw.
        val primaryLine = lineDataSets.firstOrNull() ?: return null
        // Sets with at least one non-zero y value.
        val nonZeroDataSets = ArrayList(lineDataSets.filter { set -> set.entries.any { it.y != 0f } })
        // An empty primary line is accepted only for a range series that has some non-zero set.
        if (primaryLine.entries.isEmpty() && !(type.isRangeSeries && nonZeroDataSets.isNotEmpty())) {
            return null
        }

        // Highlight dots for left-axis entries, empty until setScatterEntries fills them.
        val highlight = ScatterDataSet(ArrayList<Entry>(), "").apply {
            isHighlightEnabled = false
            setDrawValues(false)
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            setScatterShapeSize(20f)
            setColors(listOf(ContextCompat.getColor(context, R.color.gray50)))
        }
        // A copy on the right axis holds the overlay's highlighted entry.
        val overlayHighlight = (highlight.copy() as ScatterDataSet).apply {
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

        // Value charts mark the last recorded point
        val lastEntry = nonZeroDataSets.lastOrNull()?.entries?.lastOrNull()
        // The marker is added only for value charts whose last entry is not left of x 0.
        val lastEntryMarker = if (valueChartType && lastEntry != null && lastEntry.x >= 0f) {
            ScatterDataSet(ArrayList<Entry>(), "").apply {
                isHighlightEnabled = false
                setDrawValues(false)
                setAxisDependency(YAxis.AxisDependency.RIGHT)
                setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                setScatterShapeHoleColor(ContextCompat.getColor(context, R.color.crop_toolbar_background))
                setScatterShapeSize(30f)
                setScatterShapeHoleRadius(2f)
                setColors(listOf(ContextCompat.getColor(context, DepthMetric.INSTANCE.getColorRes(context))))
                addEntry(lastEntry)
            }
        } else {
            null
        }

        // Stored in the holder, whose combined data showChart then assigns to the chart.
        return BaseDataSets(lineDataSets, primaryLine, ArrayList<ILineDataSet>(nonZeroDataSets), highlight, overlayHighlight, lastEntryMarker)
            .also { dataSetHolder.baseDataSets = it }
    }

    /**
     * Returns the chart height in pixels for the series.
     */
    private fun computeChartHeight(type: ChartSeries, valueChartType: Boolean): Int {
        val parentHeight = layoutParams
        // Returns 0 when the view has layout params with a height other than wrap_content and the
        // chart is not a value chart; for a chart inside a ConstraintLayout that height means
        // match constraints.
        if (parentHeight != null && parentHeight.height != ViewGroup.LayoutParams.WRAP_CONTENT && !valueChartType) {
            return 0
        }
        // Heights in dp: 129 for compact pool apnea, 86 for compact depth and event charts, 50 for
        // value charts, otherwise 240.
        val heightDp = when {
            type is PoolApneaSeries -> if (type.isCompact) 129 else 240
            type is CompactDepthNextStopSeries || type is EventsDepthSeries -> 86
            valueChartType -> 50
            else -> 240
        }
        return UnitConversions.dpToPx(heightDp, context)
    }

    /**
     * Adjusts the chart's margins when its layout params are ConstraintLayout params; other params
     * are left as they are.
     */
    private fun applyChartParams(type: ChartSeries, valueChartType: Boolean) {
        (mChartView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // On the pool apnea events page the gone top margin is removed and a bottom margin of
            // 24 pixels is used.
            if (mIsPoolApneaEventsPage) {
                goneTopMargin = 0
                bottomMargin = 24
            } else {
                val minimumSpacing = resources.getDimensionPixelSize(R.dimen.minimum_spacing)

                // goneTopMargin applies only when the view the chart's top is constrained to is
                // gone; compact and coloured depth charts use none.
                goneTopMargin = when (type) {
                    is PoolApneaSeries -> if (type.isCompact) 0 else minimumSpacing
                    is CompactDepthNextStopSeries, is EventsDepthSeries, is ColoredDepthSeries -> 0
                    else -> if (valueChartType) 0 else minimumSpacing
                }
            }
        }
    }

    /**
     * Draws a series: stores it with its records, builds the base sets, sizes the chart, sets
     * offsets, touch behaviour, axes, limit line and x-axis, and optionally clears the legend to
     * the series alone.
     */
    fun showChart(
        type: ChartSeries,
        primaryRecords: DiveRecords,
        secondaryRecord: DiveRecords?,
        syncToVideo: Boolean,
        timeZone: DateTimeZone,
        average: Float? = null,
        enableHighlight: Boolean,
        refreshLegend: Boolean = true
    ) {
        // With no non-zero entry for the series, the whole view is hidden and the previous chart
        // state is kept.
        if (!ChartEntries.hasNonZeroChartEntry(type, primaryRecords)) {
            isVisible = false
            return
        }
        // Series, records and highlight mode are stored before building, as buildBaseDataSets,
        // updateAlerts and the touch code read them.
        chartType = type
        mRecords = primaryRecords
        dataHighlightEnabled = enableHighlight
        updateAlerts(type)

        // The smoothing switch container is shown only for apnea velocity series.
        binding.containerView.isVisible = type is ApneaSeries
        // Secondary records move the x axis only when scaling is enabled; the data sets get them
        // regardless.
        val secondary = secondaryRecord?.takeIf { scaleEnabled }
        // Summary depth charts are small value charts with their own axis, offset and renderer
        // rules throughout.
        val valueChartType = type is SummaryDepthSeries
        // Nothing is drawn when building fails or yields no primary line.
        val lineDataSets = buildBaseDataSets(type, primaryRecords, secondaryRecord, valueChartType) ?: return
        if (lineDataSets.allLines.isEmpty()) return
        val nonZeroDataSets = ArrayList(lineDataSets.validLines.filterIsInstance<LineDataSet>())
        val primaryLine = lineDataSets.primaryLine
        // A non-value chart with an empty primary line is drawn only as a range series with
        // non-zero sets.
        if (!valueChartType && primaryLine.entries.isEmpty() && (!type.isRangeSeries || nonZeroDataSets.isEmpty())) {
            return
        }
        val height = computeChartHeight(type, valueChartType)
        // The computed height replaces the chart's layout height, 0 included.
        mChartView.updateLayoutParams {
            this@updateLayoutParams.height = height
        }
        applyChartParams(type, valueChartType)
        val labelColor = ContextCompat.getColor(context, R.color.gray20)
        val axisLineColor = ContextCompat.getColor(context, R.color.gray50)
        // Start time of the records, or 0 when missing; x values are offsets from it.
        val startTimestamp = mRecords.getStartTime() ?: 0.0
        val decorateGesture = ChartGestureHandler(
            mChartView, startTimestamp,
            TimeRangeLabelUpdater(syncToVideo, this@DiveChartView, timeZone),
            ActivityLambda(this@DiveChartView, 0) as () -> Unit,
            ChartRangeListener(this@DiveChartView, 0)
        )

        // For video sync, start and end clock times are shown; end is start plus the last x of the
        // last range line or of the primary line.
        if (syncToVideo) {
            binding.group.visibility = View.VISIBLE
            // The start timestamp is read as epoch milliseconds, so x offsets share that unit: an
            // xMax of 600000 puts the end time ten minutes after the start.
            val startTime = DateTime(startTimestamp.toLong())
            val endOffset = if (type.isRangeSeries) lineDataSets.allLines.last().xMax else primaryLine.xMax
            val endTime = DateTime((startTimestamp + endOffset).toLong())
            val formatter = DateTimeFormat.shortTime().withZone(timeZone)
            binding.startTime.text = formatter.print(startTime)
            binding.endTime.text = formatter.print(endTime)
        }

        // The title follows the stored smoothing setting at the time of drawing.
        binding.titleText.text = context.getString(
            if (DiveUtils.isVelocitySmoothingEnabled()) R.string.smoothing_enabled_setting
            else R.string.smoothing_disable_setting
        )

        // The switch listener gets this call's secondary records, sync flag, time zone and
        // highlight mode.
        binding.smoothingSwitch.setOnCheckedChangeListener(
            SmoothingToggleListener(this, secondaryRecord, syncToVideo, timeZone, enableHighlight)
        )
        // Accessibility description built from the series label; setChartDescription can replace
        // it later.
        mChartView.contentDescription = context.getString(
            R.string.chart_content_description,
            type.getLabel(context, null)
        )

        mChartView.run {
            setPinchZoom(true)
            setScaleEnabled(scaleEnabled)
            val mIsPoolApneaEventsPage = mIsPoolApneaEventsPage
            // The x axis needs slightly more room when the chips row is visible.
            val xAxisHeight = if (mChipsView.visibility == View.VISIBLE) 32f else 30f
            // Compact, event and pool apnea events charts get small or negative offsets; value
            // charts get fixed offsets of 1, 10, 10, 10.
            val offsets = when (type) {
                is ColoredDepthSeries -> ChartOffsets(0f, 0f, 24f, xAxisHeight)
                is PoolApneaSeries -> when {
                    mIsPoolApneaEventsPage -> ChartOffsets(-16f, 0f, 0f, xAxisHeight)
                    type.isCompact ->
                        ChartOffsets(0f, 0f, 0f, 0f)
                    else -> ChartOffsets(0f, 0f, 24f, xAxisHeight)
                }
                is CompactDepthNextStopSeries, is EventsDepthSeries ->
                    ChartOffsets(0f, 0f, 0f, 0f)
                else -> {
                    if (valueChartType) ChartOffsets(1f, 10f, 10f, 10f)
                    else ChartOffsets(0f, 0f, 24f, xAxisHeight)
                }
            }
            // Extra offsets are applied in left, top, right, bottom order.
            setExtraOffsets(offsets.left, offsets.top, offsets.right, offsets.bottom)
            legend.isEnabled = false
            description.isEnabled = false
            // Taps and drags never highlight; highlighting is done only by the long-press handling
            // in onChartTouch.
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            // The spacer is hidden only for coloured depth charts.
            binding.space.visibility = if (type is ColoredDepthSeries) View.GONE else View.VISIBLE
            // Compact, event and value charts have no minimum offset; all others keep 16.
            val xMin = if (
                when (type) {
                    is PoolApneaSeries -> type.isCompact
                    is CompactDepthNextStopSeries, is EventsDepthSeries -> true
                    else -> valueChartType
                }
            ) 0f
            else 16f
            setMinOffset(xMin)

            if (
                when (type) {
                    is PoolApneaSeries -> type.isCompact
                    is CompactDepthNextStopSeries, is EventsDepthSeries -> true
                    else -> valueChartType || type is ColoredDepthSeries
                }
            ) {
                // Freeze the chartView horizontally
                setTouchEnabled(false)
                // Compact, event, value and coloured depth charts are frozen: touch is off and the
                // x axis cannot scale.
                isScaleXEnabled = false
            }

            // The combined data built by buildBaseDataSets becomes the chart's data.
            data = dataSetHolder.baseDataSets?.combinedData
            // The axis for the non-zero sets is set up on the same side that buildBaseDataSets
            // chose.
            configureAxis(
                nonZeroDataSets,
                if (valueChartType) YAxis.AxisDependency.RIGHT
                else YAxis.AxisDependency.LEFT,
                chartType
            )
            updateAlerts(type)
            val axisLeft = axisLeft
            setOnChartGestureListener(decorateGesture)
            // Vertical scaling is always off, so only the x axis can be zoomed.
            isScaleYEnabled = false

            // Limit lines are removed first so repeated calls do not stack them.
            axisLeft.removeAllLimitLines()
            configureLimitLine(type, average, primaryLine, nonZeroDataSets, axisLeft, axisLineColor)
            // The x axis uses the secondary records only when scaling is enabled.
            configureXAxis(type, valueChartType, primaryRecords, secondary, labelColor, decorateGesture)
        }
        // When refreshing, the legend shows the series itself plus the overlay, with no chip
        // positions.
        if (refreshLegend) {
            updateLegend(emptyList())
        }
    }

    /**
     * Adds a horizontal line at the given average, or at the mean of the drawn values, for the
     * series types listed below.
     */
    private fun configureLimitLine(
        type: ChartSeries,
        average: Float?,
        primaryLine: LineDataSet,
        nonZeroDataSets: ArrayList<LineDataSet>,
        axisLeft: AxisBase,
        axisLineColor: Int
    ) {
        val currentType = chartType
        // Cleared first, so series without a limit line leave no stale value for the tooltip.
        limitLineValue = null
        if (currentType is DepthFormatter || currentType is DepthNextStopSeries ||
            currentType is OxygenSeries || currentType is VolumeSeries ||
            currentType is RmvSeries || currentType is PressureSeries ||
            currentType is TemperatureSeries || currentType is HeartRateChartType ||
            currentType is ApneaSeries
        ) {
            // Range series average over every non-zero set; other series over the primary line
            // only.
            val entries = if (type.isRangeSeries) nonZeroDataSets.flatMap { it.entries } else primaryLine.entries
            val mean = (entries.sumOf { it.y.toDouble() } / entries.size).toFloat()
            // A supplied average is converted into the series' units, then negated for
            // depth-dependent series; for example an average of 18 becomes -18 to match the
            // negative plot values.
            var value = average?.let { chartType.convertValue(it) }
            if (chartType.isDepthDependent && value != null) {
                value = -value
            }
            // Without a supplied average, the mean of the drawn values is used; it already carries
            // the plot sign.
            if (value == null) {
                value = mean
            }
            limitLineValue = value
            // The line is one unit wide and drawn in the axis line colour.
            axisLeft.addLimitLine(
                LimitLine(value).apply {
                    lineWidth = 1f
                    lineColor = axisLineColor
                })
        }
    }

    /**
     * Sets the time axis range, labels and renderer, installs the touch listener and, for a
     * compared dive, zooms so both dives fit.
     */
    private fun configureXAxis(
        type: ChartSeries,
        valueChartType: Boolean,
        primaryRecords: DiveRecords,
        secondaryRecord: DiveRecords?,
        labelColor: Int,
        decorateGesture: ChartGestureHandler
    ) {
        // Records start time, or 0 when missing.
        val recordsStart = primaryRecords.getStartTime() ?: 0.0
        // A compared dive starts the axis at its own offset
        val xMin = if (chartType.dataTypes.any { it is HeartRateCompactMetric } && secondaryRecord != null) {
            (secondaryRecord.getStartTime() ?: 0.0) - recordsStart
        } else {
            0.0
        }
        // The timestamp column defaults to position 0 when the records do not name one.
        val timestampPosition = primaryRecords.getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: 0
        val lastTimestamp = primaryRecords.recordData.lastOrNull()?.getOrNull(timestampPosition)
        // The axis ends at the last record's timestamp minus the start time, or at minus the start
        // when no record has one.
        val xMax = (lastTimestamp ?: 0.0) - recordsStart

        mChartView.xAxis.run {
            // Value charts draw grid lines without labels; other charts draw labels without grid
            // lines.
            setDrawGridLines(valueChartType)
            setDrawLabels(!valueChartType)
            setDrawAxisLine(false)
            // The label count is forced: 4 for value charts, 6 otherwise.
            setLabelCount(if (valueChartType) 4 else 6, true)
            textColor = labelColor
            valueFormatter = TimeAxisValueFormatter()
            textSize = 11f
            position = XAxis.XAxisPosition.BOTTOM
            axisMinimum = xMin.toFloat()
            // Value charts end at a fixed 190; others end at the last record's offset.
            axisMaximum = if (valueChartType) 190f else xMax.toFloat()
            // The x axis is hidden for compact pool apnea, compact depth and event charts.
            isEnabled = if (type is PoolApneaSeries) {
                !type.isCompact
            } else {
                type !is CompactDepthNextStopSeries && type !is EventsDepthSeries
            }
            // Value charts use one line colour and width for the axis line and both grids, with
            // grid lines drawn over the data.
            if (valueChartType) {
                val lineColor = ContextCompat.getColor(mChartView.context, R.color.dive_chart_view_line_color)
                axisLineColor = lineColor
                gridColor = lineColor
                axisLineWidth = 1f
                gridLineWidth = 1f
                mChartView.axisRight.gridColor = lineColor
                mChartView.axisRight.gridLineWidth = 1f
                setDrawGridLinesBehindData(false)
            }
        }

        // Value charts draw against the right axis and hide the left one.
        mChartView.axisRight.isEnabled = valueChartType
        if (valueChartType) {
            mChartView.run {
                axisLeft.isEnabled = false
                setClipDataToContent(false)
            }
        }

        // Value charts get a grid renderer on the right axis transformer; others get the alert
        // marker renderer, which receives alerts only for event series with alerts enabled.
        mChartView.setXAxisRenderer(
            if (valueChartType)
                GridAxisRenderer(
                    mChartView.viewPortHandler, mChartView.xAxis, mChartView.getTransformer(
                        YAxis.AxisDependency.RIGHT
                    ), mChartView.context
                )
            else AlertMarkerRenderer(
                mChartView.context, mChartView.viewPortHandler, mChartView.xAxis,
                mChartView.getTransformer(YAxis.AxisDependency.LEFT),
                if (chartType.isEventSeries && alertsEnabled) alerts.toList() else emptyList(),
                selectedAlert, currentOverlayType != null
            )
        )
        // Every touch also goes through onChartTouch; returning false lets the chart handle the
        // event too.
        mChartView.setOnTouchListener { _, event ->
            onChartTouch(decorateGesture, mChartView, event)
            false
        }
        mChartView.invalidate()
        // A non-zero start means a compared dive shifts the axis, so the chart is zoomed and moved
        // back to x 0.
        if (xMin != 0.0) {
            // Example: xMax 1000 and xMin 200 give a scale of 800 / 1250 = 0.64.
            mChartView.zoom(((xMax - xMin) / (xMax * 1.25)).toFloat(), 1f, 0f, 0f)
            mChartView.moveViewToX(0f)
        }
    }

    /**
     * Empties the in-layout tooltip and removes the floating one together with its layout
     * listener; with no tooltip it only resets the fields.
     */
    fun clearTooltip() {
        legacyTooltipAdapter.submitList(emptyList())
        tooltipView?.let {
            // The layout listener is removed before the view, so positionTooltip is no longer
            // called for a tooltip that is gone.
            tooltipLayoutListener?.let { listener -> it.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            (it.parent as? ViewGroup)?.removeView(it)
        }
        tooltipLayoutListener = null
        tooltipView = null
    }

    /**
     * Configures the chart of the dive events page: the dive's records drawn as [series], with
     * [selectedAlert] moved to the records' own time axis.
     */
    fun setData(series: ChartSeries, detail: DiveDetail, selectedAlert: DiveAlert?) {
        // The events page requires records, and fails otherwise.
        val records = detail.recordsBlocking
            ?: throw IllegalStateException("On events page but no events to show")
        // Marks the events page, which changes margins and offsets only for pool apnea series.
        poolApneaPage = true
        val startTime = records.getStartTime()
            ?: throw IllegalStateException("No start time found for data when configuring dive events chart.")
        // The selected alert is moved to the records' time axis: an alert at 1000500 with a start
        // of 1000000 becomes 500.
        this.selectedAlert = selectedAlert?.copy(timestamp = selectedAlert.timestamp - startTime.toLong())
        // Configured as a primary series without chips, video sync or scaling, with highlighting
        // on except for open water apnea dives.
        configure(
            BaseChart(series, null),
            emptyList(),
            records,
            null,
            false,
            detail.timeZone,
            null,
            false,
            !detail.diveType.isOpenWaterApnea()
        )
    }

    /**
     * Rebuilds the alert list from the records for the given series, shifting each kept alert with
     * the records' start time.
     */
    fun updateAlerts(type: ChartSeries?) {
        // Without a start time, the current alerts stay as they are.
        val startTime = mRecords.getStartTime() ?: return

        // The old list is emptied and then replaced; records without alerts leave an empty list.
        alerts.clear()
        alerts = mRecords.alerts
            ?.asSequence()
            ?.filter { DispatchingCallback(23, type, this).invoke(it) == true }
            ?.map(AlertTimeShiftFunction(this, startTime))
            ?.toCollection(ArrayList())
            ?: ArrayList()
    }

    /**
     * Empties both highlight dot sets.
     */
    fun clearScatterHighlights() {
        // The base highlight set is found by its position in the chart's scatter data.
        var index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.highlight)
        // Entries are removed one at a time from index 0 until the base highlight set is empty.
        while (mChartView.scatterData.getDataSetByIndex(index).entryCount > 0) {
            val entry: Entry = (mChartView.scatterData.getDataSetByIndex(index) as IScatterDataSet).getEntryForIndex(0)
            mChartView.scatterData.removeEntry(entry, index)
        }
        index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.overlayHighlight)
        // The overlay highlight holds at most one entry, since setScatterEntries adds only one
        // there, so one removal empties it.
        if (mChartView.scatterData.getDataSetByIndex(index).entryCount > 0) {
            val entry: Entry = (mChartView.scatterData.getDataSetByIndex(index) as IScatterDataSet).getEntryForIndex(0)
            mChartView.scatterData.removeEntry(entry, index)
        }
    }

    /**
     * Chart helper function
     *
     * @param dataSets Data sets shown on the axis
     * @param axisDependency Right (overlays) or Left
     * @param selectedType Selected chart type
     */
    fun configureAxis(
        dataSets: ArrayList<LineDataSet>,
        axisDependency: YAxis.AxisDependency,
        selectedType: ChartSeries
    ) {
        // Grid and label colours are shared by both axes.
        val gridLineColor = ContextCompat.getColor(context, R.color.gray80)
        val labelColor = ContextCompat.getColor(context, R.color.gray20)
        // The left or right axis is styled the same way; only the range and labels differ below.
        val axis = if (axisDependency == YAxis.AxisDependency.LEFT) mChartView.axisLeft else mChartView.axisRight
        axis.apply {
            setDrawAxisLine(false)
            gridColor = gridLineColor
            gridLineWidth = 1f
            textColor = labelColor
            textSize = 11f
            minWidth = 48f
        }
        // Setting up the right axis removes the 24 extra right offset that applyOverlayType sets.
        if (axisDependency == YAxis.AxisDependency.RIGHT) mChartView.setExtraRightOffset(0f)

        // Pool apnea charts use a fixed range from the chart values of the two interval types,
        // with 4 labels and a zero line.
        if (selectedType is PoolApneaSeries) {
            axis.run {
                axisMaximum =
                    getChartValue(PoolApneaIntervalType.REST)?.toFloat() ?: 0f
                axisMinimum =
                    getChartValue(PoolApneaIntervalType.DYN)?.toFloat() ?: 0f
                setLabelCount(4, true)
                valueFormatter = PoolApneaAxisFormatter(context)
                zeroLineColor = context.getColor(R.color.gray60)
                setDrawZeroLine(true)
                zeroLineWidth = 1f
                // Compact pool apnea charts keep the axis but hide its labels.
                setDrawLabels(!selectedType.isCompact)
                isEnabled = true
            }
        } else {
            // For oxygen, zero readings become Float.MAX_VALUE so they never win the minimum:
            // entries 0, 21 and 40 give 21.
            var minimumValue = if (selectedType == OxygenSeries()) {
                // Zero readings are ignored for the minimum
                dataSets.mapNotNull { set ->
                    set.entries.minOfOrNull { if (it.y == 0f) Float.MAX_VALUE else it.y }
                }.min()
            } else {
                // Other series take the smallest set minimum, or 0 when there are no sets.
                dataSets.minOfOrNull { it.yMin } ?: 0f
            }
            // The largest set maximum, or 0 when there are no sets.
            var maximumValue = dataSets.maxOfOrNull { it.yMax } ?: 0f

            val isDepthType = selectedType is DepthNextStopSeries ||
                selectedType is ColoredDepthSeries || selectedType is DepthFormatter
            // Depth axes run from 0 down to a whole number of steps below the deepest value.
            if (isDepthType) {
                // Up to 21 labels are allowed only when scaling is on, the screen is portrait and
                // the dive is at least 30 deep.
                val step = if (scaleEnabled &&
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                    minimumValue <= -30f
                ) {
                    axisStep(abs(minimumValue), 21)
                } else if (selectedType is ColoredDepthSeries) {
                    // Coloured depth charts allow only 2 labels.
                    axisStep(abs(minimumValue), 2)
                } else {
                    axisStep(abs(minimumValue), 6)
                }
                if (step != null) {
                    // Example: a minimum of -37 with step 10 gives ceil(3.7) = 4 steps, so 5
                    // labels and an axis minimum of -40.
                    val stepCount = ceil(abs(minimumValue) / step).toInt()
                    axis.setLabelCount(stepCount + 1, true)
                    axis.axisMinimum = -(step * stepCount).toFloat()
                } else {
                    // Without a fitting step, the axis ends at the raw minimum with 4 labels.
                    axis.setLabelCount(4, true)
                    axis.axisMinimum = minimumValue
                }
            } else if (layoutParams != null) {
                val params = layoutParams
                // 7 labels are used when the height is not wrap_content, the screen is not
                // landscape and the chart is not a summary chart.
                if ((params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) &&
                    resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
                    selectedType !is SummaryDepthSeries
                ) {
                    axis.setLabelCount(7, true)
                } else {
                    // Otherwise summary charts get 2 labels and others 4.
                    axis.setLabelCount(if (selectedType is SummaryDepthSeries) 2 else 4, true)
                }
            } else {
                // Without layout params the label counts are the same: 2 for summary charts, 4
                // otherwise.
                axis.setLabelCount(if (selectedType is SummaryDepthSeries) 2 else 4, true)
            }

            // Flat data is widened by the same fraction of its value on both sides, so a flat line
            // at 0 stays at 0.
            if (minimumValue == maximumValue) {
                minimumValue -= minimumValue * 0.014285714f
                maximumValue += 0.014285714f * maximumValue
            }
            val isValueGauge = selectedType is SummaryDepthSeries
            // Summary charts always end at 0 and start at -20 when the data minimum is 0.
            if (isValueGauge) {
                if (minimumValue == 0f) {
                    minimumValue = -20f
                }
                maximumValue = 0f
            }

            if (!isDepthType) {
                // Non-depth axes get 10% padding, except tank pressure and summary charts, which
                // get none.
                val paddingFactor = if (selectedType is TankPressure || isValueGauge) 0f else 0.1f
                if (selectedType.isDepthDependent) {
                    // For depth-dependent series the minimum is below the maximum, so this padding
                    // is negative and moves the axis minimum further down.
                    val padding = paddingFactor * (minimumValue - maximumValue)
                    val axisMin = minimumValue + padding
                    // Example: min -40, max 0 and 10% padding give an axis minimum of -44.
                    axis.axisMinimum = if (isValueGauge) {
                        // Rounded away from zero to a multiple of 5
                        (Math.copySign(ceil(abs(axisMin) / 5.0), axisMin.toDouble()) * 5.0).toFloat()
                    } else {
                        axisMin
                    }
                    // Only volume or pressure series also move the maximum, by the same padding in
                    // the opposite direction.
                    axis.axisMaximum = maximumValue - (if (selectedType.isVolumeOrPressure) padding else 0f)
                } else {
                    // Example: min 10, max 30 give padding 2 and an axis maximum of 32; only
                    // volume or pressure series also lower the minimum to 8.
                    val padding = paddingFactor * (maximumValue - minimumValue)
                    axis.axisMinimum = minimumValue - (if (selectedType.isVolumeOrPressure) padding else 0f)
                    axis.axisMaximum = maximumValue + padding
                }
            } else {
                // Depth axes always end at 0, the surface.
                axis.axisMaximum = 0f
            }

            // The same visibility rule as the x axis: hidden for compact pool apnea, compact depth
            // and event charts.
            axis.isEnabled = if (selectedType is PoolApneaSeries) {
                !selectedType.isCompact
            } else {
                selectedType !is CompactDepthNextStopSeries && selectedType !is EventsDepthSeries
            }
            // The chart recalculates before the formatter is chosen, so the axis has computed its
            // label decimals before they are read below.
            mChartView.notifyDataSetChanged()

            when {
                selectedType.isDepthDependent -> {
                    // A summary chart reports entries only when some set has one.
                    val hasEntries = !isValueGauge || dataSets.any { it.entryCount != 0 }
                    // Depth-dependent values get the decimal formatter with the axis' computed
                    // decimals.
                    axis.valueFormatter = DecimalAxisFormatter(axis.mDecimals, hasEntries)
                }

                else -> {
                    // Other series take decimal places from their unit, falling back to the axis'
                    // computed decimals.
                    val decimalPlaces = selectedType.unit?.decimalPlaces(selectedType is ApneaSeries)

                    axis.valueFormatter = DefaultAxisValueFormatter(decimalPlaces ?: axis.mDecimals)
                    axis.setDecimals(decimalPlaces ?: axis.mDecimals)
                }
            }
        }
    }

    /**
     * Replaces the highlight dots: entryList goes to the left-axis highlight set and currentEntry,
     * if any, to the right-axis set.
     */
    fun setScatterEntries(entryList: ArrayList<Entry>, currentEntry: Entry?) {

        // Old dots are removed first so highlights never accumulate between touches.
        clearScatterHighlights()

        val index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.highlight)
        entryList.forEach { entry -> mChartView.scatterData.addEntry(entry, index) }

        currentEntry?.let {
            val highlightIndex = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.overlayHighlight)
            mChartView.scatterData.addEntry(it, highlightIndex)
        }
    }

    /**
     * Listens for smoothing preference updates through the application's local broadcast manager
     * while attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val broadcastFilter = IntentFilter()
        broadcastFilter.addAction("smoothingPreferenceDidUpdate")
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
            .registerReceiver(broadcastReceiver, broadcastFilter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistered from the same application-wide manager it was registered with.
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Replaces the description that showChart sets, until the next showChart call.
     */
    fun setChartDescription(contentDescription: String) {
        mChartView.contentDescription = contentDescription
    }

    /**
     * Rebuilds the legend from the shown series, the chip positions given, and the overlay.
     */
    fun updateLegend(currentLegend: List<Int>) {
        // The current series is listed first only when it does not use the time axis; duplicates
        // are removed.
        val legendTypes = buildList {
            if (!chartType.usesTimeAxis) {
                add(chartType)
            }
            // Chip positions are sorted and those outside chartTypes are skipped; for example [2,
            // 0] with three chip types lists types 0 then 2.
            addAll(currentLegend.sorted().mapNotNull { chartTypes.getOrNull(it) })
            // The overlay, when present, comes last.
            currentOverlayType?.let { add(it) }
        }.distinct()

        // Apnea sections of a velocity chart are listed first
        val legend = ArrayList<LegendData>()
        // The first apnea series among the listed types or the current series decides which
        // section entries appear.
        val velocityType = (legendTypes + chartType).firstOrNull { it is ApneaSeries } as? ApneaSeries
        if (velocityType != null) {
            val sectionLines = ArrayList<DiveMetric>()
            val splits = velocityType.items
            // Section entries are added in the fixed order descent, hang, ascent, each only when a
            // split of that type exists.
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Descent }) {
                sectionLines.add(ApneaDescentMetric(0f, 0f))
            }
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Hang }) {
                sectionLines.add(ApneaHangMetric(0f, 0f))
            }
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Ascent }) {
                sectionLines.add(ApneaAscentMetric(0f, 0f))
            }
            sectionLines.forEach { line ->
                legend.add(
                    LegendData(line.getDisplayName(context) ?: "", line.getColor(context), line.getStyledLabel(context), LineType.Stroke)
                )
            }
        }

        // Chart lines that are ChartLineDataSet instances, or null when the chart has no line
        // data.
        val lineDataSets = mChartView.lineData?.dataSets?.filterIsInstance<ChartLineDataSet>()
        // Each type gives its legend entries, or null when it has none, so mapNotNull drops it.
        val typeLegendItems = legendTypes.mapNotNull { type ->
            when (type) {
                is AlertSeries -> null
                is TankPressure -> {
                    // The tank colour and its colour name come from the first index's chip
                    // position.
                    val graphIndex = type.indexes.first().chipIndex
                    val color = ContextCompat.getColor(context, graphIndex.getColorRes())
                    val colorName = when (graphIndex) {
                        TankSensorGraphIndex.Zero, TankSensorGraphIndex.One, TankSensorGraphIndex.Four,
                        TankSensorGraphIndex.Five, TankSensorGraphIndex.Six, TankSensorGraphIndex.Eight ->
                            NuanceTextResolver.getNuanceText(context, graphIndex.getColorRes(), Nuance.Base)
                        TankSensorGraphIndex.Two, TankSensorGraphIndex.Three ->
                            NuanceTextResolver.getNuanceText(context, graphIndex.getColorRes(), Nuance.Excited)
                        TankSensorGraphIndex.Seven, TankSensorGraphIndex.Nine ->
                            NuanceTextResolver.getNuanceText(context, graphIndex.getColorRes(), Nuance.Sad)
                    }
                    listOf(LegendData(type.name, color, colorName, LineType.Stroke))
                }
                is PoolApneaSeries -> {
                    // Pool apnea gives one filled entry per distinct data type class.
                    type.dataTypes
                        .distinctBy { it::class }
                        .toMutableList()
                        .sortedWith(GasListRowRecompose(3))
                        .map { type.createLine(context, it, false, LineType.Fill) }
                        .ifEmpty { null }
                }
                is DepthFormatter, is DepthNextStopSeries, is EventsDepthSeries,
                is SummaryDepthSeries, is OxygenSeries, is HeartRateChartType,
                is TemperatureSeries, is VolumeSeries, is RmvSeries, is PressureSeries,
                is CompactDepthNextStopSeries, is ColoredDepthSeries,
                is ApneaSeries, is NextStopSeries -> {
                    // Other series list only data types that have a matching line on the chart
                    // with the same series and formatter.
                    type.dataTypes
                        .toMutableList()
                        .sortedWith(GasListRowRecompose(2))
                        .mapNotNull { line ->
                            val dataSet = lineDataSets?.firstOrNull { it.chartType == type && it.valueFormatter == line }
                            if (lineDataSets != null && dataSet != null) {
                                val isRightAxis = dataSet.axisDependency == YAxis.AxisDependency.RIGHT
                                // Stroke when any line is pool apnea or the series has a
                                // non-simple data type; otherwise fill on the left axis and stroke
                                // on the right.
                                val lineType = when {
                                    lineDataSets.any { it.chartType is PoolApneaSeries } -> LineType.Stroke
                                    dataSet.chartType.dataTypes.any { !it.isSimple } -> LineType.Stroke
                                    !isRightAxis -> LineType.Fill
                                    else -> LineType.Stroke
                                }
                                type.createLine(context, line, isRightAxis, lineType)
                            } else {
                                null
                            }
                        }
                        .ifEmpty { null }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val lineLegendItems = typeLegendItems.flatten()

        // Series off the time axis show line entries only when next-stop data exists for a depth
        // next-stop chart, when there is more than one line entry, or when apnea section entries
        // were added.
        var shownLineItems: List<LegendData>? = null
        if (!chartType.usesTimeAxis) {
            if (chartType is DepthNextStopSeries &&
                ChartEntries.hasNonZeroChartEntry(NextStopSeries(), mRecords)
            ) {
                shownLineItems = lineLegendItems
            } else if (lineLegendItems.size > 1 || legend.isNotEmpty()) {
                shownLineItems = lineLegendItems
            }
        } else {
            // Time-axis series always show their line entries.
            shownLineItems = lineLegendItems
        }
        // Section entries come before line entries in the submitted list.
        legend.addAll(shownLineItems ?: ArrayList())
        legendAdapter.submitList(legend)

        // Each legend entry becomes a text and the texts are joined with ". " for accessibility.
        val itemsDescription = legend.withIndex().joinToString(". ") { ComponentActionLambda(21).invoke(it) as CharSequence }
        val chartDescription = context.getString(R.string.chart_content_description, chartType.getShortTitle(context))
        val legendDescription = context.getString(R.string.line_graph_content_description, chartDescription)
        // The legend container reads the chart description followed by its entries.
        mLegendLayout.contentDescription = "$legendDescription. $itemsDescription"
    }

    companion object {
        /**
         * The chart's touch handling for a listener that holds the view: scrubbing highlights the
         * closest entry while the handler reports a long press, and lifting the finger clears it.
         */
        @JvmStatic
        fun handleTouch(gestureHandler: ChartGestureHandler, chart: CombinedChart, view: DiveChartView, event: MotionEvent) {
            view.onChartTouch(gestureHandler, chart, event)
        }
    }
}
