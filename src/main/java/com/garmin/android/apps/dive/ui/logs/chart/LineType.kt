/*
 * Two chart line styles, Fill and Stroke, with no further data.
 */
package com.garmin.android.apps.dive.ui.logs.chart

enum class LineType { Fill, Stroke }
