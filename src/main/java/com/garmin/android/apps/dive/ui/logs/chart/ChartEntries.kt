package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.github.mikephil.charting.data.Entry
import app.support.SharedHelpers

object ChartEntries {

    /**
     * Returns one list per metric of type.dataTypes, in the same order. Returns null if any
     * metric has no record position.
     */
    fun buildEntries(
        records: DiveRecords,
        type: ChartSeries,
        diveStartTime: Double,
        includeLeaderPoints: Boolean
    ): ArrayList<ArrayList<Entry>>? {
        val metricPositions = mutableListOf<Int>()
        val metrics = type.dataTypes
        metrics.forEach { metric ->
            records.getMetaDataPosition(metric.recordKey, metric)?.let {
                metricPositions += it
            } ?: return null // Bail out if we can't find the position for any requested metric.
        }
        val dataPoints = ArrayList<ArrayList<Entry>>().apply {
            metricPositions.forEach { _ ->
                add(ArrayList())
            }
        }
        // Column 0 is used as the timestamp when records carry no timestamp key.
        val timestampPosition =
            records.getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: 0
        // For each metric, walk the records and add the metric's value to that metric's list of points,
        // stopping once a record lies after the metric's span.
        dataPoints.forEachIndexed forEachMetric@{ metricIndex, _ ->
            records.recordData.forEach forEachEntry@{ entry ->
                val metricPosition = metricPositions[metricIndex]
                // A missing timestamp counts as 0 before the start time is subtracted.
                val entryTimestamp = ((entry[timestampPosition] ?: 0.0) - diveStartTime).toFloat()
                val metric = metrics[metricIndex]
                // The span check uses the offset divided by 1000, while entries keep the undivided
                // offset as x.
                when (metric.locate(entryTimestamp / 1000)) {
                    ChartDataTypeLocation.After -> {
                        // This ends the metric's walk, so it relies on records being in timestamp
                        // order. In-span records after the first After record are never read.
                        return@forEachMetric
                    }
                    ChartDataTypeLocation.Before -> {
                        return@forEachEntry
                    }
                    else -> {}
                }
                // Records with no value at this position are skipped.
                val entryPoint = entry.getOrNull(metricPosition) ?: return@forEachEntry

                val metricValue = type.convertValue(entryPoint.toFloat())

                // Negative timestamps are skipped when includeLeaderPoints is set, except for overlay types.
                if (type is PoolApneaSeries || !includeLeaderPoints || entryTimestamp >= 0) {
                    val point =
                        if (type.isDepthDependent) {
                            // Depth-dependent values are negated so they plot below zero.
                            Entry(entryTimestamp, -metricValue)
                        } else {
                            Entry(entryTimestamp, metricValue)
                        }
                    if (type is PoolApneaSeries) {
                        // A series starts with a zero point before its first value.
                        val zeroValue = 0f
                        val lastSeriesDataPoint = dataPoints[metricIndex].lastOrNull()
                        // Example: last point (2000, 5), new point (4500, 5) adds (3000, 5),
                        // (4000, 5), (4500, 5). If the new y were 7, the last entry would be
                        // (4500, 0).
                        if (lastSeriesDataPoint != null && lastSeriesDataPoint.y != zeroValue) {
                            val lastGoodValue = dataPoints[metricIndex].last().y
                            val wasConnected = dataPoints[metricIndex].last().y == point.y
                            val lastTimestamp = dataPoints[metricIndex].last().x.toInt()
                            val majorTick = 1000
                            // Repeat the last value at every tick up to the new point.
                            for (tick in (lastTimestamp + majorTick)..point.x.toInt() step majorTick) {
                                dataPoints[metricIndex].add(Entry(tick.toFloat(), lastGoodValue))
                            }
                            dataPoints[metricIndex].add(
                                Entry(
                                    point.x,
                                    if (wasConnected) point.y else zeroValue
                                )
                            )
                        } else {
                            // The zero point shares x with the value, so the series rises straight
                            // up from zero.
                            dataPoints[metricIndex].add(Entry(point.x, zeroValue))
                            dataPoints[metricIndex].add(point)
                        }
                    } else {
                        dataPoints[metricIndex].add(point)
                    }
                }
            }
        }
        return dataPoints
    }

    fun hasNonZeroEntries(entries: List<Entry>): Boolean {
        // Returns false for an empty list.
        return entries.any { it.y != 0f }
    }

    /**
     * Whether the records give the series at least one point off zero. Records without a start
     * time, or without a position for one of the series' metrics, give false.
     */
    @JvmStatic
    fun hasNonZeroChartEntry(type: ChartSeries, records: DiveRecords): Boolean {
        val startTime = records.getStartTime() ?: return false
        return buildEntries(records, type, startTime, false)?.any { hasNonZeroEntries(it) } ?: false
    }

    private fun DiveMetric.locate(x: Float): ChartDataTypeLocation =
        when (this) {
            is PoolStaMetric -> {
                locate(width, height, x)
            }
            is ApneaHangMetric -> {
                locate(minValue, maxValue, x)
            }
            is ApneaAscentMetric -> {
                locate(start, end, x)
            }
            is ApneaDescentMetric -> {
                // maxValue is rounded to the nearest whole number before it is used as the
                // duration.
                locate(minValue, SharedHelpers.roundFloatToInt(maxValue).toFloat(), x)
            }
            is PoolRestMetric -> {
                locate(this.x, SharedHelpers.roundFloatToInt(this.y).toFloat(), x)
            }
            is PoolDynMetric -> {
                locate(
                    start,
                    SharedHelpers.roundFloatToInt(end).toFloat(),
                    x
                )
            }
            else -> {
                // Other metric kinds are never filtered by span.
                ChartDataTypeLocation.During
            }
        }

    // Where x lies relative to the span that begins at start and lasts duration.
    private fun locate(start: Float, duration: Float, x: Float): ChartDataTypeLocation =
        when {
            x < start -> ChartDataTypeLocation.Before
            // The end is inclusive. With start 10 and duration 5, x from 10 to 15 is During and
            // 15.5 is After.
            x <= duration + start -> ChartDataTypeLocation.During
            else -> ChartDataTypeLocation.After
        }
}
