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
import locale.LocaleSource
import app.preferences.PreferencesUtil
import region.RegionResolver
import units.RegionUnits

@Composable
internal fun ApneaSplitsGrid(
    dive: ApneaDive,
    allSplits: Boolean,
    showHeader: Boolean,
) {
    val context = LocalContext.current
    // Null splits give an empty list, leaving only the totals row.
    val splits =
        dive.splits?.let {
            // When collapsed, only the first five splits are shown; allSplits also sets isExpanded
            // on the table.
            if (allSplits) it else it.take(5)
        } ?: emptyList()
    // Durations are in seconds, so 3600 is one hour. One split of 3725 s switches the whole time
    // column to the hours, minutes and seconds subtitle.
    val includesHours = remember { splits.any { (it.duration ?: 0f) >= 3600f } }
    val sectionHeader = stringResource(R.string.activity_apnea_dive_grid_header_section)
    val headerCol =
        DataColumn(
            title = sectionHeader,
            subtitle = null,
        )
    val splitCols =
        SplitMetric.entries.map { metric ->
            val title =
                when (metric) {
                    SplitMetric.TIME ->
                        context.getString(R.string.activity_apnea_length_time_header)
                    SplitMetric.DEPTH ->
                        context.getString(R.string.activity_apnea_avg_depth_header)
                    SplitMetric.VELOCITY ->
                        context.getString(R.string.activity_apnea_velocity_header)
                    SplitMetric.MIN_HEART_RATE ->
                        context.getString(R.string.activity_apnea_min_heart_rate_header)
                    SplitMetric.MAX_HEART_RATE ->
                        context.getString(R.string.activity_apnea_max_heart_rate_header)
                    SplitMetric.AVG_HEART_RATE ->
                        context.getString(R.string.activity_apnea_avg_heart_rate_header)
                    SplitMetric.START_DEPTH ->
                        context.getString(R.string.activity_apnea_dive_start_depth)
                    SplitMetric.END_DEPTH ->
                        context.getString(R.string.activity_apnea_dive_end_depth)
                    SplitMetric.AVG_TEMPERATURE ->
                        context.getString(R.string.activity_apnea_scuba_avg_temperature)
                }
            val subtitle =
                when (metric) {
                    SplitMetric.TIME ->
                        if (includesHours) {
                            context.getString(R.string.subtitle_hours_mins_secs)
                        } else {
                            context.getString(R.string.subtitle_mins_secs)
                        }
                    SplitMetric.DEPTH ->
                        Measurements.Unit.Depth.formatFor(
                            context,
                        )
                    SplitMetric.VELOCITY ->
                        Measurements.Unit.Depth.formatFor(
                            context,
                            rate = Measurements.Rate.Seconds,
                        )
                    SplitMetric.MIN_HEART_RATE,
                    SplitMetric.MAX_HEART_RATE,
                    SplitMetric.AVG_HEART_RATE,
                    ->
                        context.getString(R.string.subtitle_bpm)
                    SplitMetric.START_DEPTH,
                    SplitMetric.END_DEPTH,
                    ->
                        Measurements.Unit.Depth.formatFor(
                            context,
                        )
                    SplitMetric.AVG_TEMPERATURE ->
                        Measurements.Unit.Temperature.formatFor(
                            context,
                        )
                }
            DataColumn(
                title = title,
                subtitle = subtitle,
            )
        }
    val sectionText = stringResource(R.string.activity_apnea_dive_grid_apnea_dive_section)
    val overallIndex = stringResource(R.string.activity_sync_apnea_index_overall)
    val data =
        remember(splits, sectionText, overallIndex) {
            val splitRows =
                splits.mapIndexed { index, s ->
                    RowData(
                        id =
                            s.id?.toString()
                                ?: s.startOffset?.toString()
                                ?: index.toString(),
                        isLocked = false,
                        header = s.sectionType?.getDisplayString(context) ?: sectionText,
                        items =
                            SplitMetric.entries.map {
                                it.toDataItem(
                                    ApneaSplitsGridData(
                                        duration = s.duration,
                                        distance = s.depthChange,
                                        velocity = s.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                        minHr = s.minHr,
                                        avgHr = s.avgHr,
                                        maxHr = s.maxHr,
                                        startDepth = s.startDepth,
                                        endDepth = s.endDepth,
                                        avgTemp = s.avgTemp,
                                    ),
                                    context,
                                )
                            },
                    )
                }
            // The locked totals row always comes first, followed by the split rows in order. Its
            // fixed id cannot collide with a numeric split id.
            listOf(
                RowData(
                    id = "ApneaTotals",
                    isLocked = true,
                    header = overallIndex,
                    items =
                        SplitMetric.entries.map {
                            it.toDataItem(
                                ApneaSplitsGridData(
                                    duration = dive.totalTime,
                                    distance = dive.totalDepthChange,
                                    velocity = dive.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                    minHr = dive.minHr,
                                    avgHr = dive.avgHr,
                                    maxHr = dive.maxHr,
                                    startDepth = dive.startDepth,
                                    endDepth = dive.endDepth,
                                    avgTemp = dive.avgTemp?.takeIf { it != -1f },
                                ),
                                context,
                            )
                        },
                ),
            ) + splitRows
        }
    DataTable(
        leadingColumn = headerCol,
        trailingColumns = splitCols,
        rowData = data,
        isExpanded = allSplits,
        showHeader = showHeader,
    )
}

@Composable
internal fun IntervalGrid(
    modifier: Modifier,
    detail: DiveDetail,
    contentPadding: PaddingValues,
    onIntervalClick: (Int) -> Unit,
    footer: (@Composable () -> Unit)? = null,
) {
    // No apnea dive list means nothing is drawn at all, not even the header.
    detail.apnea?.apneaDives?.let { dives ->
        val context = LocalContext.current
        val header =
            DataColumn(
                title = stringResource(R.string.activity_apnea_interval_grid_header_interval),
                subtitle = null,
            )
        val includesHours =
            remember {
                // The totals row shows totalTimerTime, so it also decides the format. Dives all
                // under an hour with a 3900 s session still need hours.
                dives.any { (it.totalTime ?: 0f) >= 3600f } ||
                    (detail.totalTimerTime ?: 0f) >= 3600f
            }
        val intervals =
            IntervalMetric.entries.map { metric ->
                val title =
                    when (metric) {
                        IntervalMetric.TYPE ->
                            context.getString(R.string.activity_apnea_type_header)
                        IntervalMetric.TIME ->
                            context.getString(R.string.activity_apnea_length_time_header)
                        IntervalMetric.DISTANCE ->
                            context.getString(R.string.activity_apnea_length_distance_header)
                        IntervalMetric.VELOCITY ->
                            context.getString(R.string.activity_apnea_velocity_header)
                        IntervalMetric.MAX_HEART_RATE ->
                            context.getString(R.string.activity_apnea_max_heart_rate_header)
                        IntervalMetric.AVG_HEART_RATE ->
                            context.getString(R.string.activity_apnea_avg_heart_rate_header)
                        IntervalMetric.MIN_HEART_RATE ->
                            context.getString(R.string.activity_apnea_min_heart_rate_header)
                    }
                val subtitle =
                    when (metric) {
                        IntervalMetric.TYPE -> null
                        IntervalMetric.TIME ->
                            if (includesHours) {
                                context.getString(R.string.subtitle_hours_mins_secs)
                            } else {
                                context.getString(R.string.subtitle_mins_secs)
                            }
                        IntervalMetric.DISTANCE -> {
                            // Distance is labelled in yards or metres, while velocity uses feet or
                            // metres per second. Both follow the same stored or locale-based
                            // system.
                            val unit = Measurements.Unit.LengthYdM
                            unit.formatFor(
                                context,
                                preferredMeasurementSystem(unit),
                            )
                        }
                        IntervalMetric.VELOCITY -> {
                            val unit = Measurements.Unit.LengthFtM
                            unit.formatFor(
                                context,
                                preferredMeasurementSystem(unit),
                                rate = Measurements.Rate.Seconds,
                            )
                        }
                        IntervalMetric.AVG_HEART_RATE,
                        IntervalMetric.MAX_HEART_RATE,
                        IntervalMetric.MIN_HEART_RATE,
                        ->
                            context.getString(R.string.subtitle_bpm)
                    }
                DataColumn(
                    title = title,
                    subtitle = subtitle,
                )
            }
        val sectionText = stringResource(R.string.activity_apnea_dive_grid_apnea_dive_section)
        val overallIndex = stringResource(R.string.activity_sync_apnea_index_overall)
        val data =
            remember(detail, sectionText, overallIndex) {
                val intervalRows =
                    dives.mapIndexed { index, dive ->
                        RowData(
                            id =
                                dive.apneaDiveId?.toString()
                                    ?: dive.startTime?.millis?.toString()
                                    ?: index.toString(),
                            isLocked = false,
                            header =
                                NumberFormat.getIntegerInstance().format(index + 1),
                            items =
                                IntervalMetric.entries.map {
                                    it.toDataItem(
                                        IntervalGridData(
                                            apneaType = dive.poolApneaType,
                                            duration = dive.bottomTime,
                                            distance = dive.horizontalDistance,
                                            velocity = dive.avgVelocity?.let { velocity -> abs(velocity.toFloat()) },
                                            minHr = dive.minHr,
                                            avgHr = dive.avgHr,
                                            maxHr = dive.maxHr,
                                        ),
                                        context,
                                    )
                                },
                        )
                    }
                listOf(
                    RowData(
                        id = "ApneaTotals",
                        isLocked = true,
                        header = overallIndex,
                        items =
                            IntervalMetric.entries.map {
                                it.toDataItem(
                                    IntervalGridData(
                                        apneaType = null,
                                        duration = detail.totalTimerTime,
                                        distance =
                                            detail.apnea?.summary?.totalDistanceTraveled,
                                        velocity =
                                            detail.apnea
                                                ?.summary
                                                ?.avgVelocity
                                                ?.let { velocity -> abs(velocity.toFloat()) },
                                        minHr = detail.performance.minHr?.toFloat(),
                                        avgHr = detail.performance.avgHr?.toFloat(),
                                        maxHr = detail.performance.maxHr?.toFloat(),
                                    ),
                                    context,
                                )
                            },
                    ),
                ) + intervalRows
            }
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
private fun preferredMeasurementSystem(unit: Measurements.Unit): MeasurementSystem {
    unit.forSystem(MeasurementSystem.Metric)
    val stored = PreferencesUtil.getString("measurementSystem", true) ?: ""
    // A stored value matching no system key is handled like no stored value and falls back to the
    // locale's region.
    return MeasurementSystem.entries.firstOrNull { it.key == stored }
        ?: MeasurementSystem.fromLocale(
            RegionUnits.usesImperial(RegionResolver.resolve(LocaleSource.current())),
        )
}

internal fun Context?.createMiniFenveTixIntent(
    position: Int,
    diveDetail: DiveDetail,
    diveId: Long?,
): Intent {
    // Fall back to the recorded minimum heart rate when the dive has none
    diveDetail.apnea?.apneaDives?.get(position)?.let { dive ->
        if (dive.minHr == null) {
            // Only the dive at position is replaced; the other dives in the copied list stay the
            // same objects.
            diveDetail.apnea?.apneaDives?.toMutableList()?.let { apneaDives ->
                apneaDives[position] =
                    dive.copy(
                        minHr = dive.records?.minHr?.toFloat(),
                    )
                // This writes the patched list back into the caller's diveDetail, so the filled-in
                // minimum heart rate remains on that object after the intent is built.
                diveDetail.apnea?.apneaDives = apneaDives
            }
        }
    }

    // The minimum heart rate patch above must run before this call, or the stored detail lacks the
    // fallback value.
    DeepCopyCache.putCopy(
        "MiniFenveTixActivity_diveDetail",
        diveDetail,
    )
    return Intent(this, MiniFenveTixActivity::class.java).apply {
        // Position is the index into apneaDives that was patched above.
        putExtra("PositionKey", position)
        putExtra("DiveActivityIdKey", diveDetail.id)
        putExtra("OfflineIdKey", diveId)
    }
}
