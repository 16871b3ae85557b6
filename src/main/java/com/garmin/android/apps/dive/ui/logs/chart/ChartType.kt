package com.garmin.android.apps.dive.ui.logs.chart

/**
 * Common base of the chart series kept as separate classes (AlertSeries, OxygenSeries,
 * PressureSeries, ApneaSeries, ...); each is a [ChartSeries] and is matched by its own type in
 * ChartSeries' lookups.
 */
abstract class ChartType : ChartSeries()
