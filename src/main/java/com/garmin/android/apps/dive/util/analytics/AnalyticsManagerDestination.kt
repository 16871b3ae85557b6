/*
 * Enumerates two analytics destinations, Firebase and Omt, as plain constants.
 */
package com.garmin.android.apps.dive.util.analytics

enum class AnalyticsManagerDestination {
    Firebase,
    Omt
}
