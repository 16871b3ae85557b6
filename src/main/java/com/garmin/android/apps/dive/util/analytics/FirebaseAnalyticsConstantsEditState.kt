/*
 * Three constants whose names, add, edit and duplicate, are all lowercase.
 */
package com.garmin.android.apps.dive.util.analytics

enum class FirebaseAnalyticsConstantsEditState {
    add,
    edit,
    duplicate
}
