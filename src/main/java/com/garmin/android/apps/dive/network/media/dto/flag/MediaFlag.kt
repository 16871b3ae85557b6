package com.garmin.android.apps.dive.network.media.dto.flag

import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import kotlinx.serialization.Serializable

/**
 * Flag raised on a media item.
 *
 * - mediaUuid: The UUID of the media to flag
 * - note: Optional additional context
 * - reason: Reason for flagging
 * - referrerContext: Context of the report
 * - reporterPk: Key of the reporter
 * - source: Flag source
 */
@Serializable
data class MediaFlag(
    val mediaUuid: String,
    val note: String?,
    @Serializable(with = ReportContentReasonSerializer::class)
    val reason: ReportContentReason,
    val referrerContext: String,
    val reporterPk: Long,
    @Serializable(with = FlagSourceSerializer::class)
    val source: FlagSource?
)
