/*
 * Reacts to a swiped chart range in one of two ways, chosen by kind. Kind 0 needs a DiveChartView
 * as owner, and any other kind needs a FullScreenDiveChartActivity; a mismatched owner fails with
 * ClassCastException at the cast.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.view.KeyEvent
import app.preferences.PreferencesUtil

// Kind 0 forwards the swiped range to the chart's listener; otherwise a positive swipe acknowledges the heart rate tooltip.
class ChartRangeListener(
    private val owner: KeyEvent.Callback,
    private val kind: Int
) : (Float, Float) -> Unit {
    override fun invoke(startMs: Float, endMs: Float) {
        when (this.kind) {
            0 -> {
                val view = owner as DiveChartView
                view.swipeListener?.invoke(startMs, endMs)
            }
            else -> {
                // A swipe whose start is 0f or below leaves the tooltip showing and the flag
                // unset.
                if (startMs > 0.0f) {
                    val activity = owner as FullScreenDiveChartActivity
                    val acked = PreferencesUtil.getBooleanPreference("hasAckedHeartRateSwipeTooltip", false)
                    // Once the flag is stored as true, later swipes skip this branch entirely.
                    if (acked != true) {
                        // Other chart types leave the flag unset, so a later heart rate swipe can
                        // still dismiss the tooltip.
                        if (activity.chartType is HeartRateChartType) {
                            PreferencesUtil.putBooleanPreference(true, "hasAckedHeartRateSwipeTooltip", false)
                            activity.balloon?.dismiss()
                        }
                    }
                }
            }
        }
    }
}
