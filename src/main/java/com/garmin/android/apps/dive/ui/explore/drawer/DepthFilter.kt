/*
 * Splits depths into three bands and builds each band's chip label. The bounds switch between
 * metric and imperial values according to Measurements.isMetric() at the time they are read. The
 * label reads the unit's format string from app resources and formats the rounded bounds into it,
 * so the label follows the unit system in force when it is built.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context

import com.garmin.android.apps.dive.util.data.Measurements
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import kotlin.math.roundToInt

public enum class DepthFilter {
    Low,
    Mid,
    High
    ;

    /** The chip text, the same as [depthRangeLabel]. */
    public fun getDisplayString(context: Context): String = depthRangeLabel

    public val depthRangeLabel: String
        get() {
            val context = DiveApp.appContext
            val depthUnitStringRes = if (Measurements.isMetric()) {
                R.string.units_meters_short
            } else {
                // Imperial unit label
                R.string.depth_filter_string_0b2c
            }
            val metrics = AppHelpers.getAppContext().getString(depthUnitStringRes)
            return when (this) {
                Low -> {
                    // maxDepth rounds down (17.499999 gives 17 in metric, 59.499999 gives 59 in
                    // imperial), so one is added to show the band's exclusive upper limit: "<"
                    // then 18 or 60 in the unit format.
                    val depthForDisplay = maxDepth.roundToInt()
                    val formatString = String.format(metrics, depthForDisplay.toInt() + 1)
                    "<${formatString}"
                }
                // Both bounds round to whole numbers: metric 17.5 gives 18 and 40.499999 gives 40,
                // so the label is "18 - 40" in the unit format.
                Mid -> {
                    String.format(
                        metrics,
                        minDepth.roundToInt(),
                    ) + " - " + String.format(
                        metrics,
                        maxDepth.roundToInt(),
                    )
                }
                High -> {
                    // roundToInt rounds halves up (40.5 gives 41, 120.5 gives 121), so one is
                    // subtracted to show the lower limit: ">" then 40 or 120.
                    var depthForDisplay = minDepth.roundToInt()
                    val formatString = String.format(metrics, depthForDisplay.toInt() - 1)
                    ">${formatString}"
                }
            }
        }

    public val maxDepth: Double
        get() {
            // Upper bounds stop just below the next range's lower bound
            return when (this) {
                Low -> {
                    if (Measurements.isMetric()) 17.499999 else 59.499999
                }
                Mid -> {
                    if (Measurements.isMetric()) 40.499999 else 120.499999
                }
                // The deepest band has no real upper limit; 1e6 keeps it open-ended.
                High -> 1e6
            }
        }

    public val minDepth: Double
        get() {
            val noDepth = 0.0
            return when (this) {
                Low -> noDepth
                Mid -> if (Measurements.isMetric()) 17.5 else 59.5
                High -> if (Measurements.isMetric()) 40.5 else 120.5
            }
        }
}
