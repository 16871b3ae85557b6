/*
 * A constraint-layout row that shows dive charts with a stats strip holding a current and an
 * average value, a title, a help button and a privacy indicator. Callers bind it in one of two
 * ways: bindState binds a single chart against a timeline state, and bindFiltered binds every
 * chart that has data in a dive detail state. Both first hide the row when no chart has a non-zero
 * entry, then configure the embedded chart view and finish in bindItem. bindItem fills the labels
 * and the accessibility description. When a header is shown, it also wires taps to open a
 * landscape full-screen activity built by createFullScreenIntent.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import accessibility.DialogFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.DiveLogTimelineRowBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.MiniDiveData
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.NumberFormat
import views.onClick
import app.dive.DiveMetricSource
import app.dive.util3.DiveUtil
import views.visible

class FenveTixTimelineRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    var didNavigateListener: (() -> Unit)? = null

    /**
     * Inflated and attached to this view at construction, so every child view in the binding
     * exists before any bind call.
     */
    private val binding = DiveLogTimelineRowBinding.inflate(LayoutInflater.from(context), this, true)

    private val mItemChart get() = binding.fenveTixTimelineItemChart

    init {
        // Takes full width and sizes its height to its content, using LinearLayout params, so the
        // row expects a LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The items and both separators always change together, so separators never show without
     * values.
     */
    private fun setStatsVisible(visible: Boolean) {
        val stats = binding.stats
        stats.overlinedStatsItemsLinearLayout.visible = visible
        stats.overlinedStatsItemsLeftSeparator.visible = visible
        stats.overlinedStatsItemsRightSeparator.visible = visible
    }

    /**
     * The indices are matched to availableCharts by position. ApneaSeries entries always get
     * null, and a missing or short index list gives null too.
     */
    fun createFullScreenIntent(
        charts: List<ChartSeries>,
        availableCharts: List<ChartSeries>,
        availableIndices: List<Float?>?,
        dive: DiveDetail,
        diveId: Long?,
        diveData: MiniDiveData?,
    ) = LandscapeChartIntents.createLandscapeIntent(
        context,
        (availableCharts.toTypedArray()),
        charts.toTypedArray(),
        dive,
        diveId,
        availableCharts.mapIndexed { index, it -> if (it is ApneaSeries) null else availableIndices?.getOrNull(index) }
            .toTypedArray(),
        diveData,
    )

    /**
     * Bind a single chart to the timeline state.
     */
    fun bindState(
        chart: ChartSeries,
        legStartIndex: Float?,
        legEndIndex: Float?,
        legDurationInSeconds: Long?,
        timelineState: DiveMetricSource,
        pausePressed: Boolean,
        showStats: Boolean,
        showHeader: Boolean,
        minuteFraction: Float?,
        hideChart: Boolean
    ) {
        // A null records value throws before any view changes, leaving the row as an earlier bind
        // left it.
        val records = timelineState.records ?: throw Exception("Records not found")

        // A chart with no non-zero entry hides the whole row and skips all further binding.
        // Otherwise the row is made visible again, because an earlier bind of the same row may
        // have hidden it.
        val hasEntries = ChartEntries.hasNonZeroChartEntry(chart, records)
        if (hasEntries.not()) {
            visible = false
            return
        }
        visible = true

        setStatsVisible(showStats)

        // Only an ApneaRecordsState yields mini dive data. For any other state diveData is null,
        // and whether it is present goes as the first argument to getAvailableSeries.
        val diveData = (timelineState as? ApneaRecordsState)?.let {
            MiniDiveData(it.apneaDive, it.filteredRecords)
        }
        // Next-stop series are always kept, alert series only under the condition below, and every
        // other series is dropped.
        val charts = chart.getAvailableSeries(
            diveData != null,
            records,
            null
        ).filter { item ->
            when (item) {
                is AlertSeries -> {
                    // With mini dive data, only the mini dive's alerts count, so an apnea dive
                    // whose main records have alerts but whose mini records have none drops its
                    // alert series. Without mini dive data, the main records decide.
                    diveData?.miniDive?.records?.alerts.isNullOrEmpty()
                        .not() || (diveData == null && records.alerts.isNullOrEmpty().not())
                }
                is NextStopSeries, is AlertSeries -> true
                else -> false
            }
        }

        // Every kept series becomes a selected chip with no minute fraction.
        val allCharts = ArrayList<ChartChip>()

        charts.forEach { chart ->
            allCharts.add(ChartChip(chart, true, null))
        }

        // The final flag is true only for non-apnea dives whose chart is not a
        // DepthNextStopSeries.
        mItemChart.configure(
            BaseChart(chart, minuteFraction),
            allCharts, records, null,
            pausePressed,
            (timelineState.data as DiveDetail).timeZone,
            null,
            false,
            !((timelineState.data as DiveDetail).diveType.isAnyApnea()) && chart !is DepthNextStopSeries
        )

        // Single-element lists make index 0 of each list belong to the given chart. A null
        // minuteFraction becomes a null list rather than a list holding null.
        bindItem(
            listOf(chart),
            listOf(chart),
            listOf(legStartIndex),
            listOf(legEndIndex),
            timelineState.data as DiveDetail,
            legDurationInSeconds,
            pausePressed = pausePressed,
            mMiniDiveData = diveData,
            showStats = showStats,
            showHeader = showHeader,
            minuteFraction?.let { listOf(it) },
            hideChart
        )
    }

    /**
     * Bind the charts that have entries to the dive detail state.
     */
    fun bindFiltered(
        availableCharts: List<ChartSeries>,
        legStartIndices: List<Float?>,
        legEndIndices: List<Float?>,
        legDurationInSeconds: Long?,
        diveState: DiveDetailState,
        minuteFractions: List<Float?>?
    ) {
        // The cast throws unless the state's data is a DiveDetail, and null blocking records throw
        // before any view changes.
        val diveDetail = diveState.data as DiveDetail
        val records = diveDetail.recordsBlocking ?: throw Exception("Records not found")

        // Filter list of charts to only those with entries and keep their indices.
        val filteredCharts = ArrayList<ChartSeries>()
        val filteredIndices = ArrayList<Float?>()
        val filteredLegEndIndices = ArrayList<Float?>()
        // Stays null when no fractions were given, so the consumer, the chips and bindItem all see
        // null rather than an empty list.
        val filteredMinuteFractions = minuteFractions?.let { ArrayList<Float?>() }
        // Keeps charts, start values, end values and minute fractions aligned by position. Both
        // index lists must be at least as long as availableCharts, or indexing throws.
        availableCharts.forEachIndexed { index, chart ->
            if (ChartEntries.hasNonZeroChartEntry(chart, records)) {
                filteredCharts.add(chart)
                filteredIndices.add(legStartIndices[index])
                filteredLegEndIndices.add(legEndIndices[index])
                // Unlike the two index lists, a short fraction list adds null instead of throwing.
                // Take three charts where only the first and third have entries, with fractions
                // [0.5, null]. Positions 0 and 2 are read, giving [0.5, null], because position 2
                // is past the end.
                filteredMinuteFractions?.add(minuteFractions?.getOrNull(index))
            }
        }

        // Returning on the empty case also guarantees that first() below has an element.
        val hasCharts = filteredCharts.isEmpty().not()

        if (hasCharts.not()) {
            visible = false
            return
        }

        visible = true

        // Built from the same filtered lists as the chips, so position n means the same chart in
        // both.
        val scrubConsumer = FenveTixConsumer(
            this,
            filteredCharts,
            filteredIndices,
            filteredLegEndIndices,
            diveDetail,
            legDurationInSeconds,
            null,
            filteredMinuteFractions
        )

        // Start by selecting first chart
        val selectedChart = filteredCharts.first()

        val surroundingChart = ArrayList<ChartChip>()

        // Only the first chart starts selected. Each chip gets the minute fraction filtered with
        // its chart; a null list yields null.
        filteredCharts.forEachIndexed { index, chartSeries ->
            surroundingChart.add(
                ChartChip(chartSeries, chartSeries == selectedChart, filteredMinuteFractions?.getOrNull(index))
            )
        }

        // Unlike bindState, no base chart is given, pause is false and the scrub consumer is
        // passed. The final flag depends only on the dive not being any apnea type, whatever the
        // chart type.
        mItemChart.configure(
            null,
            surroundingChart,
            records,
            null,
            false,
            diveDetail.timeZone,
            scrubConsumer,
            false,
            diveDetail.diveType.isAnyApnea().not(),
        )

        // Binding starts from the first filtered chart, while the whole filtered list goes along
        // for the full-screen intent. No mini dive data is passed, and stats and header keep their
        // shown defaults.
        bindItem(
            listOf(selectedChart),
            filteredCharts,
            filteredIndices,
            filteredLegEndIndices,
            diveDetail,
            legDurationInSeconds,
            false,
            null,
            minuteFractions = filteredMinuteFractions
        )
    }

    /**
     * Binds the first chart in charts, finding its values by that chart's position in
     * availableCharts. chartIndices gives the current value at that position and legEndIndices the
     * average value.
     */
    fun bindItem(
        charts: List<ChartSeries>,
        availableCharts: List<ChartSeries>,
        chartIndices: List<Float?>,
        legEndIndices: List<Float?>,
        dive: DiveDetail,
        timeDataMillis: Long?,
        pausePressed: Boolean = false,
        mMiniDiveData: MiniDiveData? = null,
        showStats: Boolean = true,
        showHeader: Boolean = true,
        minuteFractions: List<Float?>?,
        showStubHeader: Boolean = false
    ) {
        // charts must not be empty, or first() throws.
        val mFirstChart = charts.first()
        val mStats = binding.stats

        // Each tap on the container and each chart touch builds a fresh intent from the values
        // captured in this call and starts it. minuteFractions is passed as the per-chart index
        // list.
        if (showHeader) {
            binding.fenveTixTimelineItemContainer.onClick {
                createFullScreenIntent(
                    charts,
                    availableCharts,
                    minuteFractions,
                    dive,
                    timeDataMillis,
                    mMiniDiveData
                ).let {
                    context.startActivity(it)
                }
            }

            binding.fenveTixTimelineItemChart.touchListener = {
                createFullScreenIntent(
                    charts,
                    availableCharts,
                    minuteFractions,
                    dive,
                    timeDataMillis,
                    mMiniDiveData
                ).let {
                    context.startActivity(it)
                }
            }
        } else {
            // Without a header, both the container and the chart are made non-clickable.
            binding.fenveTixTimelineItemContainer.isClickable = false
            binding.fenveTixTimelineItemChart.isClickable = false
        }

        // indexOf gives -1 when the first chart is not in availableCharts, and every getOrNull
        // lookup below then passes null.
        val index = availableCharts.indexOf(mFirstChart)

        when (mFirstChart) {
            is TankPressure -> {
                // Tank pressure with more than one chart hides the stats strip and returns here.
                // Labels, title, description and help button are then not updated by this call.
                if (charts.count() > 1) {
                    setStatsVisible(false)
                    return
                } else {
                    setStatsVisible(showStats)
                }
                // Asks the parent to bring the chart into focus, which assumes the row is attached
                // to a parent.
                if (pausePressed) {
                    val view = mItemChart
                    parent.requestChildFocus(view, view)
                }
            }
            else -> {
                // continue with normal logic below
            }
        }

        // The label resource depends on the chart type, and a series matching several branches
        // takes the first. For heart rate, a valid worn state picks the no-data string and any
        // other state picks the worn-off string.
        val emptyMeasurementString = context.getString(
            when (mFirstChart) {
                is HeartRateChartType -> when (mFirstChart.isWornValid) {
                    true -> R.string.quick_view_activity_summary_empty_value_no_data
                    else -> R.string.quick_view_activity_summary_hr_worn_off
                }

                is ApneaSeries -> R.string.quick_view_activity_summary_empty_value
                is TankPressure -> R.string.quick_view_bar_no_data_available
                is DepthNextStopSeries -> R.string.quick_view_activity_summary_empty_depth
                is DepthFormatter -> R.string.quick_view_activity_summary_empty_depth
                is TemperatureSeries -> R.string.quick_view_activity_summary_empty_value_no_data
                is PoolApneaSeries -> R.string.quick_view_dive_gas_allowable_empty_data
                else -> R.string.quick_view_activity_summary_hr_worn_off
            }
        )

        val emptyAveString = context.getString(
            when (mFirstChart) {
                is ApneaSeries -> R.string.dive_average_depth_empty_value
                is TankPressure -> R.string.dive_metric_pressure_min_empty_value
                is DepthNextStopSeries -> R.string.dive_max_depth_empty_value
                is DepthFormatter -> R.string.dive_max_depth_empty_value
                is PoolApneaSeries -> R.string.dive_max_ppo2_empty_value
                else -> R.string.dive_metric_bpm_empty_value
            }
        )

        mStats.currentLabel.text = emptyMeasurementString
        mStats.averageLabel.text = emptyAveString
        // Pool apnea series show the raw value with the locale's number format, or "--" when it is
        // missing. Every other series formats the value itself, always in the metric system.
        mStats.currentValue.text = when (mFirstChart) {
            is PoolApneaSeries -> {
                val current = chartIndices.getOrNull(index)?.let {
                    NumberFormat.getNumberInstance().format(it)
                } ?: "--"
                current
            }
            else -> {
                mFirstChart.formatValue(
                    context,
                    chartIndices.getOrNull(index),
                    MeasurementSystem.Metric
                )
            }
        }
        mStats.currentUnit.text = mFirstChart.getUnitLabel(context)
        mStats.averageValue.text = when (mFirstChart) {
            is PoolApneaSeries -> {
                // The end value counts as seconds: it is truncated to a Long, then multiplied by
                // 1000 before duration formatting, so 95.7 becomes 95000 ms.
                val average = legEndIndices.getOrNull(index)?.let {
                    DiveUtil.formatDuration(
                        it.toLong().times(1000),
                        true,
                        false
                    )
                } ?: "--"
                average
            }
            else -> {
                mFirstChart.formatValue(
                    context,
                    legEndIndices.getOrNull(index),
                    MeasurementSystem.Metric
                )
            }
        }
        mStats.averageUnit.text = mFirstChart.getUnitLabel(context)
        // The !! throws if getShortTitle returns null while no stub header is requested.
        val descriptionText = when {
            showStubHeader -> context.getString(R.string.timeline_title)
            else -> mFirstChart.getShortTitle(context)
        }!!
        binding.description.text = descriptionText

        // Each spoken stat joins the formatted value, the quoted unit label and the empty-value
        // label. Both stats are null when stats are hidden.
        val currentEntry = if (showStats) {
            listOf(
                mFirstChart.formatValue(
                    context,
                    chartIndices.getOrNull(index),
                    MeasurementSystem.Metric
                ),
                "'${mFirstChart.getUnitLabel(context)}'",
                emptyMeasurementString
            ).let { DialogFactory.buildMessage(context, it) }
        } else null

        val averageEntry = if (showStats) {
            listOf(
                mFirstChart.formatValue(
                    context,
                    legEndIndices.getOrNull(index),
                    MeasurementSystem.Metric
                ),
                "'${mFirstChart.getUnitLabel(context)}'",
                emptyAveString
            ).let { DialogFactory.buildMessage(context, it) }
        } else null

        // listOfNotNull drops hidden stats, so with showStats false this message is built from an
        // empty list.
        val statsDescription = DialogFactory.buildMessage(context, listOfNotNull(currentEntry, averageEntry))

        // The spoken description is the chart header string followed by the stats message.
        listOfNotNull(context.getString(R.string.chart_header, descriptionText), statsDescription)
            .let { DialogFactory.buildMessage(context, it) }
            .also { binding.fenveTixTimelineItemContainer.contentDescription = it }

        binding.button.let {
            // Help is offered only for ApneaSeries charts and opens the kind-0 target.
            it.visible = mFirstChart is ApneaSeries

            // The action keeps this row as its target, and kind 0 casts it back to
            // FenveTixTimelineRow.
            val helpAction = HelpNavigationAction(this, 0)
            it.onClick { helpAction() }
        }
    }

    fun setPrivacyLockVisibility(isVisible: Boolean) {
        binding.privacyIndicator.viewPrivacyIndicator.visible = isVisible
    }
}
