package com.garmin.android.apps.dive.ui.explore.drawer.report

import app.explore.report.ReportSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable so a selected reason can be stored and passed around as a ReportSelection, and sent
 * as a media flag's reason under its SerialName.
 */
@Serializable
enum class ReportContentReason : ReportSelection {
    /**
     * ReportReviewFragment maps every entry to a FlagReason, so a new entry needs a branch there.
     */
    @SerialName("COPYRIGHT") Copyright,
    @SerialName("SPAM") Spam,
    @SerialName("SEXUAL") Nudity,
    @SerialName("OTHER") Other,
}
