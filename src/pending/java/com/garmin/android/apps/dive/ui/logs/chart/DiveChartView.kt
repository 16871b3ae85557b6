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
import android.widget.FrameLayout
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
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import app.dive.lambdas.AppBroadcastReceiver
import app.charts.formatters.TimeAxisValueFormatter
import com.garmin.android.apps.dive.ui.common.color.ColorDescriptions
import com.garmin.android.apps.dive.ui.common.color.ColorTone
import com.garmin.android.apps.dive.ui.common.compose.components.LegendItemDescriber
import com.garmin.android.apps.dive.ui.common.formatter.PoolApneaAxisFormatter
import app.chips.DisplayChip
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import app.chips.SelectItemListAdapter
import com.garmin.android.apps.dive.ui.logs.chart.tooltip.TooltipEntries
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.util.AppPreferences
import com.garmin.android.apps.dive.util.DateTimeUtils
import com.garmin.android.apps.dive.util.FenveTix
import com.garmin.android.apps.dive.util.DiveUtils
import com.garmin.android.apps.dive.util.LocaleUtils
import com.garmin.android.apps.dive.util.LocalizedListFormatter
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.util.UnitSystemUtils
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

    var chartTypes: List<DiveChartType> = emptyList()
    var chartType: DiveChartType = DiveChartType.DiveProfile()
    internal var alerts: ArrayList<DiveAlert> = ArrayList()
    private var dataHighlightEnabled = true
    private val dataSetHolder = ChartDataSets()
    private val legacyTooltipAdapter by lazy { LegendAdapter() }
    private val legendAdapter by lazy { LegendViewHolderFactory() }
    /**
     * Inflated without attaching, then added explicitly as the only child.
     */
    val binding: ScreenVariantsBinding =
        ScreenVariantsBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }
    /**
     * Resolved once, on first tooltip. A null found then is kept for the view's lifetime.
     */
    private val mActivityContainer: ViewGroup? by lazy {
        (findViewTreeViewModelStoreOwner() as? Fragment)?.view as? ViewGroup
    }
    private val broadcastReceiver = AppBroadcastReceiver(this)
    var eventCategories: List<EventCategory> = listOf(EventCategory.Alerts)
    var alertsEnabled: Boolean = true
    var decoStepsEnabled: Boolean = true

    lateinit var mRecords: DiveRecords
    private var chipsAdapter: SelectItemListAdapter? = null
    private var limitLineValue: Float? = null
    private var scaleEnabled = false
    private var highlightedEntry: Entry? = null
    private var tooltipView: ComposeView? = null
    var poolApneaPage: Boolean = false
    var selectedAlert: DiveAlert? = null
    var touchListener: (() -> Unit)? = null
    var swipeListener: ((Float, Float) -> Unit)? = null
    var currentOverlayType: DiveChartType? = null

    val mChartView: CombinedChart get() = binding.chartViewChart
    private val mChipsView: RecyclerView get() = binding.chartChips
    private val mLegend: RecyclerView get() = binding.chartViewLegend
    private val mLegacyTooltip: RecyclerView get() = binding.legacyChartViewTooltip
    private val mLegendLayout: View get() = binding.chartViewLegendLayout
    private val mIsPoolApneaEventsPage: Boolean
        get() = chartType is DiveChartType.PoolApnea && poolApneaPage
    private val mOverlayDataSet: List<LineDataSet>? get() = dataSetHolder.overlayDataSets?.populatedLines

    /**
     * Compares this view's own scaleX, not the chart's zoom level.
     */
    val canSwipeHorizontally: Boolean
        get() = mChartView.scaleX != 1f

    init {
        legacyTooltipSetup()
        activityContainerInit()
        binding.chartChips.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setChipsVisible(false)
    }

    private fun activityContainerInit() {
        mChartView.setClipHighlightsToContent(false)
        mLegend.adapter = legendAdapter
        mLegend.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mChipsView.isVisible = false
        binding.containerView.isVisible = false
        binding.smoothingSwitch.isChecked = DiveUtils.isVelocitySmoothingEnabled()
        mLegend.itemAnimator = null
    }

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

    private fun setChipsVisible(hasChips: Boolean) {
        mChipsView.isVisible = hasChips
    }

    /**
     * Handles a touch on the chart: while the gesture handler reports a long press, the entry closest to the
     * finger is highlighted and described in a tooltip; lifting the finger clears the highlight again.
     */
    private fun onChartTouch(gestureHandler: ChartGestureHandler, chart: CombinedChart, event: MotionEvent) {
        val action = event.actionMasked
        if (gestureHandler.isLongPressing && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)) {
            // Dragging is turned off while scrubbing so the chart does not pan under the finger.
            // It is turned back on when the finger lifts.
            chart.isDragEnabled = false
            val touchValues = chart.getValuesByTouchPoint(event.x, event.y, YAxis.AxisDependency.LEFT)
            val data = mChartView.data
            // Needs at least one line data set to return an entry near the touch, because minBy
            // throws on an empty list.
            val entry = data.lineData.dataSets
                .mapNotNull { it.getEntryForXValue(touchValues.x.toFloat(), touchValues.y.toFloat()) }
                .minBy { abs(it.x - touchValues.x) }
            // The tooltip is rebuilt only when the highlighted x changes. Moving vertically over
            // the same sample does nothing.
            if (entry.x != highlightedEntry?.x) {
                highlightedEntry = entry
                // Every line data set on the chart must be a DiveLineDataSet, or this cast throws.
                val lineDataSets = mChartView.lineData.dataSets.map { it as DiveLineDataSet }
                val dataSetForEntry = data.lineData.getDataSetForEntry(entry)
                val dataSetIndex = data.lineData.dataSets.indexOf(dataSetForEntry)
                mChartView.highlightValue(entry.x, dataSetIndex, 0)
                // When dataHighlightEnabled is true, the in-layout legacy list is used. Otherwise
                // a floating Compose tooltip is added to the activity container.
                if (dataHighlightEnabled) {
                    showLegacyTooltip(entry, touchValues, lineDataSets)
                } else {
                    showTooltip(entry, lineDataSets, dataSetForEntry)
                }
                // Stops a scrolling parent from taking over the gesture while the finger scrubs
                // along the chart.
                mChartView.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Lifting the finger clears every trace of the highlight: the selected entry, the tooltip
        // and the scatter circles.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            highlightedEntry = null
            chart.isDragEnabled = true
            chart.highlightValues(null)
            clearTooltip()
            clearScatterHighlights()
        }
    }

    private fun showLegacyTooltip(entry: Entry, touchValues: MPPointD, lineDataSets: List<DiveLineDataSet>) {
        var tooltipEntries: List<LegacyTooltipEntry> = lineDataSets
            .filter {
                it.axisDependency == YAxis.AxisDependency.LEFT &&
                    it.line !is BackgroundLine && it.line !is DepthBackgroundLine
            }
            .map { LegacyTooltipEntry(it.chartType, it.line, it.getEntryForXValue(entry.x, entry.y)) }

        // Priority lines are reduced to their closest entry and shown first
        val priorityEntries = tooltipEntries.filter { it.line.isPriority() }
        if (priorityEntries.isNotEmpty()) {
            tooltipEntries = tooltipEntries.filter { !it.line.isPriority() }.toMutableList().apply {
                add(0, priorityEntries.minBy { abs(it.entry.x - entry.x) })
            }
        }

        val overlayType = currentOverlayType
        // The overlay is searched with the raw touch coordinates, not the highlighted entry's x.
        val overlayEntry = if (overlayType != null && overlayType !is DiveChartType.None) {
            mOverlayDataSet
                ?.mapNotNull { it.getEntryForXValue(touchValues.x.toFloat(), touchValues.y.toFloat()) }
                ?.minBy { abs(it.x - touchValues.x) }
        } else {
            null
        }

        // Tank pressure lists only entries exactly at the highlighted x. Other charts list the
        // closest entry of each chart type.
        val closestEntries = if (chartType is DiveChartType.TankPressure) {
            tooltipEntries.filter { it.entry.x == entry.x }
        } else {
            tooltipEntries.groupBy { it.type }.values.map { closestLegacyEntry(it, entry) }
        }

        // The closest entry sets both the time label and which alerts match. closestLegacyEntry
        // throws if no entries are left.
        val closest = closestLegacyEntry(closestEntries, entry)
        val timeItem = LegacyTooltipItem(DateTimeUtils.formatElapsedTime(closest.entry.x.toLong(), true, false), null)
        val valueItems = closestEntries.map {
            // Inverted types are plotted negated, so the sign is flipped back for display.
            val value = if (!chartType.isInverted()) it.entry.y else -it.entry.y
            LegacyTooltipItem(chartType.formatValue(context, value), it.line)
        }

        val overlayText = overlayEntry?.let {
            val overlay = currentOverlayType
            val value = if (overlay != null && !overlay.isInverted()) it.y else -it.y
            overlay?.formatValue(context, value)
        }

        // Alerts match only when their timestamp equals the entry x truncated to a whole number.
        val alertItems = alerts
            .filter { it.alertType != null && it.timestamp == closest.entry.x.toLong() }
            .sortedWith(LegacyAlertComparator())
            .map { LegacyTooltipItem(it.alertType?.getString(context) ?: "", null) }

        val items = mutableListOf(timeItem)
        items.addAll(valueItems.filter { it.text.isNotEmpty() })
        if (!overlayText.isNullOrEmpty()) {
            items.add(LegacyTooltipItem(overlayText, null))
        }
        val average = limitLineValue
        // The average row appears only when scaling is enabled and a limit line value was set.
        if (scaleEnabled && average != null) {
            val value = if (!chartType.isInverted()) average else -average
            val format = context.getString(2131951877)
            items.add(LegacyTooltipItem(String.format(format, chartType.formatValue(context, value)), null))
        }
        items.addAll(alertItems)
        legacyTooltipAdapter.submitList(items)
        // Circles are drawn on every described entry, plus the overlay entry if there is one.
        setScatterEntries(ArrayList(closestEntries.map { it.entry }), overlayEntry)
    }

    private fun showTooltip(entry: Entry, lineDataSets: List<DiveLineDataSet>, dataSetForEntry: ILineDataSet?) {
        (dataSetForEntry as? LineScatterCandleRadarDataSet<*>)?.setHighlightLineExtraTopHeight(100f)

        val records = mRecords
        val primaryType = chartType
        val overlayType = currentOverlayType

        // Depth and velocity are always described, unless one of the shown charts already covers them
        val extraEntries = ArrayList<TooltipEntry>()
        if (primaryType !is DiveChartType.PoolApnea) {
            val startTime = records.startTime
            // Records are keyed by absolute time, so the chart x offset is added to startTime.
            // Without a start time, no depth or velocity rows are added.
            val dataAtTimestamp =
                if (startTime != null) records.getDataAtTimestamp(startTime + entry.x) else emptyList()
            if (dataAtTimestamp != null) {
                val types = listOf(primaryType, overlayType)
                // A depth row is added only when neither the primary nor the overlay type already
                // plots depth, so depth is never listed twice.
                if (types.none {
                        it is DiveChartType.DiveProfile || it is DiveChartType.Depth ||
                            it is DiveChartType.SummaryDepth || it is DiveChartType.SummaryApneaDepth
                    }
                ) {
                    records.getMetaDataPosition(RecordMetaData.Key.Depth)
                        ?.let { dataAtTimestamp.getOrNull(it) }
                        ?.let { depth ->
                            extraEntries.add(
                                TooltipEntry(
                                    DiveChartType.Depth(), DepthLine, Entry(entry.x, depth.toFloat()),
                                    false, false, overlayType == DiveChartType.Depth()
                                )
                            )
                        }
                }
                if (types.none { it is DiveChartType.Velocity }) {
                    // Reads the same velocity column that the smoothing switch selects for the
                    // chart.
                    val key = if (DiveUtils.isVelocitySmoothingEnabled()) RecordMetaData.Key.VelocityRollingAverage
                    else RecordMetaData.Key.Velocity
                    records.getMetaDataPosition(key)
                        ?.let { dataAtTimestamp.getOrNull(it) }
                        ?.let { velocity ->
                            extraEntries.add(
                                TooltipEntry(
                                    DiveChartType.Velocity(null), VelocityLine, Entry(entry.x, velocity.toFloat()),
                                    false, false, overlayType == DiveChartType.Velocity(null)
                                )
                            )
                        }
                }
            }
        }

        val lineEntries = lineDataSets
            .filter {
                it.axisDependency == YAxis.AxisDependency.LEFT &&
                    it.line !is BackgroundLine && it.line !is DepthBackgroundLine
            }
            .map {
                TooltipEntry(
                    it.chartType, it.line, it.getEntryForXValue(entry.x, entry.y),
                    true, true, overlayType != null && overlayType is DiveChartType.PoolApnea
                )
            }

        // For pool apnea and sensor charts with several series under the finger, only the entries
        // on the series closest in x are described.
        val seriesMatches = lineEntries.filter { tooltipEntry ->
            val type = tooltipEntry.type
            val lines = if (type is DiveChartType.PoolApnea || type is DiveChartType.SensorValues) {
                type.getLines().distinctBy { it::class }
            } else {
                emptyList()
            }
            val entryLine = tooltipEntry.line
            lines.any { line -> entryLine != null && line.javaClass == entryLine.javaClass }
        }
        var tooltipEntries: List<TooltipEntry> = lineEntries
        if (seriesMatches.size > 1) {
            val closestMatch = seriesMatches.minBy { abs(it.entry.x - entry.x) }
            tooltipEntries = lineEntries.filter { it.line == closestMatch.line }
        }

        val priorityEntries = tooltipEntries.filter { it.line?.isPriority() == true }
        if (priorityEntries.isNotEmpty()) {
            // Entries without a line are dropped here along with the priority entries. The single
            // closest priority entry is then put first.
            tooltipEntries = tooltipEntries.filter { it.line?.isPriority() == false }.toMutableList().apply {
                add(0, priorityEntries.minBy { abs(it.entry.x - entry.x) })
            }
        }

        val overlay = currentOverlayType
        // An overlay row is shown only when the highlighted entry itself belongs to an overlay
        // data set, at or after its first x.
        val overlayEntry = mOverlayDataSet
            ?.firstOrNull { it.contains(entry) }
            ?.let { dataSet ->
                if (overlay != null && overlay !is DiveChartType.None && entry.x >= dataSet.xMin) {
                    dataSet.getEntryForXValue(entry.x, entry.y)?.let {
                        TooltipEntry(
                            overlay, (dataSet as? DiveLineDataSet)?.line, it,
                            true, true, overlay !is DiveChartType.PoolApnea
                        )
                    }
                } else {
                    null
                }
            }

        val allEntries = (tooltipEntries + extraEntries + overlayEntry).filterNotNull()
        // Removes the previous tooltip so only one ComposeView tooltip is attached at a time.
        clearTooltip()
        val timeText = DateTimeUtils.formatElapsedTime(
            TooltipEntries.closestTo(allEntries, entry).entry.x.toLong(), true, false
        )
        val tooltipAlerts: List<DiveAlert> = if (chartType.supportsAlerts()) alerts else ArrayList()
        val closest = TooltipEntries.closestTo(allEntries, entry)

        val rows = allEntries
            .map { tooltipEntry ->
                val point = tooltipEntry.entry
                // Velocity is described by magnitude only. Other inverted types are plotted
                // negated, so convertible values are flipped back for display.
                if (tooltipEntry.type is DiveChartType.Velocity) {
                    tooltipEntry.copy(entry = Entry(point.x, abs(point.y)))
                } else if (tooltipEntry.isConvertible && tooltipEntry.type.isInverted()) {
                    tooltipEntry.copy(entry = Entry(point.x, -point.y))
                } else {
                    tooltipEntry
                }
            }
            .sortedWith(TooltipEntryComparator())
            .map { tooltipEntry ->
                val system = if (tooltipEntry.isConvertible) {
                    // An empty or unknown stored key falls back to the locale's unit system.
                    // Non-convertible entries are always formatted as metric.
                    val key = AppPreferences.getString("measurementSystem", true) ?: ""
                    MeasurementSystem.entries.firstOrNull { it.key == key }
                        ?: MeasurementSystem.fromUsesMetric(
                            UnitSystemUtils.usesMetric(LocaleUtils.getLocale(AppHelpers.getAppContext()))
                        )
                } else {
                    MeasurementSystem.Metric
                }
                val type = tooltipEntry.type
                val line = tooltipEntry.line
                // Pool apnea rows show the line's own label instead of a numeric value.
                val value = if (type is DiveChartType.PoolApnea) {
                    line?.getLabel(context) ?: ""
                } else {
                    type.formatValue(context, tooltipEntry.entry.y, system)
                }
                val unit = type.getUnitLabel(context)
                // Lines that map to null fall back to the chart type's label.
                val label = if (line != null) {
                    when (line) {
                        is HangLine -> context.getString(2131953116)
                        is AscentLine -> context.getString(2131951833)
                        is DescentLine -> context.getString(2131952421)
                        is VelocityLine -> context.getString(2131955711)
                        is SurfaceLine -> context.getString(2131955395)
                        is DepthLine, is DepthBackgroundLine, DepthOverlayLine, DepthMarkerLine ->
                            context.getString(2131952408)
                        is ReferenceDiveLine, is SecondaryDiveLine -> context.getString(2131953127)
                        is SensorLine, is SensorAverageLine, is SensorRangeLine -> context.getString(2131953370)
                        is BackgroundLine, is ThresholdLine, is CeilingLine, is StopLine, is GridLine, is MarkerLine -> null
                    } ?: type.getLabel(context, null)
                } else {
                    type.getLabel(context, null)
                }
                // The color name and the color resource come from the same choice, so the spoken
                // name matches the swatch.
                val colorName = if (tooltipEntry.showColor) {
                    if (tooltipEntry.useNeutralColor) {
                        ColorDescriptions.describe(context, 2131099871, ColorTone.Neutral)
                    } else {
                        line?.getColorName(context)
                    }
                } else {
                    null
                }
                val colorRes = if (tooltipEntry.showColor) {
                    if (tooltipEntry.useNeutralColor) 2131099871 else line?.getColorRes(context)
                } else {
                    null
                }
                TooltipRow(value, unit, label, colorRes, colorName)
            }

        // Alerts at the highlighted time are combined into one row per alert color
        val alertRows = tooltipAlerts
            .filter { it.timestamp == closest.entry.x.toLong() }
            .sortedWith(AlertComparator())
            .groupBy { it.alertType?.getColorRes(false) }
            .mapNotNull { (_, group) ->
                val names = group.mapNotNull { it.alertType?.getString(context) }
                LocalizedListFormatter.format(context, names)?.let { text ->
                    val colorRes = group.first().alertType?.getColorRes(false)
                    TooltipRow(text, null, null, colorRes, null)
                }
            }
        val tooltipRows = ArrayList<TooltipRow>().apply {
            addAll(rows)
            addAll(alertRows)
        }

        if (mActivityContainer == null) {
            FenveTix.w(
                "DiveChartView",
                "Activity container is missing, so tooltip will probably overlap status bar. This needs to be fixed.",
                null
            )
        }
        // Without an activity container, the tooltip is added to the root view instead.
        val container = mActivityContainer ?: rootView as ViewGroup
        val tooltip = ComposeView(context)
        tooltip.setContent { TooltipContent(timeText, tooltipRows) }
        tooltip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = UnitConversions.dpToPx(16, context)
        tooltip.setPadding(padding, 0, padding, 0)
        val rect = Rect()
        mChartView.getDrawingRect(rect)
        // Converts the chart's bounds into container coordinates so that chartTop matches the
        // space the tooltip is placed in.
        container.offsetDescendantRectToMyCoords(mChartView, rect)
        val chartTop = rect.top.toFloat()
        // Position needs the tooltip's measured size, which exists only after layout. The listener
        // stays registered and returns early once highlightedEntry has been cleared.
        tooltip.viewTreeObserver.addOnGlobalLayoutListener { positionTooltip(tooltip, chartTop) }
        container.addView(tooltip)
        tooltipView = tooltip
        setScatterEntries(ArrayList(tooltipEntries.map { it.entry }), overlayEntry?.entry)
    }

    /**
     * Places the tooltip above the chart, horizontally centered on the highlighted entry but kept inside the view.
     */
    private fun positionTooltip(tooltip: ComposeView, chartTop: Float) {
        val entry = highlightedEntry ?: return
        val pixel = mChartView.getPixelForValues(entry.x, entry.y, YAxis.AxisDependency.LEFT)
        // The tooltip's bottom sits on the chart top, clamped at 0. With chartTop 300 and height
        // 120, y is 180. With chartTop 50, y is 0.
        tooltip.y = max(0f, chartTop - tooltip.height)
        // Centered on the entry and then clamped to this view's width. With width 1000, tooltip
        // 200 and pixel 950: 850 becomes 800. With pixel 40: -60 becomes 0.
        val x = max(0, (pixel.x - tooltip.width / 2).roundToInt())
        tooltip.x = min(width - tooltip.width, x).toFloat()
    }

    /**
     * Smallest axis step that spreads [range] over [labelCount] labels, or null if none is large enough.
     */
    private fun axisStep(range: Float, labelCount: Int): Int? {
        val steps = (1..25).map { it * 10 }.toMutableList()
        val smallSteps = listOf(2, 5)
        if (labelCount <= 6) {
            steps.addAll(0, smallSteps)
        }
        // Range 42 over 6 labels needs at least 8.4, so the steps 2, 5, 10, … yield 10. Range 1300
        // over 6 labels needs 260, which exceeds every step, so the result is null.
        val minimumStep = range.toDouble() / (labelCount - 1)
        return steps.firstOrNull { it >= minimumStep } ?: smallSteps.firstOrNull { it >= minimumStep }
    }

    /**
     * On a tie the earlier entry wins. Throws on an empty list.
     */
    private fun closestLegacyEntry(entries: List<LegacyTooltipEntry>, entry: Entry): LegacyTooltipEntry =
        entries.reduce { closest, candidate ->
            if (abs(closest.entry.x - entry.x) <= abs(candidate.entry.x - entry.x)) closest else candidate
        }

    fun captureChart(width: Int, height: Int): Bitmap =
        mChartView.capture(width, height)

    fun addDataSets(
        type: DiveChartType,
        primaryLine: LineDataSet,
        overlayDataSets: ArrayList<LineDataSet>
    ) {
        // Range types are drawn from all their populated data sets in place of the single primary
        // line.
        if (type.isRange()) {
            overlayDataSets.forEach { overlay -> mChartView.lineData.addDataSet(overlay) }
        } else {
            mChartView.lineData.addDataSet(primaryLine)
        }
    }

    fun applyOverlayType(overlayType: DiveChartType?) {
        currentOverlayType = overlayType
        // The previous overlay sets are removed before new ones are built, so overlays never
        // stack.
        dataSetHolder.overlayDataSets?.populatedLines?.forEach { (mChartView.data as CombinedData).removeDataSet(it) }
        val primaryLine = mRecords
        val toAdd = if (overlayType == null) {
            dataSetHolder.overlayDataSets = null
            null
        } else {
            val dataSets = ChartDataSets.buildDataSets(
                context, primaryLine, null, overlayType, YAxis.AxisDependency.RIGHT,
                decoStepsEnabled, overlayType
            )
            // An overlay is kept only when its first data set has a non-zero entry. Only its
            // non-zero sets are added.
            dataSets.firstOrNull()?.takeIf { ChartEntries.hasNonZeroEntries(it.entries) }?.let { primary ->
                val populated = dataSets
                    .filter { ChartEntries.hasNonZeroEntries(it.entries) }
                    .let { ArrayList(it) }
                OverlayDataSets(overlayType, primary, populated).also { dataSetHolder.overlayDataSets = it }
            }
        }

        updateAlerts(overlayType)
        // The 24 right offset stays only when no overlay gets configured, because configureAxis on
        // the right axis resets it to 0.
        mChartView.axisRight.isEnabled = false
        mChartView.setExtraRightOffset(24f)

        toAdd?.let { primaryDetails ->
            val thisType = primaryDetails.type
            if (thisType != null) {
                val lines = primaryDetails.populatedLines
                configureAxis(lines, YAxis.AxisDependency.RIGHT, thisType)
                val line = primaryDetails.primaryLine
                // Data sets are drawn in the order they were added. Clearing the data, adding the
                // overlay, then re-adding the old sets puts the filled overlay first.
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
        updateLegend(chipsAdapter?.selectedItems ?: emptyList())

        mChartView.notifyDataSetChanged()
        mChartView.invalidate()
    }

    fun configure(
        primary: ChartType?,
        chips: List<ChartChip>,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        syncToVideo: Boolean,
        timeZone: DateTimeZone,
        interactionListener: ChartInteractionListener?,
        enableScaling: Boolean,
        enableHighlight: Boolean
    ) {
        // Throws IllegalStateException when there is neither a primary type nor any chip.
        check(primary != null || chips.isNotEmpty()) {
            "Can't configure a chart without any chart types."
        }

        this.chartTypes = chips.map { it.type }
        this.scaleEnabled = enableScaling

        if (primary == null) {
            if (chips.any { it.type is DiveChartType.TankPressure }) {
                check(chips.all { it.type is DiveChartType.TankPressure }) {
                    "Tank pressure chart only supports pressure chips"
                }
                // When no tank chip is selected, the first chip is shown as selected.
                val selectedChips = chips.filter { it.selected }.ifEmpty { chips.take(1) }
                val tankTypes = selectedChips.map { it.type as DiveChartType.TankPressure }
                // Selected tanks are merged into one chart type made of each chip's first sensor.
                // Label and units come from the first selected chip.
                val tankType = DiveChartType.TankPressure(
                    tankTypes.mapNotNull { it.sensors.firstOrNull() },
                    tankTypes.first().label,
                    tankTypes.first().pressureUnit,
                    tankTypes.first().pressureUnitType
                )
                val onSelectionChanged = TankChipSelectionListener(
                    this, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                    enableHighlight, interactionListener, chips
                )
                val selectedItems = chips.mapIndexedNotNull { index, chip ->
                    if (selectedChips.contains(chip)) index else null
                }
                val displayChips = chips.map { DisplayChip(14, (it.type as DiveChartType.TankPressure).label, false) }

                val adapter = SelectItemListAdapter(context, displayChips, SelectItemList.Type.MultiSelect, onSelectionChanged)
                chipsAdapter = adapter
                adapter.updateSelection(selectedItems)
                mChipsView.adapter = adapter
                setChipsVisible(true)

                showChart(
                    tankType, primaryRecords,
                    secondaryRecords, syncToVideo,
                    timeZone, selectedChips.first().average,
                    enableHighlight
                )

                updateLegend(selectedItems)
                return
            }

            val onSelectionChanged = ChipSelectionListener(
                chips, this, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                enableHighlight, interactionListener
            )
            val displayChips = chips.map { DisplayChip(14, it.type.getLabel(context, null), false) }
            val indexedChips = chips.withIndex()
            // chips is non-empty here because the check above holds with a null primary.
            val selected = indexedChips.firstOrNull { it.value.selected } ?: indexedChips.first()

            val adapter = SelectItemListAdapter(context, displayChips, SelectItemList.Type.SingleSelect, onSelectionChanged)
            chipsAdapter = adapter
            adapter.updateSelection(listOf(selected.index))
            mChipsView.adapter = adapter
            setChipsVisible(true)

            showChart(
                selected.value.type, primaryRecords,
                secondaryRecords, syncToVideo,
                timeZone, selected.value.average,
                enableHighlight
            )

            updateLegend(listOf(selected.index))
            return
        }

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

        // Returns before applyOverlayType. The current overlay is reapplied only when there are no
        // chips.
        if (chips.any()) {
            val onSelectionChanged = OverlayChipSelectionListener(
                this, primary, primaryRecords, secondaryRecords, syncToVideo, timeZone,
                enableHighlight, chips
            )
            val chipsData = chips.map { DisplayChip(14, it.type.getLabel(context, primaryType), false) }
            val selectedItems = chips.withIndex().filter { it.value.selected }.map { it.index }
            val adapter = SelectItemListAdapter(context, chipsData, SelectItemList.Type.MultiSelectDeselect, onSelectionChanged)
            chipsAdapter = adapter
            adapter.updateSelection(selectedItems)
            mChipsView.adapter = adapter
            setChipsVisible(true)
            return
        }

        setChipsVisible(false)
        // Re-adds the current overlay on top of the data that showChart just replaced.
        applyOverlayType(currentOverlayType)
    }

    private fun buildBaseDataSets(
        type: DiveChartType,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        valueChartType: Boolean
    ): BaseDataSets? {
        val axisDependency = if (valueChartType) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT
        // Any failure building data sets is logged and leaves the chart's previous data in place.
        val lineDataSets = try {
            ChartDataSets.buildDataSets(
                context, primaryRecords, secondaryRecords, type, axisDependency,
                decoStepsEnabled, currentOverlayType
            )
        } catch (e: Exception) {
            Log.e("DiveChartDataSets", "Failed to get data set: " + e.message)
            return null
        }
        val primaryLine = lineDataSets.firstOrNull() ?: return null
        val nonZeroDataSets = ArrayList(lineDataSets.filter { set -> set.entries.any { it.y != 0f } })
        // An empty primary line is accepted only for range types that have at least one non-zero
        // set.
        if (primaryLine.entries.isEmpty() && !(type.isRange() && nonZeroDataSets.isNotEmpty())) {
            return null
        }

        val highlight = ScatterDataSet(ArrayList<Entry>(), "").apply {
            isHighlightEnabled = false
            setDrawValues(false)
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            setScatterShapeSize(20f)
            setColors(listOf(ContextCompat.getColor(context, R.color.gray50)))
        }
        // A copy on the right axis, so overlay highlight circles use the overlay's scale.
        val overlayHighlight = (highlight.copy() as ScatterDataSet).apply {
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

        // Value charts mark the last recorded point
        val lastEntry = nonZeroDataSets.lastOrNull()?.entries?.lastOrNull()
        // The marker is placed only when the last non-zero entry lies at x ≥ 0.
        val lastEntryMarker = if (valueChartType && lastEntry != null && lastEntry.x >= 0f) {
            ScatterDataSet(ArrayList<Entry>(), "").apply {
                isHighlightEnabled = false
                setDrawValues(false)
                setAxisDependency(YAxis.AxisDependency.RIGHT)
                setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                setScatterShapeHoleColor(ContextCompat.getColor(context, 2131101629))
                setScatterShapeSize(30f)
                setScatterShapeHoleRadius(2f)
                setColors(listOf(ContextCompat.getColor(context, DepthMarkerLine.getColorRes(context))))
                addEntry(lastEntry)
            }
        } else {
            null
        }

        return BaseDataSets(lineDataSets, primaryLine, nonZeroDataSets, highlight, overlayHighlight, lastEntryMarker)
            .also { dataSetHolder.baseDataSets = it }
    }

    private fun computeChartHeight(type: DiveChartType, valueChartType: Boolean): Int {
        val parentHeight = layoutParams
        // A view with a fixed or match-parent height gets 0 instead of a fixed height, except for
        // value charts.
        if (parentHeight != null && parentHeight.height != ViewGroup.LayoutParams.WRAP_CONTENT && !valueChartType) {
            return 0
        }
        val heightDp = when {
            type is DiveChartType.PoolApnea -> if (type.isCompact) 129 else 240
            type is DiveChartType.SummaryDepth || type is DiveChartType.SummaryApneaDepth -> 86
            valueChartType -> 50
            else -> 240
        }
        return UnitConversions.dpToPx(heightDp, context)
    }

    private fun applyChartParams(type: DiveChartType, valueChartType: Boolean) {
        (mChartView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (mIsPoolApneaEventsPage) {
                goneTopMargin = 0
                bottomMargin = 24
            } else {
                val minimumSpacing = resources.getDimensionPixelSize(R.dimen.minimum_spacing)

                goneTopMargin = when (type) {
                    is DiveChartType.PoolApnea -> if (type.isCompact) 0 else minimumSpacing
                    is DiveChartType.SummaryDepth, is DiveChartType.SummaryApneaDepth, is DiveChartType.DepthPreview -> 0
                    else -> if (valueChartType) 0 else minimumSpacing
                }
            }
        }
    }

    fun showChart(
        type: DiveChartType,
        primaryRecords: DiveRecords,
        secondaryRecord: DiveRecords?,
        syncToVideo: Boolean,
        timeZone: DateTimeZone,
        average: Float? = null,
        enableHighlight: Boolean,
        refreshLegend: Boolean = true
    ) {
        // Without any non-zero entry the whole view is hidden and nothing else is updated.
        if (!ChartEntries.hasNonZeroChartEntry(type, primaryRecords)) {
            isVisible = false
            return
        }
        chartType = type
        // mRecords must be set before updateAlerts, since reading the lateinit property earlier
        // throws.
        mRecords = primaryRecords
        dataHighlightEnabled = enableHighlight
        updateAlerts(type)

        binding.containerView.isVisible = type is DiveChartType.Velocity
        // The secondary dive sets the x axis only when scaling is enabled. Its data sets are still
        // built.
        val secondary = secondaryRecord?.takeIf { scaleEnabled }
        val valueChartType = type is DiveChartType.ValueGauge
        val lineDataSets = buildBaseDataSets(type, primaryRecords, secondaryRecord, valueChartType) ?: return
        if (lineDataSets.lineDataSets.isEmpty()) return
        val nonZeroDataSets = lineDataSets.nonZeroDataSets
        val primaryLine = lineDataSets.primaryLine
        if (!valueChartType && primaryLine.entries.isEmpty() && (!type.isRange() || nonZeroDataSets.isEmpty())) {
            return
        }
        val height = computeChartHeight(type, valueChartType)
        mChartView.updateLayoutParams {
            this@updateLayoutParams.height = height
        }
        applyChartParams(type, valueChartType)
        val labelColor = ContextCompat.getColor(context, R.color.gray20)
        val axisLineColor = ContextCompat.getColor(context, R.color.gray50)
        val startTimestamp = mRecords.startTime ?: 0.0
        val decorateGesture = ChartGestureHandler(
            mChartView, startTimestamp,
            ChartTimeLabelListener(syncToVideo, this@DiveChartView, timeZone),
            ChartRangeListener(this@DiveChartView),
            SmoothingToggleListener(this@DiveChartView)
        )

        if (syncToVideo) {
            binding.group.visibility = View.VISIBLE
            // startTime is epoch milliseconds, as Joda's DateTime(long) expects, so chart x values
            // are millisecond offsets from it.
            val startTime = DateTime(startTimestamp.toLong())
            val endOffset = if (type.isRange()) lineDataSets.lineDataSets.last().xMax else primaryLine.xMax
            val endTime = DateTime((startTimestamp + endOffset).toLong())
            val formatter = DateTimeFormat.shortTime().withZone(timeZone)
            binding.startText.text = formatter.print(startTime)
            binding.endText.text = formatter.print(endTime)
        }

        binding.titleText.text = context.getString(
            if (DiveUtils.isVelocitySmoothingEnabled()) R.string.smoothing_enabled_setting
            else R.string.smoothing_disable_setting
        )

        binding.smoothingSwitch.setOnCheckedChangeListener(
            SelectionListener(this, secondaryRecord, syncToVideo, timeZone, enableHighlight)
        )
        mChartView.contentDescription = context.getString(
            R.string.chart_content_description,
            type.getLabel(context, null)
        )

        mChartView.run {
            setPinchZoom(true)
            setScaleEnabled(scaleEnabled)
            val mIsPoolApneaEventsPage = mIsPoolApneaEventsPage
            val xAxisHeight = if (mChipsView.visibility == View.VISIBLE) 32f else 30f
            val offsets = when (type) {
                is DiveChartType.DepthPreview -> ChartOffsets(0f, 0f, 24f, xAxisHeight)
                is DiveChartType.PoolApnea -> when {
                    mIsPoolApneaEventsPage -> ChartOffsets(-16f, 0f, 0f, xAxisHeight)
                    type.isCompact ->
                        ChartOffsets(0f, 0f, 0f, 0f)
                    else -> ChartOffsets(0f, 0f, 24f, xAxisHeight)
                }
                is DiveChartType.SummaryDepth, is DiveChartType.SummaryApneaDepth ->
                    ChartOffsets(0f, 0f, 0f, 0f)
                else -> {
                    if (valueChartType) ChartOffsets(1f, 10f, 10f, 10f)
                    else ChartOffsets(0f, 0f, 24f, xAxisHeight)
                }
            }
            setExtraOffsets(offsets.left, offsets.top, offsets.right, offsets.bottom)
            legend.isEnabled = false
            description.isEnabled = false
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            binding.space.visibility = if (type is DiveChartType.DepthPreview) View.GONE else View.VISIBLE
            val xMin = if (
                when (type) {
                    is DiveChartType.PoolApnea -> type.isCompact
                    is DiveChartType.SummaryDepth, is DiveChartType.SummaryApneaDepth -> true
                    else -> valueChartType
                }
            ) 0f
            else 16f
            setMinOffset(xMin)

            // Compact, summary, value and preview charts take no touch input and cannot be zoomed
            // horizontally.
            if (
                when (type) {
                    is DiveChartType.PoolApnea -> type.isCompact
                    is DiveChartType.SummaryDepth, is DiveChartType.SummaryApneaDepth -> true
                    else -> valueChartType || type is DiveChartType.DepthPreview
                }
            ) {
                // Freeze the chartView horizontally
                setTouchEnabled(false)
                isScaleXEnabled = false
            }

            // Data must be in place before the axes are configured, since configureAxis reads the
            // data sets and notifies the chart.
            data = dataSetHolder.baseDataSets?.combinedData
            configureAxis(
                nonZeroDataSets,
                if (valueChartType) YAxis.AxisDependency.RIGHT
                else YAxis.AxisDependency.LEFT,
                chartType
            )
            updateAlerts(type)
            val axisLeft = axisLeft
            setOnChartGestureListener(decorateGesture)
            isScaleYEnabled = false

            // Removing old limit lines keeps repeated showChart calls from stacking them.
            axisLeft.removeAllLimitLines()
            configureLimitLine(type, average, primaryLine, nonZeroDataSets, axisLeft, axisLineColor)
            configureXAxis(type, valueChartType, primaryRecords, secondary, labelColor, decorateGesture)
        }
        if (refreshLegend) {
            updateLegend(emptyList())
        }
    }

    private fun configureLimitLine(
        type: DiveChartType,
        average: Float?,
        primaryLine: LineDataSet,
        nonZeroDataSets: ArrayList<LineDataSet>,
        axisLeft: AxisBase,
        axisLineColor: Int
    ) {
        val currentType = chartType
        if (currentType is DiveChartType.Depth || currentType is DiveChartType.DiveProfile ||
            currentType is DiveChartType.SensorValues || currentType is DiveChartType.Sac ||
            currentType is DiveChartType.N2Loading || currentType is DiveChartType.Cns ||
            currentType is DiveChartType.Temperature || currentType is DiveChartType.HeartRate ||
            currentType is DiveChartType.Velocity
        ) {
            val entries = if (type.isRange()) nonZeroDataSets.flatMap { it.entries } else primaryLine.entries
            // Mean of the plotted values: -10, -20 and -30 give -20. A supplied average replaces
            // it after conversion, negated for inverted types.
            val mean = (entries.sumOf { it.y.toDouble() } / entries.size).toFloat()
            var value = average?.let { chartType.convertValue(it) }
            if (chartType.isInverted() && value != null) {
                value = -value
            }
            if (value == null) {
                value = mean
            }
            // Kept for the average row of the legacy tooltip.
            limitLineValue = value
            axisLeft.addLimitLine(
                LimitLine(value).apply {
                    lineWidth = 1f
                    lineColor = axisLineColor
                })
        }
    }

    private fun configureXAxis(
        type: DiveChartType,
        valueChartType: Boolean,
        primaryRecords: DiveRecords,
        secondaryRecord: DiveRecords?,
        labelColor: Int,
        decorateGesture: ChartGestureHandler
    ) {
        val recordsStart = primaryRecords.startTime ?: 0.0
        // A compared dive starts the axis at its own offset
        val xMin = if (chartType.getLines().any { it is SecondaryDiveLine } && secondaryRecord != null) {
            (secondaryRecord.startTime ?: 0.0) - recordsStart
        } else {
            0.0
        }
        // Without a timestamp column, column 0 of the last record is used.
        val timestampPosition = primaryRecords.getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: 0
        val lastTimestamp = primaryRecords.recordData.lastOrNull()?.getOrNull(timestampPosition)
        val xMax = (lastTimestamp ?: 0.0) - recordsStart

        mChartView.xAxis.run {
            setDrawGridLines(valueChartType)
            setDrawLabels(!valueChartType)
            setDrawAxisLine(false)
            setLabelCount(if (valueChartType) 4 else 6, true)
            textColor = labelColor
            valueFormatter = TimeAxisValueFormatter()
            textSize = 11f
            position = XAxis.XAxisPosition.BOTTOM
            axisMinimum = xMin.toFloat()
            // Value charts use a fixed x range ending at 190.
            axisMaximum = if (valueChartType) 190f else xMax.toFloat()
            isEnabled = if (type is DiveChartType.PoolApnea) {
                !type.isCompact
            } else {
                type !is DiveChartType.SummaryDepth && type !is DiveChartType.SummaryApneaDepth
            }
            if (valueChartType) {
                val lineColor = ContextCompat.getColor(mChartView.context, 2131100045)
                axisLineColor = lineColor
                gridColor = lineColor
                axisLineWidth = 1f
                gridLineWidth = 1f
                mChartView.axisRight.gridColor = lineColor
                mChartView.axisRight.gridLineWidth = 1f
                setDrawGridLinesBehindData(false)
            }
        }

        mChartView.axisRight.isEnabled = valueChartType
        if (valueChartType) {
            mChartView.run {
                axisLeft.isEnabled = false
                setClipDataToContent(false)
            }
        }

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
                if (chartType.supportsAlerts() && alertsEnabled) alerts.toList() else emptyList(),
                selectedAlert, currentOverlayType != null
            )
        )
        // Returns false so the chart still handles the event for its own gestures.
        mChartView.setOnTouchListener { _, event ->
            onChartTouch(decorateGesture, mChartView, event)
            false
        }
        mChartView.invalidate()
        if (xMin != 0.0) {
            // Zooms so the compared range fits. With xMax 1000 and xMin -200, the factor is 1200 /
            // 1250 = 0.96. The view is then moved to x = 0.
            mChartView.zoom(((xMax - xMin) / (xMax * 1.25)).toFloat(), 1f, 0f, 0f)
            mChartView.moveViewToX(0f)
        }
    }

    fun clearTooltip() {
        legacyTooltipAdapter.submitList(emptyList())
        tooltipView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        tooltipView = null
    }

    fun updateAlerts(type: DiveChartType?) {
        // Without a start time, the previous alerts are kept.
        val startTime = mRecords.startTime ?: return

        alerts.clear()
        alerts = mRecords.alerts
            ?.asSequence()
            ?.filter(AlertVisibilityFilter(type, this))
            ?.map(AlertTimeOffset(this, startTime))
            ?.toCollection(ArrayList())
            ?: ArrayList()
    }

    /**
     * Requires both highlight scatter sets to be part of the chart's scatter data. The main
     * highlight set is emptied with a loop because it can hold one circle per shown line. The
     * overlay set is cleared with a single removal because setScatterEntries adds at most one
     * entry to it.
     */
    fun clearScatterHighlights() {
        var index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.highlightScatter)
        while (mChartView.scatterData.getDataSetByIndex(index).entryCount > 0) {
            val entry: Entry = (mChartView.scatterData.getDataSetByIndex(index) as IScatterDataSet).getEntryForIndex(0)
            mChartView.scatterData.removeEntry(entry, index)
        }
        index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.overlayHighlightScatter)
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
        selectedType: DiveChartType
    ) {
        val gridLineColor = ContextCompat.getColor(context, R.color.gray80)
        val labelColor = ContextCompat.getColor(context, R.color.gray20)
        val axis = if (axisDependency == YAxis.AxisDependency.LEFT) mChartView.axisLeft else mChartView.axisRight
        axis.apply {
            setDrawAxisLine(false)
            gridColor = gridLineColor
            gridLineWidth = 1f
            textColor = labelColor
            textSize = 11f
            minWidth = 48f
        }
        if (axisDependency == YAxis.AxisDependency.RIGHT) mChartView.setExtraRightOffset(0f)

        if (selectedType is DiveChartType.PoolApnea) {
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
                setDrawLabels(!selectedType.isCompact)
                isEnabled = true
            }
        } else {
            var minimumValue = if (selectedType == DiveChartType.SensorValues(false)) {
                // Zero readings are ignored for the minimum
                dataSets.mapNotNull { set ->
                    set.entries.minOfOrNull { if (it.y == 0f) Float.MAX_VALUE else it.y }
                }.min()
            } else {
                dataSets.minOfOrNull { it.yMin } ?: 0f
            }
            var maximumValue = dataSets.maxOfOrNull { it.yMax } ?: 0f

            val isDepthType = selectedType is DiveChartType.DiveProfile ||
                selectedType is DiveChartType.DepthPreview || selectedType is DiveChartType.Depth
            if (isDepthType) {
                // With 21 labels there are no 2 or 5 steps. Minimum -250 gives 12.5 → step 20 → 13
                // steps → axis minimum -260. With 6 labels the same depth gives step 50 → 5 steps
                // → axis minimum -250.
                val step = if (scaleEnabled &&
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                    minimumValue <= -30f
                ) {
                    axisStep(abs(minimumValue), 21)
                } else if (selectedType is DiveChartType.DepthPreview) {
                    // Two labels make the minimum step the full range, so -42 gives a single step
                    // of 50 and an axis from -50 to 0.
                    axisStep(abs(minimumValue), 2)
                } else {
                    axisStep(abs(minimumValue), 6)
                }
                if (step != null) {
                    // Rounds the deepest value to a whole number of steps. Minimum -42 with step
                    // 10 gives 5 steps, 6 labels and an axis minimum of -50.
                    val stepCount = ceil(abs(minimumValue) / step).toInt()
                    axis.setLabelCount(stepCount + 1, true)
                    axis.axisMinimum = -(step * stepCount).toFloat()
                } else {
                    axis.setLabelCount(4, true)
                    axis.axisMinimum = minimumValue
                }
            } else if (layoutParams != null) {
                val params = layoutParams
                if ((params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) &&
                    resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
                    selectedType !is DiveChartType.ValueGauge
                ) {
                    axis.setLabelCount(7, true)
                } else {
                    axis.setLabelCount(if (selectedType is DiveChartType.ValueGauge) 2 else 4, true)
                }
            } else {
                axis.setLabelCount(if (selectedType is DiveChartType.ValueGauge) 2 else 4, true)
            }

            if (minimumValue == maximumValue) {
                // A flat series gets a range of ±1/70 of its value: 20 becomes 19.71 to 20.29. A
                // flat series at 0 keeps a zero-height range.
                minimumValue -= minimumValue * 0.014285714f
                maximumValue += 0.014285714f * maximumValue
            }
            val isValueGauge = selectedType is DiveChartType.ValueGauge
            if (isValueGauge) {
                if (minimumValue == 0f) {
                    minimumValue = -20f
                }
                maximumValue = 0f
            }

            if (!isDepthType) {
                val paddingFactor = if (selectedType is DiveChartType.TankPressure || isValueGauge) 0f else 0.1f
                if (selectedType.isInverted()) {
                    // For inverted types padding is negative. With min -40 and max -10, padding is
                    // -3, the axis minimum is -43, and a padded type's maximum becomes -7.
                    val padding = paddingFactor * (minimumValue - maximumValue)
                    val axisMin = minimumValue + padding
                    axis.axisMinimum = if (isValueGauge) {
                        // Rounded away from zero to a multiple of 5
                        (Math.copySign(ceil(abs(axisMin) / 5.0), axisMin.toDouble()) * 5.0).toFloat()
                    } else {
                        axisMin
                    }
                    axis.axisMaximum = maximumValue - (if (selectedType.isPadded()) padding else 0f)
                } else {
                    // With min 10 and max 30, padding is 2. The axis maximum becomes 32, and the
                    // minimum becomes 8 only for padded types.
                    val padding = paddingFactor * (maximumValue - minimumValue)
                    axis.axisMinimum = minimumValue - (if (selectedType.isPadded()) padding else 0f)
                    axis.axisMaximum = maximumValue + padding
                }
            } else {
                axis.axisMaximum = 0f
            }

            axis.isEnabled = if (selectedType is DiveChartType.PoolApnea) {
                !selectedType.isCompact
            } else {
                selectedType !is DiveChartType.SummaryDepth && selectedType !is DiveChartType.SummaryApneaDepth
            }
            // The chart is notified first so that axis.mDecimals reflects the new axis range
            // before the formatters below read it.
            mChartView.notifyDataSetChanged()

            when {
                selectedType.isInverted() -> {
                    val hasEntries = !isValueGauge || dataSets.any { it.entryCount != 0 }
                    axis.valueFormatter = DecimalAxisFormatter(axis.mDecimals, hasEntries)
                }

                else -> {
                    val decimalPlaces = selectedType.getUnit()?.decimalPlaces(selectedType is DiveChartType.Velocity)

                    axis.valueFormatter = DefaultAxisValueFormatter(decimalPlaces ?: axis.mDecimals)
                    axis.setDecimals(decimalPlaces ?: axis.mDecimals)
                }
            }
        }
    }

    /**
     * Replaces the highlight circles rather than adding to them.
     */
    fun setScatterEntries(entryList: ArrayList<Entry>, currentEntry: Entry?) {

        clearScatterHighlights()

        val index = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.highlightScatter)
        entryList.forEach { entry -> mChartView.scatterData.addEntry(entry, index) }

        currentEntry?.let {
            val highlightIndex = mChartView.scatterData.getIndexOfDataSet(dataSetHolder.baseDataSets?.overlayHighlightScatter)
            mChartView.scatterData.addEntry(it, highlightIndex)
        }
    }

    /**
     * The receiver is registered only while attached, under the app context, and unregistered on
     * detach.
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
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).unregisterReceiver(broadcastReceiver)
    }

    fun setChartDescription(contentDescription: String) {
        mChartView.contentDescription = contentDescription
    }

    /**
     * currentLegend holds chip indices into chartTypes. Out-of-range indices are ignored and
     * repeated types are listed once.
     */
    fun updateLegend(currentLegend: List<Int>) {
        val legendTypes = buildList {
            if (!chartType.showsLinesInLegend()) {
                add(chartType)
            }
            addAll(currentLegend.sorted().mapNotNull { chartTypes.getOrNull(it) })
            currentOverlayType?.let { add(it) }
        }.distinct()

        // Apnea sections of a velocity chart are listed first
        val legend = ArrayList<LegendItem>()
        // chartType is included even when it is not among the legend types.
        val velocityType = (legendTypes + chartType).firstOrNull { it is DiveChartType.Velocity } as? DiveChartType.Velocity
        if (velocityType != null) {
            val sectionLines = ArrayList<ChartLine>()
            val splits = velocityType.splits
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Descent }) {
                sectionLines.add(DescentLine(0f, 0f))
            }
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Hang }) {
                sectionLines.add(HangLine(0f, 0f))
            }
            if (splits != null && splits.any { it.sectionType == ApneaSectionType.Ascent }) {
                sectionLines.add(AscentLine(0f, 0f))
            }
            sectionLines.forEach { line ->
                legend.add(
                    LegendItem(line.getLabel(context) ?: "", line.getColor(context), line.getColorName(context), LineType.Stroke)
                )
            }
        }

        val lineDataSets = mChartView.lineData?.dataSets?.filterIsInstance<DiveLineDataSet>()
        val typeLegendItems = legendTypes.mapNotNull { type ->
            when (type) {
                is DiveChartType.None -> null
                is DiveChartType.TankPressure -> {
                    // Uses the first sensor's graph index, so a tank type needs at least one
                    // sensor.
                    val graphIndex = type.sensors.first().graphIndex
                    val color = ContextCompat.getColor(context, graphIndex.getColorRes())
                    val colorName = when (graphIndex) {
                        TankSensorGraphIndex.Zero, TankSensorGraphIndex.One, TankSensorGraphIndex.Four,
                        TankSensorGraphIndex.Five, TankSensorGraphIndex.Six, TankSensorGraphIndex.Eight ->
                            ColorDescriptions.describe(context, graphIndex.getColorNameRes(), ColorTone.Neutral)
                        TankSensorGraphIndex.Two, TankSensorGraphIndex.Three ->
                            ColorDescriptions.describe(context, graphIndex.getColorNameRes(), ColorTone.Dark)
                        TankSensorGraphIndex.Seven, TankSensorGraphIndex.Nine ->
                            ColorDescriptions.describe(context, graphIndex.getColorNameRes(), ColorTone.Light)
                    }
                    listOf(LegendItem(type.label, color, colorName, LineType.Stroke))
                }
                is DiveChartType.PoolApnea -> {
                    type.getLines()
                        .distinctBy { it::class }
                        .toMutableList()
                        .sortedWith(PoolApneaLineComparator())
                        .map { type.getLegendItem(context, it, false, LineType.Fill) }
                        .ifEmpty { null }
                }
                is DiveChartType.Depth, is DiveChartType.DiveProfile, is DiveChartType.SummaryApneaDepth,
                is DiveChartType.ValueGauge, is DiveChartType.SensorValues, is DiveChartType.HeartRate,
                is DiveChartType.Temperature, is DiveChartType.Cns, is DiveChartType.N2Loading,
                is DiveChartType.SummaryDepth, is DiveChartType.DepthPreview, is DiveChartType.Sac,
                is DiveChartType.Velocity, is DiveChartType.ProfileDetails -> {
                    type.getLines()
                        .toMutableList()
                        .sortedWith(ChartLineComparator())
                        .mapNotNull { line ->
                            val dataSet = lineDataSets?.firstOrNull { it.chartType == type && it.line == line }
                            if (lineDataSets != null && dataSet != null) {
                                val isRightAxis = dataSet.axisDependency == YAxis.AxisDependency.RIGHT
                                val lineType = when {
                                    lineDataSets.any { it.chartType is DiveChartType.PoolApnea } -> LineType.Stroke
                                    dataSet.chartType.getLines().any { !it.isFillable() } -> LineType.Stroke
                                    !isRightAxis -> LineType.Fill
                                    else -> LineType.Stroke
                                }
                                type.getLegendItem(context, line, isRightAxis, lineType)
                            } else {
                                null
                            }
                        }
                        .ifEmpty { null }
                }
            }
        }
        val lineLegendItems = typeLegendItems.flatten()

        var shownLineItems: List<LegendItem>? = null
        // Types that hide lines in the legend still list them when the profile has detail data,
        // when there is more than one line item, or when velocity sections are present.
        if (!chartType.showsLinesInLegend()) {
            if (chartType is DiveChartType.DiveProfile &&
                ChartEntries.hasNonZeroChartEntry(DiveChartType.ProfileDetails(), mRecords)
            ) {
                shownLineItems = lineLegendItems
            } else if (lineLegendItems.size > 1 || legend.isNotEmpty()) {
                shownLineItems = lineLegendItems
            }
        } else {
            shownLineItems = lineLegendItems
        }
        legend.addAll(shownLineItems ?: ArrayList())
        legendAdapter.submitList(legend)

        // The spoken legend joins each item's description after the chart description.
        val itemsDescription = legend.withIndex().joinToString(". ", transform = LegendItemDescriber())
        val chartDescription = context.getString(R.string.chart_content_description, chartType.getAccessibilityName(context))
        val legendDescription = context.getString(R.string.line_graph_content_description, chartDescription)
        mLegendLayout.contentDescription = "$legendDescription. $itemsDescription"
    }
}
