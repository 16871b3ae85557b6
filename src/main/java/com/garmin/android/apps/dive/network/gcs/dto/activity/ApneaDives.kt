/*
 * Holds apnea mini dives and a summary, and derives copies with per-dive records added or removed.
 * Records come from an older instance by dive id, from a caller by id or index, or, in
 * calculateRecordsForMiniDives, from one shared table sliced across the dives in place.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ApneaDives(
    var apneaDives: List<ApneaDive>? = null,
    var summary: ApneaSummary? = null
) : Parcelable {

    val hasMiniDives get() = !apneaDives.isNullOrEmpty()

    val withoutRecords get() = copy(apneaDives = apneaDives?.map { it.withoutRecords })

    /**
     * A dive with null records takes them from the old dive that has the same non-null id; every
     * other dive stays unchanged.
     */
    fun updatedCopy(oldApnea: ApneaDives): ApneaDives {
        val updatedApneaDives: List<ApneaDive>? = apneaDives?.map { dive ->
            when (dive.records) {
                null -> oldApnea.apneaDives?.firstOrNull { old ->
                    val id = dive.apneaDiveId
                    id != null && old.apneaDiveId == id
                }?.let { dive.copy(records = it.records) } ?: dive
                else -> dive
            }
        }

        return copy(apneaDives = updatedApneaDives)
    }

    fun withRecords(records: DiveRecords?, apneaDiveId: Long): ApneaDives {
        // indexOfFirst gives -1 for an unknown id, and takeIf maps that to null, so this instance
        // is returned unchanged.
        val diveIndex = apneaDives?.indexOfFirst { it.apneaDiveId == apneaDiveId }?.takeIf { it > -1 }

        if (diveIndex != null) {
            return withRecords(records, diveIndex)
        }

        return this
    }

    fun withRecords(records: DiveRecords?, index: Int): ApneaDives {
        val dives = apneaDives?.toMutableList()
        dives?.set(index, dives[index].copy(records = records))
        return copy(apneaDives = dives?.toList())
    }

    fun calculateRecordsForMiniDives(records: DiveRecords?) {
        if (records == null) {
            return
        }
        val miniDives = this.apneaDives ?: return
        val timestampColumnIndex = records.recordMetaDatas?.indexOfFirst { it.key == RecordMetaData.Key.Timestamp } ?: return

        // This index is shared by all dives, so the rows are read once in order. That works only
        // if rows are sorted by timestamp and dives are in time order. With dives at 1000–2000 and
        // 3000–4000 and rows at 500, 1500, 2500 and 3500, the dives get 1500 and 3500, and 500 and
        // 2500 fall outside both.
        var recordIndex = 0
        miniDives.forEachIndexed { miniDiveIndex, dive ->
            val startTime = dive.startTime ?: return@forEachIndexed
            val endTime = dive.endTime ?: return@forEachIndexed
            val recordData = buildList<List<Double?>> {
                var timestamp: Long?
                while (recordIndex in 0..<records.recordData.size) {
                    timestamp = records.recordData[recordIndex][timestampColumnIndex]?.toLong()
                    if (timestamp == null) {
                        // skip this entry, it's bad
                        recordIndex++
                        continue
                    }
                    // The loop stops without advancing, so the next dive starts at this row.
                    if (timestamp > endTime.millis) break

                    if (timestamp >= startTime.millis) {
                        // Add this record because it's in the range of this mini dive
                        add(records.recordData[recordIndex])
                    }

                    recordIndex++
                }
            }

            miniDives[miniDiveIndex].records = DiveRecords(
                miniDives[miniDiveIndex].records?.recordData?.size ?: 0,
                recordData,
                records.recordMetaDatas,
                records.alerts
            )
        }
    }
}
