/*
 * Names the explore analytics events for searches and result clicks.
 */
package com.garmin.android.apps.dive.ui.explore

object ExploreAnalyticUtil {
    enum class ExploreAnalyticAttribute(val value: String) {
        SearchEvent("SearchEvent"),
        ResultClickEvent("ResultClickEvent")
    }
}
