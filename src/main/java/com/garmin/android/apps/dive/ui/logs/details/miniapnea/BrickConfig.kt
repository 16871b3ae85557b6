/*
 * Pairs a metric name with an optional data label and unit.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

data class BrickConfig(val metric: String, val dataLabel: String?, val unit: String?)
