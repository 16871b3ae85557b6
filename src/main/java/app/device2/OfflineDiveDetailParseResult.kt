/*
 * Pairs an offline dive record with its parsed dive records, which may be absent.
 */
package app.device2

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

data class OfflineDiveDetailParseResult(
    val offlineRecord: OfflineDiveDetailRecord,
    val records: DiveRecords?
)
