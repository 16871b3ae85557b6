/*
 * Exposes an apnea dive with its dive detail as a metric source, and at construction cuts the
 * detail's records down to the stretch before the dive: from the first record at or after the
 * extended start time up to and including the first record at or after the dive start.
 * filteredRecords is null when a time, the records or their metadata is missing, or when nothing
 * falls in that stretch.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import app.dive.DiveMetricSource
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData

class ApneaRecordsState(
    val apneaDive: ApneaDive,
    diveDetail: DiveDetail,
) : DiveMetricSource(diveDetail, 5) {

    val filteredRecords = filterRecords(apneaDive, diveDetail)

    private fun filterRecords(apneaDive: ApneaDive, diveDetail: DiveDetail): DiveRecords? {
        val diveStart = apneaDive.startTime ?: return null
        val extendedStart = ApneaDive.getExtendedStartTime(apneaDive, diveDetail) ?: return null

        val records = diveDetail.recordsBlocking ?: return null
        val metaData = records.recordMetaDatas ?: return null

        val ts = metaData.indexOfFirst { it.key == RecordMetaData.Key.Timestamp }

        // Find beginning index by timestamp.
        val startIdx = records.recordData.indexOfFirst { record ->
            val timestamp = record[ts]
            timestamp != null && timestamp >= extendedStart.millis
        }

        // Collect records until the dive start time, including the first record at or after it.
        // If the start time is never reached, the rest are collected.
        var idx = startIdx
        val data = buildList {
            // startIdx is -1 when no record reaches the extended start, so the loop never runs and
            // the result is null.
            while (idx >= 0 && idx < records.recordData.size) {
                val record = records.recordData[idx]
                val timestamp = record[ts]

                if (timestamp == null || !(timestamp >= diveStart.millis)) {
                    add(record)
                    idx++
                } else {
                    // If the very first record examined is already at or past the dive start, the
                    // list stays empty and the result is null.
                    if (isNotEmpty()) {
                        add(record)
                    }
                    break
                }
            }
        }

        if (data.isEmpty()) {
            return null
        }

        return DiveRecords(data.size, data, records.recordMetaDatas, null)
    }
}
