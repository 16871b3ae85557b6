package com.garmin.android.apps.dive.ui.logs.stats.detail

import android.content.Context
import app.dive.util3.ValueFormatter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolLengthFormatter
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolLengthUnit
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat

/**
 * The row's value for [detail] as the stats list shows it: times as durations, metric values in
 * the user's units, the rest as text. With an [intervalType], the rows that [getRowValue] covers
 * show that interval type's value. A missing detail or value gives the empty dash.
 */
fun DiveDetailStatsDataRow.describe(
    context: Context,
    detail: DiveDetail?,
    intervalType: PoolApneaIntervalType? = null,
): String {
    val dash = context.getString(R.string.globalNewEmptyDash)
    detail ?: return dash
    val config = detail.config?.firstOrNull()
    val summary = detail.apnea?.summary
    val environment = detail.environment
    return when (this) {
        DiveDetailStatsDataRow.BottomTime -> duration(context, detail.profile.bottomTime)
        DiveDetailStatsDataRow.BottomTimeAllDives ->
            duration(context, summary?.totalBreathHoldTime ?: detail.profile.bottomTime)
        DiveDetailStatsDataRow.SurfaceInterval -> duration(context, detail.profile.surfaceInterval)
        DiveDetailStatsDataRow.AvgDepth -> measure(context, detail.profile.averageDepth, Measurements.Unit.Depth)
        DiveDetailStatsDataRow.Weight -> detail.equipment.weight?.let {
            // The weight is stored in its own unit; a missing unit counts as kilograms.
            val system = if (detail.equipment.weightUnit?.isMetric == false) MeasurementSystem.Statute else MeasurementSystem.Metric
            Measurements.Measurement(it, Measurements.Unit.Mass, system).toPreferredSystem().formatWithRate(context)
        } ?: dash
        DiveDetailStatsDataRow.MaxDepth -> measure(context, detail.profile.maxDepth, Measurements.Unit.Depth)
        DiveDetailStatsDataRow.Conservatism -> config?.conservatism?.toString(context) ?: dash
        DiveDetailStatsDataRow.EnteringN2Loading -> percent(context, detail.performance.startN2)
        DiveDetailStatsDataRow.ExitingN2Loading -> percent(context, detail.performance.endN2)
        DiveDetailStatsDataRow.EnteringCNSLoading -> percent(context, detail.performance.startCns)
        DiveDetailStatsDataRow.ExitingCNSLoading -> percent(context, detail.performance.endCns)
        DiveDetailStatsDataRow.OTUGain -> ValueFormatter.formatNumber(context, detail.performance.o2Toxicity, 0)
        DiveDetailStatsDataRow.AvgHeartRate,
        DiveDetailStatsDataRow.MaxHeartRate,
        DiveDetailStatsDataRow.MinHeartRate -> heartRate(context, getRowValue(detail, intervalType) as Number?)
        DiveDetailStatsDataRow.Calories -> ValueFormatter.formatNumber(context, detail.performance.calories, 0, useGrouping = true)
        DiveDetailStatsDataRow.Algorithm -> config?.tissueModel?.displayableString ?: dash
        DiveDetailStatsDataRow.AvgSAC,
        DiveDetailStatsDataRow.AvgRMV -> measure(
            context,
            if (this == DiveDetailStatsDataRow.AvgSAC) detail.avgVSAC else detail.avgRMV,
            Measurements.Unit.Volume,
            Measurements.Rate.Minutes
        )
        DiveDetailStatsDataRow.AvgPressureRate -> measure(context, detail.avgPSAC, Measurements.Unit.Pressure, Measurements.Rate.Minutes)
        DiveDetailStatsDataRow.PO2SetPointLow -> measure(context, config?.ccrLowSetPoint, Measurements.Unit.PO2)
        DiveDetailStatsDataRow.PO2SetPointLowDepth -> measure(context, config?.ccrLowSetPointDepth, Measurements.Unit.Depth)
        DiveDetailStatsDataRow.PO2SetPointHigh -> measure(context, config?.ccrHighSetPoint, Measurements.Unit.PO2)
        DiveDetailStatsDataRow.PO2SetPointHighDepth -> measure(context, config?.ccrHighSetPointDepth, Measurements.Unit.Depth)
        DiveDetailStatsDataRow.EventType -> detail.eventType?.getName(context) ?: dash
        DiveDetailStatsDataRow.SessionBottomTime -> duration(context, summary?.totalBreathHoldTime)
        DiveDetailStatsDataRow.SessionTime -> duration(context, detail.totalTimerTime)
        DiveDetailStatsDataRow.DeepestDive -> measure(context, detail.profile.maxDepth, Measurements.Unit.Depth)
        DiveDetailStatsDataRow.LongestDive -> duration(context, summary?.longestApneaDuration)
        DiveDetailStatsDataRow.AscentTime -> duration(context, summary?.totalAscentTime)
        DiveDetailStatsDataRow.AvgAscentRate -> measure(context, summary?.avgAscentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
        DiveDetailStatsDataRow.MaxAscentRate -> measure(context, summary?.maxAscentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
        DiveDetailStatsDataRow.DescentTime -> duration(context, summary?.totalDescentTime)
        DiveDetailStatsDataRow.AvgDescentRate -> measure(context, summary?.avgDescentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
        DiveDetailStatsDataRow.MaxDescentRate -> measure(context, summary?.maxDescentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
        DiveDetailStatsDataRow.SessionSurfaceTime -> duration(context, detail.profile.totalSurfaceTime)
        DiveDetailStatsDataRow.SessionHangTime -> duration(context, summary?.sessionHangTime)
        DiveDetailStatsDataRow.LongestDistance,
        DiveDetailStatsDataRow.TotalDistance ->
            (getRowValue(detail, intervalType) as Measurements.Measurement?)
                ?.toPreferredSystem()?.formatWithRate(context) ?: dash
        DiveDetailStatsDataRow.LongestInterval,
        DiveDetailStatsDataRow.TotalTime -> duration(context, getRowValue(detail, intervalType) as Number?)
        DiveDetailStatsDataRow.TotalIntervals -> ValueFormatter.formatNumber(context, getRowValue(detail, intervalType) as Number?, 0)
        // Pool velocities are metres per second.
        DiveDetailStatsDataRow.AvgVelocity,
        DiveDetailStatsDataRow.MaxVelocity ->
            measure(context, getRowValue(detail, intervalType) as Number?, Measurements.Unit.LengthYdM, Measurements.Rate.Seconds)
        DiveDetailStatsDataRow.PoolSize -> summary?.poolLength?.let {
            PoolLengthFormatter.formatPoolLength(context, it, false, summary?.poolLengthUnit != PoolLengthUnit.Yards)
        } ?: dash
        DiveDetailStatsDataRow.LocationName -> detail.location.location ?: dash
        DiveDetailStatsDataRow.EntryType -> environment.entryType?.getName(context) ?: environment.entryTypeLegacy ?: dash
        DiveDetailStatsDataRow.EntryPoint -> coordinates(context, detail.location.entryLoc)
        DiveDetailStatsDataRow.ExitPoint -> coordinates(context, detail.location.exitLoc)
        DiveDetailStatsDataRow.WaterType -> environment.getWaterTypeString(context) ?: dash
        DiveDetailStatsDataRow.Current -> environment.waterCurrent?.getName(context) ?: environment.waterCurrentLegacy ?: dash
        DiveDetailStatsDataRow.VisibilityDepth -> environment.getVisibilityDepthString(context)
        DiveDetailStatsDataRow.AvgWaterTemperature -> measure(context, environment.avgTemperature, Measurements.Unit.Temperature)
        DiveDetailStatsDataRow.MinWaterTemperature -> measure(context, environment.minTemperature, Measurements.Unit.Temperature)
        DiveDetailStatsDataRow.MaxWaterTemperature -> measure(context, environment.maxTemperature, Measurements.Unit.Temperature)
        DiveDetailStatsDataRow.SurfaceCondition ->
            environment.surfaceCondition?.getName(context) ?: environment.surfaceConditionLegacy ?: dash
        DiveDetailStatsDataRow.Elevation -> measure(context, detail.elevation, Measurements.Unit.LengthFtM)
        DiveDetailStatsDataRow.SuitType -> detail.equipment.suitTypeLegacy ?: dash
        DiveDetailStatsDataRow.Thickness -> ValueFormatter.formatNumber(context, detail.equipment.suitThickness, 1)
        DiveDetailStatsDataRow.Equipment -> detail.equipment.equipment ?: dash
    }
}

/** A duration in seconds, or the dash. */
private fun duration(context: Context, seconds: Number?): String = ValueFormatter.formatDuration(context, seconds)

/** A metric value in the user's units, or the dash. */
private fun measure(
    context: Context,
    metricValue: Number?,
    unit: Measurements.Unit,
    rate: Measurements.Rate? = null,
): String {
    metricValue ?: return context.getString(R.string.globalNewEmptyDash)
    return Measurements.Measurement(metricValue, unit, MeasurementSystem.Metric)
        .toPreferredSystem()
        .formatWithRate(context, rate)
}

/** A whole percentage, e.g. 35 gives "35%" in an English locale, or the dash. */
private fun percent(context: Context, value: Int?): String {
    value ?: return context.getString(R.string.globalNewEmptyDash)
    return NumberFormat.getPercentInstance().format(value / 100.0)
}

private fun heartRate(context: Context, bpm: Number?): String {
    bpm ?: return context.getString(R.string.globalNewEmptyDash)
    return context.getString(R.string.format_bpm, NumberFormat.getIntegerInstance().format(bpm.toDouble()))
}

private fun coordinates(context: Context, location: Location?): String =
    ValueFormatter.formatRange(context, location?.latitude, location?.longitude)
