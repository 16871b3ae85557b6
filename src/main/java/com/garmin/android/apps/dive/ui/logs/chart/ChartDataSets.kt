/*
 * Turns dive records into styled line data sets, one for each kept metric of a chart series.
 * buildDataSets takes the dive start time and gets per-metric entry lists from ChartEntries, with
 * heart-rate metrics taken from separate records. It then reshapes the entries for some series and
 * sets fill, alpha, line width, color and highlight for each set. These depend on the series type,
 * the axis side and the other series on the chart. This class never sets the two holder fields.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

// supporting class for dataset usage in the dive chart
class ChartDataSets {

    var baseDataSets: BaseDataSets? = null

    var overlayDataSets: OverlayDataSets? = null

    companion object {
        /**
         * Throws without a start time and returns an empty list when any metric lacks a record
         * position. Otherwise it returns sets in metric order.
         */
        fun buildDataSets(
            ctx: Context,
            diveRecords: DiveRecords,
            hrRecords: DiveRecords?,
            type: ChartSeries,
            dependency: YAxis.AxisDependency,
            profileIsMetric: Boolean,
            otherSeriesType: ChartSeries?,
        ): List<ChartLineDataSet> {
            // Every entry's x is its millisecond offset from this start time, as the chart's time
            // labels and tooltips read it.
            val diveStartTime = diveRecords.getStartTime() ?: run {
                // Ensure we have a start time available.
                throw Exception("No start time found for data when getting chart data set.")
            }
            // Every type but SummaryDepthSeries drops entries before the start. A summary depth
            // series passes false and keeps entries with negative x.
            val entryLists =
                ChartEntries.buildEntries(
                    diveRecords,
                    type,
                    diveStartTime,
                    (type !is SummaryDepthSeries)
                ) ?: return emptyList()

            // For a SummaryDepthSeries, extend the first series to x 180.
            if (type is SummaryDepthSeries) {
                // Example: if the last entry is (120, -5), then (180, -5) is appended. No point is
                // added for an x at or past 180, for a negative x, or for an empty list.
                val lastEntry = entryLists.firstOrNull()?.lastOrNull()?.takeIf {
                    it.x.toInt() in 0 until 180
                }
                if (lastEntry != null) {
                    entryLists[0].add(Entry(180f, lastEntry.y))
                }
            }

            val metrics = type.dataTypes

            // Heart-rate entries are built only when hrRecords exist and the series has a
            // HeartRateCompactMetric. Otherwise the list is empty.
            val hrEntries =
                hrRecords?.let {
                    if (metrics.any { metric -> metric is HeartRateCompactMetric }) {
                        ChartEntries.buildEntries(hrRecords, type, diveStartTime, false)
                    } else {
                        null
                    }
                } ?: emptyList()

            // withIndex runs before the filter, so a dropped NextStopDepthMetric leaves the later
            // indices still matching entryLists and hrEntries.
            return metrics.withIndex().filter { (_, metric) ->
                (profileIsMetric || metric !is NextStopDepthMetric)
            }.map { (index, metric) ->
                val entries =
                    when (metric) {
                        is HeartRateCompactMetric -> {
                            // Without heart-rate records the set gets no entries; this does not
                            // fail.
                            hrEntries.getOrNull(index) ?: emptyList()
                        }
                        else -> {
                            entryLists[index]
                        }
                    }
                // True only when a partner series exists and is not a PoolApneaSeries.
                val hasOverlaySeries = otherSeriesType?.let { otherSeriesType !is PoolApneaSeries } ?: false
                // && binds tighter than ||, so this is true whenever otherSeriesType is an
                // PoolApneaSeries, on either axis.
                val isInSettings = dependency == YAxis.AxisDependency.RIGHT && ((type is SummaryDepthSeries) == false) ||
                    otherSeriesType is PoolApneaSeries
                // Example: a PoolApneaSeries gives shouldShowGradient true but
                // requiresSeriesGradient false, so it stays filled. A right-axis, non-summary
                // series with all-simple metrics gives true for both, so it has no fill.
                val shouldShowGradient = (isInSettings || (type is PoolApneaSeries)) || !metrics.all { it.isSimple }
                val requiresSeriesGradient = shouldShowGradient && (type is PoolApneaSeries == false)
                // For an ApneaSeries each y becomes its absolute value, undoing the negation that
                // depth-dependent entries get.
                val drawFilledSeriesEntry =
                    (type is ApneaSeries).takeIf { it }?.let {
                        val newEntries =
                            entries.map { point ->
                                Entry(point.x, kotlin.math.abs(point.y))
                            }
                        newEntries
                    } ?: entries

                val cleanDrawEntries =
                    metric.takeIf { it is NextStopDepthMetric }?.let {
                        // Example: y values 0,0,3,0,0 keep only the entries at indices 1, 2 and 3.
                        drawFilledSeriesEntry.filterIndexed { listIndex, entry ->
                            // A "zero" value is only kept if one of its neighbouring entries isn't zero;
                            // all non-zero value entries are kept.
                            if (entry.y == 0f) {
                                (drawFilledSeriesEntry.getOrNull(listIndex + 1)?.y ?: 0f) != 0f ||
                                    (drawFilledSeriesEntry.getOrNull(listIndex - 1)?.y ?: 0f) != 0f
                            } else {
                                true
                            }
                        }
                    } ?: drawFilledSeriesEntry

                // Circles, values and the built-in highlight indicators are off. Fill is off only
                // when the series gradient is required.
                val lineDataSet = ChartLineDataSet(cleanDrawEntries, type, metric).apply {
                    setDrawFilled(!requiresSeriesGradient)
                    setDrawCircles(false)
                    setDrawHighlightIndicators(false)
                    setDrawValues(false)
                    setAxisDependency(dependency)
                }

                // Fill with a gradient starting at the metric color for a SummaryDepthMetric,
                // otherwise with the plain metric color.
                val metricColor = metric.getColor(ctx)
                // A gradient drawable exists only for a SummaryDepthMetric and always runs left
                // to right. Other metrics fall back to the flat metric color.
                val endColorRes = (metric is SummaryDepthMetric).takeIf { it }?.let { R.color.chart_gradient_end }
                val metricFillDrawable =
                    endColorRes?.let {
                        GradientDrawable(
                            (metric is SummaryDepthMetric).takeIf { it }?.let {
                                GradientDrawable.Orientation.LEFT_RIGHT
                            } ?: GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(metricColor, ContextCompat.getColor(ctx, endColorRes))
                        )
                    }

                // A drawable takes precedence. The flat fill color is used only when no drawable
                // was built.
                metricFillDrawable?.let {
                    lineDataSet.setFillDrawable(it)
                } ?: run {
                    lineDataSet.setFillColor(metricColor)
                }

                // When there is an overlay partner, or any partner on the right axis, the fill
                // alpha is 102 of 255 so the other series shows through. Otherwise the fill is
                // opaque.
                lineDataSet.setFillAlpha(
                    (hasOverlaySeries || (dependency == YAxis.AxisDependency.RIGHT && otherSeriesType != null)).takeIf { it }?.let {
                        102
                    } ?: 255
                )

                // The stroke is hidden (width 0) for a filled series with no overlay whose fill
                // color equals its metric color, or for a PoolApneaSeries outside settings.
                // Otherwise the width is 2.
                lineDataSet.setLineWidth(
                    (!requiresSeriesGradient && !hasOverlaySeries && (
                        lineDataSet.fillColor == ContextCompat.getColor(ctx, (
                            metric.takeIf { it is NextStopDepthMetric }?.let {
                                R.color.chart_depth_main
                            } ?: metric.getColorRes(ctx)
                            )) || (type is PoolApneaSeries && !isInSettings)
                        )).takeIf { it }?.let {
                        0f
                    } ?: 2f
                )
                // Horizontal bezier mode draws smooth curves between the points.
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                // A SummaryDepthSeries always uses the metric color. The accent color applies on the
                // right axis without an overlay partner, or on the left axis with one.
                val baseColor =
                    if (type is SummaryDepthSeries) {
                        // NextStopDepthMetric uses the main depth color rather than its own color
                        // resource, here and in the last branch.
                        ContextCompat.getColor(ctx, metric.takeIf { it is NextStopDepthMetric }?.let { R.color.chart_depth_main } ?: metric.getColorRes(ctx))
                    } else if (dependency == YAxis.AxisDependency.RIGHT && (otherSeriesType is PoolApneaSeries == false)) {
                        ContextCompat.getColor(ctx, R.color.chartAccentColor)
                    } else if (dependency == YAxis.AxisDependency.LEFT && (otherSeriesType is PoolApneaSeries)) {
                        ContextCompat.getColor(ctx, R.color.chartAccentColor)
                    } else {
                        ContextCompat.getColor(ctx, metric.takeIf { it is NextStopDepthMetric }?.let { R.color.chart_depth_main } ?: metric.getColorRes(ctx))
                    }
                lineDataSet.setColor(baseColor)
                lineDataSet.setHighLightColor(ContextCompat.getColor(ctx, R.color.black))
                // Only a black vertical line marks a highlighted point.
                lineDataSet.setDrawHorizontalHighlightIndicator(false)
                lineDataSet.setDrawVerticalHighlightIndicator(true)
                // NextStopDepthMetric and CustomMetric sets cannot be highlighted.
                lineDataSet.setHighlightEnabled(!(metric is NextStopDepthMetric || metric is CustomMetric))

                if (type is PoolApneaSeries) {
                    // Pool apnea sets get their fill edge from OverlayLineFillFormatter.
                    lineDataSet.fillFormatter = OverlayLineFillFormatter()
                }

                lineDataSet
            }
        }
    }
}
