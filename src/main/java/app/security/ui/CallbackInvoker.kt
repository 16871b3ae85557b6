/*
 * Adapts an optional callback into a plain function object, so one class can back many click
 * handlers, with the case index fixed at construction and checked on every call.
 */
package app.security.ui

import analytics.AnalyticEvent
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.ui.explore.drawer.EventType
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

/**
 * Invokes [callback] for the click handler identified by [caseIndex]; some cases tolerate a missing
 * callback, and cases 21-23 log an explore header analytics event first.
 */
class CallbackInvoker(private val callback: (() -> Unit)?, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // For these indices a null callback is skipped quietly instead of throwing.
            0, 11, 12, 13, 14, 16, 18, 19, 20 -> callback?.invoke()
            21 -> {
                val event = EventType.AddPhoto
                // The event is logged before the callback runs, so a null callback in these cases
                // throws only after the press is already recorded.
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(event.getPressEventName()), AnalyticsManager.Destination.Firebase)
                
                callback!!.invoke()
            }
            22 -> {
                val event = EventType.Share
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(event.getPressEventName()), AnalyticsManager.Destination.Firebase)
                
                callback!!.invoke()
            }
            23 -> {
                val event = EventType.AddReview
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(event.getPressEventName()), AnalyticsManager.Destination.Firebase)
                
                callback!!.invoke()
            }
            else -> callback!!.invoke()
        }
    }
}
