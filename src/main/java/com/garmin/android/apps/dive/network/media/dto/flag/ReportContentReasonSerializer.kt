package com.garmin.android.apps.dive.network.media.dto.flag

import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import kotlinx.serialization.KSerializer

/**
 * Serializer for [ReportContentReason] values, written under their SerialName strings.
 */
class ReportContentReasonSerializer : KSerializer<ReportContentReason> by ReportContentReason.serializer()
