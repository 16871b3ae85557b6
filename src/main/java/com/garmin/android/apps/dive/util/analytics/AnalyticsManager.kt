package com.garmin.android.apps.dive.util.analytics

/** The app's analytics: where an event is sent. */
object AnalyticsManager {
    /** The analytics services that an event can go to. */
    enum class Destination {
        Firebase,
        Omt
    }
}
