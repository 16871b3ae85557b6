/*
 * Fetches the sampled detail records for one apnea mini dive of an activity and, when it can,
 * splits them into a surface part and a dive part. The mini dive is picked by index from the
 * detail's apnea dive list, and six record keys are requested with 500 samples up to the mini
 * dive's end. When an extended start time exists, the request starts there, velocity charts are
 * computed, and the timestamp column gives the split point. Otherwise the request starts at the
 * mini dive's start and the records come back unsplit.
 */
package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.ui.logs.details.MiniDiveRecords
import kotlinx.coroutines.CoroutineScope

class MiniDiveRecordsFetch(
    private val detail: DiveDetail,
    private val diveIndex: Int,
) {
    suspend fun fetch(scope: CoroutineScope): MiniDiveRecords {
        // Fails with IllegalStateException when the detail has no id, because every request needs
        // it.
        val activityId = checkNotNull(detail.id) { "No activity id found for dive detail" }
        // An out-of-range index and missing apnea data both throw, so callers get an exception
        // instead of an empty result.
        val miniDive = detail.apnea?.apneaDives?.getOrNull(diveIndex)
            ?: error("No mini dive found for index $diveIndex")
        val metaDataKeys: List<RecordMetaData.Key> = listOf(
            RecordMetaData.Key.Timestamp,
            RecordMetaData.Key.Depth,
            RecordMetaData.Key.HR,
            RecordMetaData.Key.Temperature,
            RecordMetaData.Key.PO2,
            RecordMetaData.Key.Velocity,
        )
        // The mini dive's own start is used first, with the activity start as fallback; this value
        // is both the split threshold and the start of the unsplit request.
        val startTime = miniDive.startTime ?: detail.startTime

        val detailRecords = ApneaDive.getExtendedStartTime(miniDive, detail)?.let { extendedStartTime ->
            val diveRecords = DiveActivityApi.getDetailRecords(
                activityId = activityId,
                startTime = extendedStartTime,
                endTime = miniDive.endTime,
                samples = 500,
                keys = metaDataKeys.map { it.jsonKey }.toTypedArray(),
            ).await()

            val timestampIndex = diveRecords?.recordMetaDatas?.indexOfFirst {
                it.key == RecordMetaData.Key.Timestamp
            }
            // Falls back to the unmodified records when calculateVelocityCharts returns null.
            val velocityRecords = diveRecords?.calculateVelocityCharts(true) ?: diveRecords

            // Without a timestamp column or any records, no split is attempted.
            if (timestampIndex == null || velocityRecords == null) {
                MiniDiveRecords(
                    miniDive = miniDive.apneaDiveId,
                    records = velocityRecords,
                    surfaceRecords = null,
                )
            } else {
                val startTimeMillis = startTime.millis
                // Finds the first sample at or after the start; rows with a null timestamp are
                // skipped, and -1 means no row qualifies, which leads to the unsplit branch.
                val diveStartIndex = velocityRecords.recordData.indexOfFirst {
                    val timestamp = it[timestampIndex]
                    timestamp != null && timestamp.toLong() >= startTimeMillis
                }

                // Records fetched before the mini dive's start time become the surface part
                if (diveStartIndex in velocityRecords.recordData.indices) {
                    // Both ranges include the start row: with 10 rows and the start at index 3,
                    // the surface gets rows 0 to 3 and the dive gets rows 3 to 9.
                    val surfaceRecordData = velocityRecords.recordData.slice(0..diveStartIndex)
                    val surfaceDiveRecords = surfaceRecordData.takeIf { it.isNotEmpty() }?.let { surfaceData ->
                        DiveRecords(
                            totalMeasurements = surfaceData.size,
                            recordData = surfaceData,
                            recordMetaDatas = velocityRecords.recordMetaDatas,
                            alerts = null,
                        )
                    }

                    val diveRecordData = velocityRecords.recordData.slice(diveStartIndex..velocityRecords.recordData.indices.last)
                    // Alerts are kept on the dive part only.
                    val diveDiveRecords = DiveRecords(
                        totalMeasurements = diveRecordData.size,
                        recordData = diveRecordData,
                        recordMetaDatas = velocityRecords.recordMetaDatas,
                        alerts = velocityRecords.alerts,
                    )

                    MiniDiveRecords(
                        miniDive = miniDive.apneaDiveId,
                        records = diveDiveRecords,
                        surfaceRecords = surfaceDiveRecords,
                    )
                } else {
                    MiniDiveRecords(
                        miniDive = miniDive.apneaDiveId,
                        records = velocityRecords,
                        surfaceRecords = null,
                    )
                }
            }
        } ?: run {
            // Reached only when there is no extended start time, because the let block always
            // yields a value.
            val diveRecords = DiveActivityApi.getDetailRecords(
                activityId = activityId,
                startTime = startTime,
                endTime = miniDive.endTime,
                samples = 500,
                keys = metaDataKeys.map { it.jsonKey }.toTypedArray(),
            ).await()
            MiniDiveRecords(
                miniDive = miniDive.apneaDiveId,
                records = diveRecords,
                surfaceRecords = null,
            )
        }

        return detailRecords
    }
}
