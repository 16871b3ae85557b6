/*
 * Builds two apnea data tables in Compose, one per split of a single apnea dive and one per
 * interval of a whole dive, plus an intent builder for MiniFenveTixActivity. Both grids follow the
 * same path. Each enum metric becomes a DataColumn with a localized title and unit subtitle, then
 * a RowData list is built with a totals row first and one row per split or dive, each cell
 * produced by the metric's toDataItem. Row lists sit inside remember, so they are rebuilt only
 * when their keys change. The intent builder may fill a missing minimum heart rate into the detail
 * before passing it to DeepCopyCache and packing ids into extras.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.compose.components.DataColumn
import com.garmin.android.apps.dive.ui.common.compose.components.DataTable
import com.garmin.android.apps.dive.ui.common.compose.components.RowData
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat
import kotlin.math.abs

/**
 * Renders the split table for one apnea dive, with an "overall" totals row built from the dive's
 * own totals above the split rows. When allSplits is false, only the first five splits are shown
 * and allSplits also drives the table's isExpanded flag.
 */
@Composable
internal fun ApneaSplitsGrid(
    dive: ApneaDive,
    allSplits: Boolean,
    showHeader: Boolean,
) {
    val context = LocalContext.current
    // A null splits list becomes empty, so the table still shows its totals row. take(5) returns
    // the whole list when it holds fewer than five items.
    val splits =
        dive.splits?.let {
            if (allSplits) it else it.take(5)
        } ?: emptyList()
    // Only split durations are checked. For example, splits of 1200 and 3725 switch the time
    // subtitle to hours-mins-secs, while splits no longer than 3599 keep mins-secs.
    val includesHours = remember(splits) { splits.any { (it.duration ?: 0f) >= 3600f } }
    val sectionHeader = stringResource(R.string.activity_apnea_dive_grid_header_section)
    val headerCol =
        DataColumn(
            title = sectionHeader,
            unitString = null,
        )
    // Columns come from SplitMetric.entries in declaration order, and each row's cells are built
    // from the same entries below, so headers and cells line up by position.
    val splitCols =
        SplitMetric.entries.map { metric ->
            val title =
                when (metric) {
                    SplitMetric.Time ->
                        context.getString(R.string.activity_apnea_length_time_header)
                    SplitMetric.DepthChange ->
                        context.getString(R.string.activity_apnea_avg_depth_header)
                    SplitMetric.AvgVelocity ->
                        context.getString(R.string.activity_apnea_velocity_header)
                    SplitMetric.MinHeartRate ->
                        context.getString(R.string.activity_apnea_min_heart_rate_header)
                    SplitMetric.MaxHeartRate ->
                        context.getString(R.string.activity_apnea_max_heart_rate_header)
                    SplitMetric.AvgHeartRate ->
                        context.getString(R.string.activity_apnea_avg_heart_rate_header)
                    SplitMetric.StartDepth ->
                        context.getString(R.string.activity_apnea_dive_start_depth)
                    SplitMetric.EndDepth ->
                        context.getString(R.string.activity_apnea_dive_end_depth)
                    SplitMetric.AvgTemperature ->
                        context.getString(R.string.activity_apnea_scuba_avg_temperature)
                }
            // Depth-type columns and velocity share the depth unit; velocity adds a per-second
            // rate to it.
            val subtitle =
                when (metric) {
                    SplitMetric.Time ->
                        if (includesHours) {
                            context.getString(R.string.subtitle_hours_mins_secs)
                        } else {
                            context.getString(R.string.subtitle_mins_secs)
                        }
                    SplitMetric.DepthChange ->
                        Measurements.Unit.Depth.formatUnit(
                            context,
                        )
                    SplitMetric.AvgVelocity ->
                        Measurements.Unit.Depth.formatUnit(
                            context,
                            rate = Measurements.Rate.Seconds,
                        )
                    SplitMetric.MinHeartRate,
                    SplitMetric.MaxHeartRate,
                    SplitMetric.AvgHeartRate,
                    ->
                        context.getString(R.string.subtitle_bpm)
                    SplitMetric.StartDepth,
                    SplitMetric.EndDepth,
                    ->
                        Measurements.Unit.Depth.formatUnit(
                            context,
                        )
                    SplitMetric.AvgTemperature ->
                        Measurements.Unit.Temperature.formatUnit(
                            context,
                        )
                }
            DataColumn(
                title = title,
                unitString = subtitle,
            )
        }
    // Read outside remember because stringResource is composable; passing them as remember keys
    // rebuilds the rows when the locale strings change.
    val sectionText = stringResource(R.string.activity_apnea_dive_grid_apnea_dive_section)
    val overallIndex = stringResource(R.string.activity_sync_apnea_index_overall)
    // The cached rows are keyed on splits and the two strings, not on the dive object itself.
    val data =
        remember(splits, sectionText, overallIndex) {
            // Row keys prefer the split id, then its start offset, then the list index, so a key
            // stays stable when an id exists even if the order changes.
            val splitRows =
                splits.mapIndexed { index, s ->
                    RowData(
                        key =
                            s.id?.toString()
                                ?: s.startOffset?.toString()
                                ?: index.toString(),
                        isTotals = false,
                        leadingValue = s.sectionType?.getDisplayString(context) ?: sectionText,
                        data =
                            SplitMetric.entries.map {
                                // The split's section type gives the leading label, falling back
                                // to the generic apnea-dive label. Velocity is shown as a
                                // magnitude, so -0.8 becomes 0.8.
                                it.toDataItem(
                                    ApneaSplitsGridData(
                                        duration = s.duration,
                                        depthChange = s.depthChange,
                                        avgVelocity = s.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                        minHeartRate = s.minHr,
                                        avgHeartRate = s.avgHr,
                                        maxHeartRate = s.maxHr,
                                        startDepth = s.startDepth,
                                        endDepth = s.endDepth,
                                        avgTemperature = s.avgTemp,
                                    ),
                                    context,
                                )
                            },
                    )
                }
            // The totals row is prepended so it renders first. Its average temperature is set to
            // null when it equals exactly -1, so that value is not formatted as a real
            // temperature.
            listOf(
                RowData(
                    key = "ApneaTotals",
                    isTotals = true,
                    leadingValue = overallIndex,
                    data =
                        SplitMetric.entries.map {
                            it.toDataItem(
                                ApneaSplitsGridData(
                                    duration = dive.totalTime,
                                    depthChange = dive.totalDepthChange,
                                    avgVelocity = dive.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                    minHeartRate = dive.minHr,
                                    avgHeartRate = dive.avgHr,
                                    maxHeartRate = dive.maxHr,
                                    startDepth = dive.startDepth,
                                    endDepth = dive.endDepth,
                                    avgTemperature = dive.avgTemp?.takeIf { it != -1f },
                                ),
                                context,
                            )
                        },
                ),
            ) + splitRows
        }
    // Uses the first column for section labels and the metric columns after it.
    DataTable(
        leadingColumn = headerCol,
        trailingColumns = splitCols,
        rowData = data,
        isExpanded = allSplits,
        showHeader = showHeader,
    )
}

/**
 * Renders one row per apnea dive in the detail, plus a totals row first, and reports row clicks
 * through onIntervalClick. An optional footer is passed to the table as content.
 */
@Composable
internal fun IntervalGrid(
    modifier: Modifier,
    detail: DiveDetail,
    contentPadding: PaddingValues,
    onIntervalClick: (Int) -> Unit,
    footer: (@Composable () -> Unit)? = null,
) {
    // When the detail has no apnea data or no dive list, nothing is composed at all, not even an
    // empty table.
    detail.apnea?.apneaDives?.let { dives ->
        val context = LocalContext.current
        val header =
            DataColumn(
                title = stringResource(R.string.activity_apnea_interval_grid_header_interval),
                unitString = null,
            )
        // Hours are shown if any dive's total time or the detail's total timer time reaches 3600.
        // For example, a 3700 timer total switches to hours even when every dive is shorter.
        val includesHours =
            remember(dives, detail.totalTimerTime) {
                dives.any { (it.totalTime ?: 0f) >= 3600f } ||
                    (detail.totalTimerTime ?: 0f) >= 3600f
            }
        // Interval columns follow IntervalMetric.entries order, matching the per-row cell lists
        // built below.
        val intervals =
            IntervalMetric.entries.map { metric ->
                val title =
                    when (metric) {
                        IntervalMetric.Discipline ->
                            context.getString(R.string.activity_apnea_type_header)
                        IntervalMetric.Time ->
                            context.getString(R.string.activity_apnea_length_time_header)
                        IntervalMetric.Distance ->
                            context.getString(R.string.activity_apnea_length_distance_header)
                        IntervalMetric.AvgVelocity ->
                            context.getString(R.string.activity_apnea_velocity_header)
                        IntervalMetric.MaxHeartRate ->
                            context.getString(R.string.activity_apnea_max_heart_rate_header)
                        IntervalMetric.AvgHeartRate ->
                            context.getString(R.string.activity_apnea_avg_heart_rate_header)
                        IntervalMetric.MinHeartRate ->
                            context.getString(R.string.activity_apnea_min_heart_rate_header)
                    }
                // Discipline has no unit, so its subtitle is null. Distance and velocity use
                // different length units, both resolved through preferredMeasurementSystem.
                val subtitle =
                    when (metric) {
                        IntervalMetric.Discipline -> null
                        IntervalMetric.Time ->
                            if (includesHours) {
                                context.getString(R.string.subtitle_hours_mins_secs)
                            } else {
                                context.getString(R.string.subtitle_mins_secs)
                            }
                        IntervalMetric.Distance -> {
                            val unit = Measurements.Unit.LengthYdM
                            unit.formatUnit(
                                context,
                                preferredMeasurementSystem(unit),
                            )
                        }
                        IntervalMetric.AvgVelocity -> {
                            val unit = Measurements.Unit.LengthFtM
                            unit.formatUnit(
                                context,
                                preferredMeasurementSystem(unit),
                                rate = Measurements.Rate.Seconds,
                            )
                        }
                        IntervalMetric.AvgHeartRate,
                        IntervalMetric.MaxHeartRate,
                        IntervalMetric.MinHeartRate,
                        ->
                            context.getString(R.string.subtitle_bpm)
                    }
                DataColumn(
                    title = title,
                    unitString = subtitle,
                )
            }
        val sectionText = stringResource(R.string.activity_apnea_dive_grid_apnea_dive_section)
        val overallIndex = stringResource(R.string.activity_sync_apnea_index_overall)
        // Keyed on the whole detail, so any change to the detail object rebuilds every row.
        val data =
            remember(detail, sectionText, overallIndex) {
                // Leading labels are one-based and locale-formatted, so index 0 shows as "1". Keys
                // prefer the dive id, then its start time in millis, then the index.
                val intervalRows =
                    dives.mapIndexed { index, dive ->
                        RowData(
                            key =
                                dive.apneaDiveId?.toString()
                                    ?: dive.startTime?.millis?.toString()
                                    ?: index.toString(),
                            isTotals = false,
                            leadingValue =
                                NumberFormat.getIntegerInstance().format(index + 1),
                            data =
                                IntervalMetric.entries.map {
                                    // Each dive row shows its bottom time in the time column and
                                    // its horizontal distance in the distance column. Velocity is
                                    // taken as an absolute value.
                                    it.toDataItem(
                                        IntervalGridData(
                                            discipline = dive.poolApneaType,
                                            duration = dive.bottomTime,
                                            distance = dive.horizontalDistance,
                                            avgVelocity = dive.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                            minHeartRate = dive.minHr,
                                            avgHeartRate = dive.avgHr,
                                            maxHeartRate = dive.maxHr,
                                        ),
                                        context,
                                    )
                                },
                        )
                    }
                // The totals row has no discipline. Its time, distance and velocity come from the
                // detail and its apnea summary, and its heart rates come from detail.performance,
                // converted to Float to match the per-dive values.
                listOf(
                    RowData(
                        key = "ApneaTotals",
                        isTotals = true,
                        leadingValue = overallIndex,
                        data =
                            IntervalMetric.entries.map {
                                it.toDataItem(
                                    IntervalGridData(
                                        discipline = null,
                                        duration = detail.totalTimerTime,
                                        distance =
                                            detail.apnea?.summary?.totalDistanceTraveled,
                                        avgVelocity =
                                            detail.apnea
                                                ?.summary
                                                ?.avgVelocity
                                                ?.let { velocity -> abs(velocity.toFloat()) },
                                        minHeartRate = detail.performance.minHr?.toFloat(),
                                        avgHeartRate = detail.performance.avgHr?.toFloat(),
                                        maxHeartRate = detail.performance.maxHr?.toFloat(),
                                    ),
                                    context,
                                )
                            },
                    ),
                ) + intervalRows
            }
        // Always expanded with a header. The modifier, padding, click handler and footer are
        // passed through unchanged.
        DataTable(
            leadingColumn = header,
            trailingColumns = intervals,
            rowData = data,
            isExpanded = true,
            showHeader = true,
            modifier = modifier,
            contentPadding = contentPadding,
            onClick = onIntervalClick,
            content = footer,
        )
    }
}

// Uses the stored measurement system, or the locale's default when none is stored
@Suppress("UNUSED_PARAMETER")
private fun preferredMeasurementSystem(unit: Measurements.Unit): MeasurementSystem =
    Measurements.getMeasurementSystem()

/**
 * Prepares the detail and builds an explicit intent for MiniFenveTixActivity. When the dive list
 * is non-null, position must be a valid index into it, because get throws otherwise.
 */
internal fun Context?.createMiniFenveTixIntent(
    position: Int,
    diveDetail: DiveDetail,
    diveId: Long?,
): Intent {
    // Fall back to the recorded minimum heart rate when the dive has none
    diveDetail.apnea?.apneaDives?.get(position)?.let { dive ->
        if (dive.minHr == null) {
            // The list is copied, one element is replaced by a copy carrying the minimum taken
            // from records, and the copy is assigned back to the property. This changes the
            // caller's diveDetail. If records also give no minimum, minHr stays null.
            diveDetail.apnea?.apneaDives?.toMutableList()?.let { apneaDives ->
                apneaDives[position] =
                    dive.copy(
                        minHr = dive.records?.getMinHr()?.toFloat(),
                    )
                diveDetail.apnea?.apneaDives = apneaDives
            }
        }
    }

    // Runs after the heart-rate fallback, so the stored detail includes any filled-in value. The
    // detail goes through this fixed key instead of an extra.
    DeepCopyCache.putCopy(
        "MiniFenveTixActivity_diveDetail",
        diveDetail,
    )
    // The extras carry only the position, the detail's id and the nullable diveId.
    return Intent(this, MiniFenveTixActivity::class.java).apply {
        putExtra("PositionKey", position)
        putExtra("DiveActivityIdKey", diveDetail.id)
        putExtra("OfflineIdKey", diveId)
    }
}
