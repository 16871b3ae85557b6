package app.explore.report

import app.dive.explore.TsbItem

/**
 * Limits of the review features.
 */
object ReviewFeatureFlags {
    /**
     * Reports of reviews per day. The count is the limit that a 429 answer to a report stores as
     * today's count.
     */
    val reportCountKey: TsbItem = object : TsbItem {
        override fun getLabel() = "reviewReportsPerDayKey"
        override fun getTag() = "ReviewReportsPerDay"
        override fun getCount() = 5
    }
}
