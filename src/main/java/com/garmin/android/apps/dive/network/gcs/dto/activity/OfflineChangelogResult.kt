/*
 * Decodes one offline changelog upload record, mapping renamed JSON keys onto shorter property
 * names and using custom serializers for status and upload time.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.GcsDateTimeSerializer

/**
 * Only activityId and status accept null; the other fields need values.
 */
@Serializable
data class OfflineChangelogResult(
    @SerialName("offlineChangelogId") val changelogId: Long,
    val profileId: Long,
    @SerialName("diveActivityId") val activityId: Long?,
    @Serializable(with = ChangelogStatusSerializer::class) val status: ChangelogStatus?,
    @SerialName("uploadDateTime") @Serializable(with = GcsDateTimeSerializer::class) val uploadTime: DateTime,
)
