package com.garmin.android.apps.dive.ui.explore.drawer.report

import app.explore.report.ReportSelection
import kotlinx.serialization.Serializable

/**
 * Serializable so a selected reason can be stored and passed around as a ReportSelection.
 */
@Serializable
internal enum class ReportContentReason : ReportSelection {
    /**
     * ReportReviewFragment maps every entry to a FlagReason, so a new entry needs a branch there.
     */
    Copyright,
    Spam,
    Nudity,
    Other,
}
