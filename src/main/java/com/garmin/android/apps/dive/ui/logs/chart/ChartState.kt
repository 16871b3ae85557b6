package com.garmin.android.apps.dive.ui.logs.chart

/**
 * Common base of the chart-state metrics (NoTooltipDepthMetric, PoolStaMetric, PoolRestMetric,
 * ...); each is a [DiveMetric] and is matched by its own type in DiveMetric's lookups.
 */
abstract class ChartState : DiveMetric()
