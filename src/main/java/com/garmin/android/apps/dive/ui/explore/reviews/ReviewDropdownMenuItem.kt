/*
 * Enumerates the three review menu actions: edit, delete and report.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

enum class ReviewDropdownMenuItem {
    Edit,Delete,Report
}
