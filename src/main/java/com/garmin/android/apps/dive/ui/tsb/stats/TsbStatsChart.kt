/*
 * Shows one bar per diver in a combined chart, either pressure or depth as chosen by the chartType
 * attribute, with a tooltip list that highlightEntry fills. setModels stores the divers, rebuilds
 * the bar data from TsbSessionMonitor readings (plus, for depth, a scatter of each diver's current
 * depth), sets the axis ranges and sizes bars once the chart has a content width. Colors follow
 * each diver's uniform alert level, are faded when its status is not fresh, and are recomputed
 * through updateColors whenever data or the highlight changes. The dataset fields are shared state
 * that setModels creates and the color and highlight methods rewrite.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

import app.tsb.TsbAlertEvaluator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util5.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.logs.chart.FlexDividerDecoration
import com.garmin.android.apps.dive.ui.logs.chart.LegacyTooltipData
import com.garmin.android.apps.dive.ui.logs.chart.LegendAdapter
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.highlight.Highlight
import pridavex.SwitchTouchListener
import app.lifecycle3.dpToPx
import formatters.XAxisFormatter
import kotlin.math.ceil
import app.measurement.Measurement
import strings.stringOrDefault
import tsb.TsbSessionMonitor
import app.dive.tsbstats.AlertIconAxisRenderer
import app.dive.tsbstats.AxisFormatter
import app.dive.tsbstats.LayoutChangeHandler
import app.dive.tsbstats.LongClickHandler
import app.dive.tsbstats.ScatterSizeLayoutListener

class TsbStatsChart(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    internal val chart: CombinedChart
    @JvmField
    internal var models: List<DiverModel> = emptyList()
    /**
     * Ant ids in the same order as models, so an id's index is also its bar's x value;
     * getColorForLabel relies on that.
     */
    private var antIds: List<Long> = emptyList()
    private val tooltipAdapter by lazy { LegendAdapter(context) }
    /**
     * Starts with no ids; setModels hands it the current ids so each integer x position can be
     * labelled.
     */
    private val xAxisFormatter = XAxisFormatter().apply { antIds = emptyList() }
    internal val chartType: ChartType
    /**
     * Stays null for the depth chart; only the pressure chart installs a renderer, and setModels
     * passes it the models.
     */
    private var xAxisRenderer: AlertIconAxisRenderer? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_tsb_stats_chart, this, false)
        addView(view)

        // Each required child is looked up inside the inflated view, and construction fails at
        // once if the layout lacks it.
        val chartView = ViewBindings.findChildViewById<CombinedChart>(view, R.id.tsb_stats_chart)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tsb_stats_chart))
        val yAxisLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_stats_chart_y_axis_label)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tsb_stats_chart_y_axis_label))
        val tooltipList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tsb_stats_chart_tooltip)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tsb_stats_chart_tooltip))
        chart = chartView

        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.chart_graph_background))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TsbStatsChart)
        // The attribute value indexes ChartType.entries, so 0 is Pressure, 1 is Depth, and 0 is
        // used when the attribute is absent.
        chartType = ChartType.entries[typedArray.getInteger(R.styleable.TsbStatsChart_chartType, 0)]
        typedArray.recycle()

        chart.apply {
            // Zoom, drag and tap highlighting are all turned off; entries are highlighted only
            // through highlightEntry, driven by the touch and long-click handlers set below.
            setPinchZoom(false)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            description = null
            setNoDataText(context.getString(R.string.no_data_available_label))
            
            xAxis.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                labelRotationAngle = -90f
                textSize = 11f
                textColor = ContextCompat.getColor(context, R.color.text_color_secondary)
                position = XAxis.XAxisPosition.BOTTOM
                valueFormatter = xAxisFormatter
                // The pressure chart gets a larger label offset than the depth chart, and only it
                // uses the custom axis renderer.
                yOffset = if (chartType == ChartType.Pressure) 13f else 8f
                gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
            }
            if (chartType == ChartType.Pressure) {
                // Custom x-axis renderer used by the pressure chart
                val alertRenderer = AlertIconAxisRenderer(viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), context)
                alertRenderer.chart = this@TsbStatsChart
                xAxisRenderer = alertRenderer
                setXAxisRenderer(alertRenderer)
            }
            setExtraOffsets(0f, 0f, 0f, 12f)
            
            axisLeft.apply {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                setDrawZeroLine(true)
                setDrawLabels(true)
                gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
                axisLineWidth = 0f
                textSize = 11f
                textColor = ContextCompat.getColor(context, R.color.text_color_secondary)
                zeroLineColor = ContextCompat.getColor(context, R.color.chart_grid_color)
                // Placeholder ranges; getBarChartData replaces both bounds each time models are
                // set.
                axisMinimum =  if (chartType == ChartType.Pressure) 0f else -100f
                axisMaximum =  if (chartType == ChartType.Pressure) 3000f else 0f
                labelCount = 5
                valueFormatter = AxisFormatter(if (chartType == ChartType.Pressure) TSBChartAxisFormatter.State.Pressure else TSBChartAxisFormatter.State.Depth)
               
            }
            axisRight.isEnabled = false
            // Both handlers receive this view rather than the inner chart, so they can call
            // highlightEntry and resetHighlight here.
            setOnLongClickListener(LongClickHandler(this@TsbStatsChart, 0))
            setOnTouchListener(SwitchTouchListener(this@TsbStatsChart, 8))
        }

        yAxisLabel.text = if (chartType == ChartType.Pressure) {
            context.getString(R.string.tsb_stats_chart_pressure_y_axis_label, Measurements.Unit.Pressure.getLabel(context))
        } else {
            context.getString(R.string.tsb_stats_chart_depth_y_axis_label, Measurements.Unit.Depth.getLabel(context))
        }

        tooltipList.adapter = tooltipAdapter
        tooltipList.layoutManager = tooltipAdapter.createLayoutManager(context)
        // No item animator, so tooltip rows are swapped without change animations on each
        // submitList.
        tooltipList.itemAnimator = null

        tooltipList.addItemDecoration(FlexDividerDecoration(context))
    }

    fun setModels(models: List<DiverModel>) {
        // The renderer gets the list even when it is empty, while the stored models and ids keep
        // their earlier values in that case.
        xAxisRenderer?.models = models
        if (models.isEmpty()) {
            // Null data makes the chart show its no-data text.
            chart.data = null
            updateChartHeight()
        } else {
            this.models = models
            this.antIds = models.map { it.antId }
            xAxisFormatter.antIds = antIds
            val combinedData = CombinedData()
            combinedData.setData(getBarChartData())
            if (chartType == ChartType.Depth) {
                val scatterDataSet = getScatterData()
                // contentRect holds a current size only after layout with no layout pending;
                // otherwise the listener sets the shape size once layout completes.
                if (chart.isLaidOut && !chart.isLayoutRequested) {
                    // This equals the bar's pixel width, so each dot is as wide as its bar; e.g. a
                    // 0.2 bar width, 960 px content and 4 divers give 48.
                    scatterDataSet.scatterShapeSize = ((combinedData.barData.barWidth * chart.contentRect.width()) / this.models.size)
                } else {
                    chart.addOnLayoutChangeListener(ScatterSizeLayoutListener(this, combinedData, scatterDataSet))
                }
                combinedData.setData(ScatterData(scatterDataSet))
            }
            chart.apply {
                xAxis.setLabelCount(models.size, false)
                // With a half-unit margin on each side every bar sits centered on its integer
                // index; 3 divers give a range from -0.5 to 2.5.
                xAxis.axisMinimum = -0.5f
                xAxis.axisMaximum = (models.size - 0.5).toFloat()
                data = combinedData 
                updateChartHeight()
                invalidate()
                notifyDataSetChanged()

            }
        }
    }

    fun updateChartHeight() {
        val x = chart.layoutParams
        // Fixed 146 dp plot height plus the height of the rotated x labels, so longer names grow
        // the view instead of squeezing the plot.
        x.height = 146.dpToPx(context) + chart.xAxis.mLabelRotatedHeight
        chart.layoutParams = x
    }

    /**
     * Returns a positive depth in the preferred unit for the bottom of the depth axis, at least
     * the 20 m minimum and a multiple of 5.
     */
    private fun getAdjustedMaxDepth(): Float {
        // Add a 15% buffer when the deepest max depth would go past the 20 m minimum
        var adjustedMaxPendingDepth = false
        val maxPendingDepth = TsbSessionMonitor.pendingAlerts.values.maxOrNull() ?: 0
        // The buffer test uses the raw metric value before the 20 m floor; 18 m passes (20.7), so
        // the floored 20 becomes 23 and rounds to 25.
        if ((maxPendingDepth * 1.15) > 20.0) {
            adjustedMaxPendingDepth = true
        }
        // Values are taken as meters and converted, so the later rounding to 5 happens in the
        // user's unit; 30 m in metric gives 34.5, rounded to 35.
        var depth = Measurement(maxPendingDepth.coerceAtLeast(20), Measurements.Unit.Depth, MeasurementSystem.Metric).toPreferredSystem().number.toFloat()
        if (adjustedMaxPendingDepth) {
            depth *= 1.15f
        }
        // Round up to the next multiple of 5

        return ceil(depth / 5f) * 5f
    }

    private fun getBarChartData(): BarData {
        // Depth is drawn downwards, so the axis minimum is the negated max depth
        val maxDepth = -getAdjustedMaxDepth()
        with(chart) {
            axisLeft.axisMinimum = if (chartType == ChartType.Pressure) 0f else maxDepth
            // Depth gets a small band above zero proportional to the depth span; a 35 depth gives
            // a minimum of -35 and a maximum of about 2.88.
            axisLeft.axisMaximum = if (chartType == ChartType.Pressure) getMaxPressure() else (-maxDepth * 0.08219178f)
            val barData = when (chartType) {
                ChartType.Pressure -> {
                    // Divers with no pressure reading get a zero-height bar so every index still
                    // has an entry.
                    pressureDataSet = BarDataSet(models.mapIndexed { index, model -> BarEntry(index.toFloat(), model.pressureValue?.number?.toFloat() ?: 0f) }, "").apply {
                        setDrawValues(false)
                    }
                    // Highlight alpha 0 keeps the library from drawing its highlight overlay; the
                    // highlight is shown only through the colors from updateColors.
                    pressureDataSet!!.isHighlightEnabled = true
                    pressureDataSet!!.highLightAlpha = 0
                    maxPressureDataSet = BarDataSet(models.mapIndexed { index, model -> BarEntry(index.toFloat(), TsbSessionMonitor.getMaxPressureByAntId()[model.antId]?.number?.toFloat() ?: 0f) }, "").apply {
                        setDrawValues(false)
                    }
                    maxPressureDataSet!!.highLightAlpha = 0
                    // Max pressure is listed first so the current pressure bar, at the same x, is
                    // drawn over it.
                    BarData(listOf(maxPressureDataSet, pressureDataSet))
                }

                ChartType.Depth -> {
                    maxDepthDataSet = BarDataSet(models.mapIndexed { index, model ->
                        val maxDiverDepth = TsbSessionMonitor.pendingAlerts[model.antId]?.toFloat() ?: 0f
                        // Depth is negated so bars hang down from zero, then converted from meters
                        // to the preferred unit.
                        BarEntry(index.toFloat(), Measurement(-maxDiverDepth, Measurements.Unit.Depth, MeasurementSystem.Metric).toPreferredSystem().number.toFloat())
                    }, "").apply {
                        setDrawValues(false)
                    }
                    maxDepthDataSet!!.highLightAlpha = 0
                    BarData(listOf(maxDepthDataSet))
                }
            }
            // Runs after the datasets are assigned so the new sets get diver and max-bar colors.
            updateColors()
            if (chart.isLaidOut && !chart.isLayoutRequested) {
                // Bar width is in x units, one unit per diver across the content width, so this
                // keeps each bar 48 px wide whatever the diver count; 4 divers on 960 px give 0.2.
                barData.barWidth = ((models.size * 48) / chart.contentRect.width())
            } else {
                chart.addOnLayoutChangeListener(LayoutChangeHandler(0, barData, this@TsbStatsChart))
            }
            return barData
        }
    }

    private fun getScatterData(): ScatterDataSet {
        var entryDrawable: Drawable? = null
        // Assigned to the field so updateColors can recolor the scatter later.
        scatterDataSet = models.mapIndexed { index: Int, model: DiverModel ->
            val matchingAlert = with(TsbAlertEvaluator) { getActiveAlerts(model.antId).findUniformAlertLevel() }
            if (matchingAlert != null) {
                // mutate gives this entry its own drawable state, so tinting it does not change
                // other ic_alert drawables.
                entryDrawable = ContextCompat.getDrawable(context, R.drawable.ic_alert)?.mutate()
                // Only the Normal level is tinted; other levels keep the drawable's own color.
                if (matchingAlert == AlertLevel.Normal) {
                    entryDrawable?.setTint(ContextCompat.getColor(context, R.color.alert_normal))
                }

                BarEntry(
                    index.toFloat(),
                    -(model.convertedDepth?.number ?: 0).toFloat(),
                    entryDrawable
                )
            } else {
                BarEntry(index.toFloat(), -(model.convertedDepth?.number ?: 0).toFloat())
            }
        }.let { entries ->
            ScatterDataSet(entries, "").apply {
                setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            }
        }
        return scatterDataSet!!.apply {
            setDrawValues(false)
            // The color list is indexed by entry position, matching the diver order.
            colors = getDiverColors()
            setDrawHighlightIndicators(false)
            isHighlightEnabled = true
        }
    }


    fun highlightEntry(entry: Entry) {
        // NaN y selects the entry by x alone, and both dataset indexes are highlighted so overlaid
        // sets at that x are marked together.
        val highlights = listOf(
            Highlight(entry.x, Float.NaN, 0),
            Highlight(entry.x, Float.NaN, 1)
        )
        chart.highlightValues(highlights)

        // An x that does not map to a diver leaves the tooltip unchanged but still updates the
        // highlight colors.
        models.getOrNull(entry.x.toInt())?.let { model ->
            val tooltipData = mutableListOf<LegacyTooltipData>()
            tooltipData += LegacyTooltipData(model.getName(context), null)

            when (chartType) {
                ChartType.Pressure -> {
                    model.pressureValue?.let { mp ->
                        tooltipData += LegacyTooltipData(
                            "${
                                context.getString(R.string.tooltip_pressure_prefix)
                            } ${mp.formatWithRate(context)}",
                            null
                        )
                    }
                    // The max pressure line is added only when TsbSessionMonitor holds a max for
                    // this diver's ant id.
                    TsbSessionMonitor.getMaxPressureByAntId()[model.antId]?.let { max ->
                        tooltipData += LegacyTooltipData(
                            "${
                                context.getString(R.string.tooltip_max_pressure_prefix)
                            } ${max.formatWithRate(context)}",
                            null
                        )
                    }
                }

                ChartType.Depth -> {
                    tooltipData += LegacyTooltipData("${context.getString(R.string.tooltip_max_depth_prefix)} ${model.convertedDepth?.formatWithRate(context).stringOrDefault()}", null)
                }
            }

            tooltipAdapter.submitList(tooltipData)
        }
        // Keeps the parent from taking over the touch gesture while an entry is highlighted.
        chart.parent.requestDisallowInterceptTouchEvent(true)
        updateColors()
    }

    fun resetHighlight() {
        highlightActive = false
        // Clearing the chart highlight makes the color methods fall back to their unhighlighted
        // colors.
        chart.highlightValues(null)
        tooltipAdapter.submitList(emptyList())
        updateColors()
    }

    /**
     * Colors for the background bars (max depth or max pressure): one translucent gray for all
     * when nothing is highlighted, else a gray list with the highlighted index blended toward the
     * accent.
     */
    private fun getMaxBarColors(): List<Int> {
        val grayWithAlpha = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.ui_gray_100), 20)
        val highlighted = chart.highlighted
        if (highlighted.isNullOrEmpty()) {
            return listOf(grayWithAlpha)
        }
        val today = ContextCompat.getColor(context, R.color.ui_gray_500)
        val accent = ContextCompat.getColor(context, R.color.ui_electric_lime_600)
        val hoverColor = com.bumptech.glide.blendColors(today, accent)

        // The list has 10 slots, and the highlighted entry's x picks the one to replace.
        return MutableList(10) { grayWithAlpha }.apply {
            this[highlighted.first().x.toInt()] = hoverColor

        }
    }

    /**
     * Returns 10 colors indexed by bar position; positions without a diver get the default color.
     */
    private fun getDiverColors(): List<Int> {
        // Divers whose status is no longer fresh get a faded color
        val staleIndexes = models.withIndex()
            .filter { it.value.freshness != StatusFreshness.Fresh }
            .map { it.index }
            .toMutableList()

        // Start with default colors
        val colors = (0 until 10).map { index ->
            val alertLevel = models.getOrNull(index)?.antId?.let { antId -> with(TsbAlertEvaluator) { getActiveAlerts(antId).findUniformAlertLevel() } }
            // Critical and Info get their own alert colors; Normal and no uniform level both use
            // the default diver color.
            val colorRes = when (alertLevel) {
                null -> R.color.diver_default
                AlertLevel.Critical -> R.color.alert_emergency
                AlertLevel.Info -> R.color.alert_above_max_depth
                AlertLevel.Normal -> R.color.diver_default
            }
            ContextCompat.getColor(context, colorRes)
        }.toMutableList()

        staleIndexes.forEach { index ->
            val alertLevel = models.getOrNull(index)?.antId?.let { antId -> with(TsbAlertEvaluator) { getActiveAlerts(antId).findUniformAlertLevel() } }
            // Only stale divers with no uniform alert level are faded; an alert color stays at
            // full strength.
            alertLevel ?: run {
                val originalColor = colors[index]
                // The background at 0.75 alpha is blended into the diver color, so the bar looks
                // faded into the chart.
                val fadedNormalColor = AppHelpers.applyAlphaFactor(
                    factor = 0.75f,
                    color = ContextCompat.getColor(context, R.color.chart_graph_background)
                )
                colors[index] = com.bumptech.glide.blendColors(originalColor, fadedNormalColor)
            }
        }

        // The highlighted diver's color is blended toward the accent after fading, so a stale
        // diver still shows as selected.
        chart.highlighted?.firstOrNull()?.let { highlight ->
            val highlightIndex = highlight.x.toInt()
            val originalColor = colors[highlightIndex]
            val primaryColor = ContextCompat.getColor(context, R.color.ui_electric_lime_600)
            colors[highlightIndex] = com.bumptech.glide.blendColors(originalColor, primaryColor)
        }
        
        return colors
    }

    /**
     * Diver colors go to the per-diver sets (scatter and current pressure), highlight colors to
     * the max sets; sets not built for this chart type are null and skipped.
     */
    fun updateColors() {
        val diverColors = getDiverColors()
        scatterDataSet?.colors = diverColors
        pressureDataSet?.colors = diverColors
        getMaxBarColors().let { colors ->
            maxDepthDataSet?.colors = colors
            maxPressureDataSet?.colors = colors
        }
    }

    /**
     * Finds the diver whose display name equals the label; with no match the index is -1 and the
     * result is null.
     */
    fun getColorForLabel(formattedLabel: String): Int? {
        val index = antIds.indexOfFirst {
            TsbSessionMonitor.getDiverDisplayName(it) == formattedLabel
        }
        return getDiverColors().getOrNull(index)
    }

    var highlightActive = false
    var scatterDataSet: ScatterDataSet? = null
    var pressureDataSet: BarDataSet? = null
    var maxPressureDataSet: BarDataSet? = null
    var maxDepthDataSet: BarDataSet? = null
    var delegate: ScrollableTab? = null

    private fun getMaxPressure(): Float {
        // Takes the largest recorded max in metric and adds 30 %, so a 200 max gives 260; with no
        // readings 207.0 is used, both then converted to the preferred unit.
        val maxMetricPressure = TsbSessionMonitor.getMaxPressureByAntId().values.mapNotNull { max ->
            max?.toMetric()?.number?.toDouble()
        }.maxOrNull()?.times(1.3)
        return Measurement(maxMetricPressure ?: 207.0, Measurements.Unit.Pressure, MeasurementSystem.Metric).toPreferredSystem().number.toFloat()
    }

    companion object {
        /** The diver's alerts without the Info-level ones (the above-max-depth level of the chart's colours). */
        @JvmStatic
        fun getActiveAlerts(antId: Long) = TsbAlertEvaluator.getAlertState(antId).value.filterNot { it.alertType == AlertLevel.Info }
    }


    /**
     * Order matters: the chartType attribute integer indexes these entries.
     */
    enum class ChartType {
        Pressure, Depth
    }

    /**
     * Its State tells AxisFormatter whether the left axis shows pressure or depth values.
     */
    object TSBChartAxisFormatter {
        enum class State { Pressure, Depth }
    }
}
