/*
 * Builds a serializable changelog pairing a dive's original and edited details from a locally
 * stored offline record, with JSON keys set by SerialName. Synced activities are keyed by activity
 * id with device info stripped, while cached edits are keyed by creation timestamp and device
 * serial number.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.dive.sync.OfflineFenveTixManager
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.device2.OfflineDiveDetailRecord
import org.joda.time.DateTime
import app.gear.GcsDateTimeSerializer

@Serializable
data class OfflineChangelog(
    @SerialName("startTimerTimestamp") val createdTimestamp: Long?,
    val serialNumber: Long?,
    @SerialName("diveActivityId") val activityId: Long?,
    @Serializable(with = GcsDateTimeSerializer::class) @SerialName("lastEditedDate") val lastEditTimestamp: DateTime,
    @SerialName("originalModel") val originalDetail: DiveDetail,
    @SerialName("editedModel") val editedDetail: DiveDetail,
) {
    companion object {
        /**
         * Returns null when the record lacks an edit timestamp or edited detail; throws
         * IllegalStateException for manual creations and for cached edits without a serial number.
         */
        fun fromRecord(offlineDiveRecord: OfflineDiveDetailRecord): OfflineChangelog? {
            val lastEditedTimestamp = offlineDiveRecord.lastEditedTimestamp ?: return null
            // DateTime(Long) reads the stored value as epoch milliseconds.
            val editedTime = DateTime(lastEditedTimestamp)

            val editedDetail = offlineDiveRecord.editedDetail ?: return null
            val originalDetail = offlineDiveRecord.originalDetail
            return when (offlineDiveRecord.offlineDiveState) {
                // Only the activity id identifies the dive here, so timestamp and serial stay null
                // and both details drop deviceInfo.
                OfflineFenveTixManager.OfflineDiveState.SyncedActivity -> OfflineChangelog(
                    null,
                    null,
                    originalDetail.id,
                    editedTime,
                    originalDetail.copy(deviceInfo = null),
                    editedDetail.copy(deviceInfo = null)
                )

                OfflineFenveTixManager.OfflineDiveState.ManualCreation -> throw IllegalStateException("Manual logs should be uploaded normally.")

                OfflineFenveTixManager.OfflineDiveState.CachedEdit -> {
                    val serialNumber = originalDetail.deviceInfo?.serialNumber
                    if (originalDetail.deviceInfo == null || serialNumber == null) {
                        throw IllegalStateException("Activity is for an unpaired device.")
                    }
                    // Both details keep deviceInfo, unlike the synced case.
                    OfflineChangelog(
                        offlineDiveRecord.createdTimestamp,
                        serialNumber,
                        null,
                        editedTime,
                        originalDetail,
                        editedDetail
                    )
                }
            }
        }
    }
}
