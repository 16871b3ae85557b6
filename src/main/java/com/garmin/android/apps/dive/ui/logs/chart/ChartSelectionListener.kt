/*
 * Redraws a DiveChartView whenever a chip group's selection changes. The constructor used fixes
 * the mode and what target holds: a ConsentFeatureAction for modes 0 and 1, and a BaseChart for
 * mode 2. Entries maps each chip position to its ChartChip. Every branch calls showChart with the
 * stored records, range, time zone and tooltip flag, then re-applies the current overlay. Modes 0
 * and 2 also refresh the legend, and modes 0 and 1 report the shown series to the callback.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import app.chips.SelectionListener
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import org.joda.time.DateTimeZone

// Selection listeners need to forward updates into the chart view.
class ChartSelectionListener private constructor(
    private val mode: Int,
    private val chart: DiveChartView,
    private val primaryRecords: DiveRecords,
    private val secondaryRecords: DiveRecords?,
    private val fullRange: Boolean,
    private val timeZone: DateTimeZone,
    private val showTooltip: Boolean,
    private val target: Any?,
    private val entries: List<ChartChip>
) : SelectionListener {

    // Tank pressure chips: the selected tanks are drawn as one combined chart.
    constructor(
        chart: DiveChartView,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        fullRange: Boolean,
        timeZone: DateTimeZone,
        showTooltip: Boolean,
        callback: ConsentFeatureAction?,
        entries: List<ChartChip>
    ) : this(0, chart, primaryRecords, secondaryRecords, fullRange, timeZone, showTooltip, callback, entries)

    // Overlay chips: the base chart stays and the deco step and alert overlays are toggled.
    constructor(
        chart: DiveChartView,
        baseChart: BaseChart,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        fullRange: Boolean,
        timeZone: DateTimeZone,
        showTooltip: Boolean,
        entries: List<ChartChip>
    ) : this(2, chart, primaryRecords, secondaryRecords, fullRange, timeZone, showTooltip, baseChart, entries)

    // Single chart chips.
    constructor(
        entries: List<ChartChip>,
        chart: DiveChartView,
        primaryRecords: DiveRecords,
        secondaryRecords: DiveRecords?,
        fullRange: Boolean,
        timeZone: DateTimeZone,
        showTooltip: Boolean,
        callback: ConsentFeatureAction?
    ) : this(1, chart, primaryRecords, secondaryRecords, fullRange, timeZone, showTooltip, callback, entries)

    override fun onSelectionChanged(selected: Int, selectedPositions: List<Int>) {
        when (this.mode) {
            0 -> {
                // Sorting makes the tank order follow chip order, not tap order; for example,
                // positions [2, 0] give entries 0 then 2. getOrNull drops positions outside
                // entries.
                val selectedCharts = selectedPositions.sorted().mapNotNull { entries.getOrNull(it) }
                // Every selected chip in this mode must hold a TankPressure, or the cast throws.
                val tankPressures = selectedCharts.map { it.type as TankPressure }
                // Only the first index of each tank is kept, and a tank with no indexes adds
                // nothing; for example, tanks with [1] and [3, 4] combine to [1, 3].
                val indexes = tankPressures.mapNotNull { it.indexes.firstOrNull() }
                // At least one valid position must be selected, since first() throws on an empty
                // list.
                val firstTank = tankPressures.first()
                // The name and units come from the first selected tank only.
                val combined = TankPressure(
                    indexes,
                    firstTank.name,
                    firstTank.tankPressureUnit,
                    firstTank.tankPressureUnitType
                )
                // The average shown is that of the first selected chip.
                chart.showChart(
                    combined,
                    primaryRecords,
                    secondaryRecords,
                    fullRange,
                    timeZone,
                    selectedCharts.first().average,
                    showTooltip
                )
                // Re-applied after showChart so the chosen overlay carries over to the newly
                // drawn chart.
                chart.applyOverlayType(chart.currentOverlayType)
                // The legend gets the positions as delivered, unsorted.
                chart.updateLegend(selectedPositions)
                (target as ConsentFeatureAction?)?.onResult(tankPressures)
            }
            1 -> {
                // Only the first selected position counts here, and indexing throws if it lies
                // outside entries.
                val chip = entries[selectedPositions.first()]
                chart.showChart(
                    chip.type,
                    primaryRecords,
                    secondaryRecords,
                    fullRange,
                    timeZone,
                    chip.average,
                    showTooltip
                )
                // Re-applied after the redraw here too, as in the tank branch.
                chart.applyOverlayType(chart.currentOverlayType)
                (target as ConsentFeatureAction?)?.onResult(listOf(chip.type))
            }
            else -> {
                // A position with no chip maps to null and matches neither overlay check below.
                val selectedTypes = selectedPositions.map { entries.getOrNull(it)?.type }
                // Both flags are set before showChart so the redraw below runs with them.
                chart.decoStepsEnabled = selectedTypes.any { it is NextStopSeries }
                chart.alertsEnabled = selectedTypes.any { it is AlertSeries }
                // Only the overlay constructor stores a BaseChart in target, so this cast holds
                // only in mode 2.
                val baseChart = target as BaseChart
                // The base chart's own type and average are redrawn no matter which overlay chips
                // are chosen.
                chart.showChart(
                    baseChart.type,
                    primaryRecords,
                    secondaryRecords,
                    fullRange,
                    timeZone,
                    baseChart.average,
                    showTooltip
                )
                chart.applyOverlayType(chart.currentOverlayType)
                // The legend follows the overlay chip positions.
                chart.updateLegend(selectedPositions)
            }
        }
    }
}
