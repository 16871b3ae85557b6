/*
 * DiveRecords holds a table of dive samples in which each row is a list of nullable doubles, and
 * RecordMetaData entries map each key to the column position it occupies. fillInMissingRecords is
 * the main pipeline: it sets null HR cells to missingHrDataValue, inserts timestamp-only rows into
 * gaps over 1000, linearly interpolates columns whose key needs it, then copies depth and pool
 * apnea type onto alerts. calculateVelocityCharts runs that pipeline and, for apnea dives, appends
 * a smoothed velocity column. calculatePoolApneaRecords appends a column marking mini dive
 * boundaries. These steps build new row lists and return copies rather than editing the receiver's
 * rows.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.chart.DepthFormatter
import com.garmin.android.apps.dive.ui.logs.chart.DiveMetric
import com.garmin.android.apps.dive.ui.logs.chart.MiniDiveSummary
import com.garmin.android.apps.dive.ui.logs.chart.TankPressureMetric
import kotlin.math.roundToInt
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DiveRecords(
    val numRecords: Int,
    val recordData: List<List<Double?>>,
    val recordMetaDatas: List<RecordMetaData>?,
    @SerialName("alerts") private val mAllAlerts: List<DiveAlert>?
) : Parcelable {

    /**
     * Recomputed on every read: alerts of an invalid type are dropped, and for alerts sharing a
     * key only the first in list order is kept.
     */
    @IgnoredOnParcel
    val alerts: List<DiveAlert>?
        get() = mAllAlerts?.filter { alert ->
            alert.isValidType()
        }?.distinctBy { alert ->
            alert.getKey()
        }

    /**
     * Returns null when there is no HR column or every HR cell is null or equal to the missing
     * marker.
     */
    fun getMinHr(): Double? {
        val hrPosition = getMetaDataPosition(RecordMetaData.Key.HR) ?: return null

        val hrValues = recordData.mapNotNull { maps ->
            maps.getOrNull(hrPosition)
        }.filter {
            // Samples without HR data are stored as missingHrDataValue.
            it != missingHrDataValue
        }
        return hrValues.minOrNull()
    }

    /**
     * Linearly interpolates the gaps of every column whose key needs interpolation,
     * using the record timestamps.
     */
    fun interpolateMissingRecords(): List<List<Double?>>? {
        // Without a timestamp column there is no time axis to interpolate against, so null tells
        // callers nothing was done.
        val timeStampPosition = getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return null

        // Rows are copied into mutable lists so the receiver's data is left as it was.
        val newRecordData = recordData.map { it.toMutableList() }

        val timeStamps = newRecordData.map { it.getOrNull(timeStampPosition) }
        val interpolateList =
            recordMetaDatas?.filter { it.key?.needsInterpolation == true } ?: emptyList()
        interpolateList.forEach { metaData ->
            val metaValues = newRecordData.map { it.getOrNull(metaData.position) }
            // Columns that are entirely null are left untouched.
            if (metaValues.filterNotNull().isEmpty()) return@forEach

            // Leading nulls before the first value stay null, because a gap needs a known value on
            // both sides.
            var i = metaValues.indexOfFirst { it != null }
            var j = i
            // i marks the first null of a gap and j scans forward to the next non-null value;
            // trailing nulls stay null because j reaches the end and the loop breaks.
            while (true) {
                if (i >= metaValues.size || j >= metaValues.size) {
                    break
                }
                // Walking over known values: both cursors advance together.
                if (i == j && metaValues[i] != null) {
                    i++
                    j++
                    continue
                }
                if (metaValues[j] == null) {
                    j++
                    continue
                }

                // i - 1 is the last known value before the gap. For timestamps 0, 1000, 2000, 3000
                // and values 10, null, null, 40, the gap indices 1 and 2 become 20 and 30.
                val time1 = timeStamps.getOrNull(i - 1)
                val time2 = timeStamps[j]
                val meta1 = metaValues.getOrNull(i - 1)
                val meta2 = metaValues[j]
                if (time1 != null && time2 != null && meta1 != null && meta2 != null) {
                    val metaRange = meta2 - meta1
                    val timeRange = time2 - time1
                    for (index in i until j) {
                        val originalValue = newRecordData[index]
                        // HR cells that were null were already set to the marker by
                        // fillInMissingRecords, so a marker at either end of the gap marks an HR
                        // dropout rather than a real reading.
                        if (metaData.key == RecordMetaData.Key.HR && (meta1 == missingHrDataValue || meta2 == missingHrDataValue)) {
                            // A gap next to a missing HR value stays missing
                            originalValue[metaData.position] = missingHrDataValue
                        } else {
                            // A row without a timestamp is skipped and keeps its null value.
                            val time = timeStamps[index] ?: continue
                            val value = meta1 + (time - time1) * metaRange / timeRange
                            originalValue[metaData.position] = value
                        }
                    }
                }
                // j holds a known value, so the next pass sees i == j and moves past it.
                i = j
            }
        }
        return newRecordData
    }

    /**
     * Inserts records holding only a timestamp wherever consecutive timestamps are more
     * than 1000 apart.
     */
    private fun interpolateMissingTimestamps(recordData: List<List<Double?>>): List<List<Double?>>? {
        val timeStampPosition = getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return null

        val timestampValues = recordData.map { it.getOrNull(timeStampPosition) }
        // An empty table yields null, so fillInMissingRecords keeps the rows it already had.
        if (timestampValues.isEmpty()) return null

        val interpolatedRecords = ArrayList<List<Double?>>()

        // Inserted rows get one null cell per metadata entry, so the timestamp position must be
        // below that count.
        val metaRecordSize = recordMetaDatas?.size ?: 0
        for (index in timestampValues.indices) {
            val currentValue = timestampValues[index]
            val previousValue = timestampValues.getOrNull(index - 1)

            // When the value for the timestamp is missing, add them in.
            if (currentValue != null &&
                previousValue != null &&
                currentValue - previousValue > 1000
            ) {
                // The first inserted timestamp is offset by the gap's remainder. From 0 to 3500
                // the remainder is 500, giving 500, 1500 and 2500; from 0 to 3000 it is 0, so the
                // first row is pushed to 1000, giving 1000 and 2000.
                val remainder = (currentValue - previousValue) % 1000
                var number = previousValue + remainder
                number += if (remainder == 0.0) 1000 else 0

                while (number < currentValue) {
                    val newList = mutableListOf<Double?>()
                    for (mPos in 0 until metaRecordSize) {
                        newList.add(null)
                    }

                    newList[timeStampPosition] = number
                    interpolatedRecords.add(newList)

                    number += 1000.0
                }
            }

            // The original row follows any rows inserted before it, so rows stay in timestamp
            // order.
            val originalRecords = recordData.getOrNull(index) ?: continue
            interpolatedRecords.add(originalRecords)
        }

        return interpolatedRecords
    }

    /**
     * Copies the depth and pool apnea type of each record onto the alerts whose timestamp
     * lies between that record and the next one.
     */
    private fun reconcileAlertExtraInfo(): DiveRecords {
        val timeStampPosition = getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return this
        val depthPosition = getMetaDataPosition(RecordMetaData.Key.Depth) ?: return this

        val newAlerts = buildList {
            // Records are taken in consecutive pairs; each pair defines a half-open time range
            // [current, next).
            for (alertIndex in 0 until recordData.size.minus(1)) {
                val currentRecord = recordData[alertIndex]
                val nextRecord = recordData.getOrNull(alertIndex + 1) ?: continue
                // Timestamps are truncated to Long to compare with alert timestamps.
                val startRange = currentRecord.getOrNull(timeStampPosition)?.toLong() ?: continue
                val endRange = nextRecord.getOrNull(timeStampPosition)?.toLong() ?: continue

                // Depth comes from the earlier record of the pair and is passed through
                // DepthFormatter.convertValue.
                val depth = currentRecord.getOrNull(depthPosition)?.toFloat()?.let {
                    DepthFormatter().convertValue(it)
                }

                // The pool apnea cell holds a chart value; it is mapped back to the
                // PoolApneaIntervalType whose getChartValue matches, or null.
                val apneaType = getMetaDataPosition(RecordMetaData.Key.PoolApnea)?.let { apneaIndex ->
                    currentRecord.getOrNull(apneaIndex)?.toInt()?.let { poolApneaType ->
                        PoolApneaIntervalType.entries.firstOrNull { it.getChartValue() == poolApneaType }
                    }
                }

                // Uses the filtered, de-duplicated alerts getter.
                val alertsInRange = alerts?.filter {
                    startRange <= it.timestamp && it.timestamp < endRange
                }

                alertsInRange?.forEach { newAlert ->
                    add(
                        newAlert.copy(
                            depth = depth,
                            discipline = apneaType
                        )
                    )
                }
            }
        }

        // Only alerts falling inside some record range are kept, so alerts before the first record
        // or at or after the last record are left out of the copy.
        return copy(mAllAlerts = newAlerts)
    }

    fun hasRecordsForDataType(dataType: DiveMetric): Boolean {
        // A missing column counts as having no records.
        val yValuePosition = getMetaDataPosition(dataType.recordKey, dataType) ?: return false

        // Null cells are ignored; a column of only zeros and nulls reports false.
        return recordData.mapNotNull { list ->
            list.getOrNull(yValuePosition)
        }.any { value -> value != 0.0 }
    }

    fun getMetaDataPosition(
        key: RecordMetaData.Key,
        dataType: DiveMetric? = null
    ): Int? = when (dataType) {
        is TankPressureMetric -> {
            // Several tank pressure columns share one key, so the metric's tankIndex.recordIndex
            // picks among them by metadata order.
            recordMetaDatas?.filter { metaData ->
                metaData.key == key
            }?.getOrNull(dataType.tankIndex.recordIndex)?.position
        }

        else -> {
            recordMetaDatas?.find { metaData ->
                metaData.key == key
            }?.position
        }
    }

    fun getDataAtTimestamp(timestamp: Double): List<Double?>? {
        // Without a timestamp key, column 0 is searched; the match uses exact double equality and
        // returns the first such row.
        val timeStampPosition = getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: 0
        return recordData.find { it.getOrNull(timeStampPosition) == timestamp }
    }

    /**
     * Reads the first row's timestamp, falling back to column 0, and returns null for an empty
     * table.
     */
    fun getStartTime() = (getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: 0)
        .let { timestampPosition -> recordData.firstOrNull()?.getOrNull(timestampPosition) }

    /**
     * Returns null only when there is neither an HR nor a timestamp column; otherwise it returns a
     * copy with all fill steps applied.
     */
    fun fillInMissingRecords(): DiveRecords? {
        // Null HR values are replaced with missingHrDataValue.
        var newRecords: DiveRecords? =
            getMetaDataPosition(RecordMetaData.Key.HR)?.let { hrPosition ->
                val newData = recordData.map { it.toMutableList() }
                newData.forEach { values ->
                    if (values.getOrNull(hrPosition) == null) {
                        // Writing the marker makes interpolateMissingRecords treat these cells as
                        // known values, so they are not interpolated over.
                        values[hrPosition] = missingHrDataValue
                    }
                }
                copy(recordData = newData)
            }

        val interpolatedTimestamps =
            interpolateMissingTimestamps(newRecords?.recordData ?: recordData)
        if (interpolatedTimestamps != null) {
            newRecords = copy(recordData = interpolatedTimestamps)
        }

        // Interpolation runs after timestamps are inserted, so the inserted rows get interpolated
        // values.
        val regularHr = (newRecords ?: this).interpolateMissingRecords()
        if (regularHr != null) {
            newRecords = (newRecords ?: this).copy(recordData = regularHr)
        }
        return newRecords?.reconcileAlertExtraInfo()
    }

    /**
     * Smoothing runs on the filled data; if no velocity column exists, the filled records are
     * returned without the extra column.
     */
    fun calculateVelocityCharts(isApnea: Boolean): DiveRecords? {
        var newDive = fillInMissingRecords()
        if (isApnea) {
            val diveWithVelocity = (newDive ?: this).calculateVelocityMovingAverage()
            newDive = diveWithVelocity?.let {
                (newDive ?: this).copy(
                    recordData = it.recordData,
                    recordMetaDatas = it.recordMetaDatas
                )
            } ?: newDive
        }
        return newDive
    }

    /**
     * Each output cell averages the non-null inputs from i - windowSize + 1 to i + windowSize - 1,
     * clipped to the list, so up to 2 * windowSize - 1 values; a window of only nulls yields null.
     */
    private fun calculateForwardBackwardMovingAverage(
        values: List<Double?>,
        windowSize: Int
    ): List<Double?> {
        // The window is halved until it is at most half the list size, using integer division.
        // With 8 values, 5 becomes 2; with 0 or 1 value it shrinks to 0 and the input is returned
        // unchanged.
        if (windowSize > values.size.div(other = 2)) {
            return calculateForwardBackwardMovingAverage(
                values = values,
                windowSize = windowSize / 2
            )
        } else {
            if (values.isEmpty() || windowSize <= 0 || windowSize > values.size) {
                return values
            }
            val movingAverages = mutableListOf<Double?>()
            for (i in values.indices) {
                val startIndex = maxOf(a = 0, b = i - windowSize + 1)
                val endIndex = minOf(a = i + windowSize, b = values.size)
                val window = values.subList(fromIndex = startIndex, toIndex = endIndex)
                val validValues = window.filterNotNull()
                if (validValues.isEmpty()) {
                    movingAverages.add(element = null)
                } else {
                    val sum: Double = validValues.sum()
                    movingAverages.add(element = sum / validValues.size)
                }
            }
            return movingAverages
        }
    }

    private fun calculateVelocityMovingAverage(): DiveRecords? {
        val metaRecords = recordMetaDatas ?: return null

        val velocityPosition =
            metaRecords.find { it.key == RecordMetaData.Key.Velocity }?.position ?: return null

        // Append metadata for rolling average velocity
        val newMetaData = metaRecords.toMutableList().apply {
            // The new column goes at the end, so its position is the old metadata count; this
            // matches the row length only when rows have one cell per metadata entry.
            add(
                RecordMetaData(
                    key = RecordMetaData.Key.VelocityRollingAverage,
                    position = metaRecords.size
                )
            )
        }

        // Calculate rolling average based on original velocity
        val velocityValues = recordData.map {
            it.getOrNull(velocityPosition)
        }
        // The output has one entry per input, so indexing it by row index below is within range.
        val smoothedVelocityValues = calculateForwardBackwardMovingAverage(velocityValues, 5)

        // Add new column to each record with smoothed velocity
        val newRecords = recordData.map { it.toMutableList() }
        newRecords.forEachIndexed { index, record ->
            record.add(smoothedVelocityValues[index])
        }

        return copy(recordData = newRecords, recordMetaDatas = newMetaData)
    }

    /**
     * Adds a pool apnea column holding the chart value of the interval type of the mini dive
     * each record belongs to.
     */
    fun calculatePoolApneaRecords(miniDives: List<MiniDiveSummary>?): Pair<List<RecordMetaData>?, List<List<Double?>>>? {
        // Returns null when there are no mini dives or none has a pool apnea type, so callers keep
        // the table unchanged.
        if (miniDives.isNullOrEmpty()) return null
        if (miniDives.none { it.poolApneaType != null }) return null

        val timeStampPosition = getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return null
        // Rows and mini dives are walked together; the pointer only moves forward, so mini dives
        // must be in start time order.
        var miniDiveIndex = 0

        val newMetaDataSize = (recordMetaDatas?.size ?: 0)
        val newMetaData = recordMetaDatas?.toMutableList()?.apply {
            this.add(
                RecordMetaData(
                    key = RecordMetaData.Key.PoolApnea,
                    position = newMetaDataSize
                )
            )
        }

        val newRecords = recordData.map { record ->
            record.toMutableList()
        }

        newRecords.forEach { record ->
            if (miniDiveIndex >= miniDives.size) {
                record.add(null)
                return@forEach
            }

            val miniDive = miniDives.getOrNull(miniDiveIndex) ?: return@forEach

            val startTime = miniDive.startTime?.toDouble()
            // totalTime is rounded before use. A dive starting at 5000 with totalTime 3.4 ends at
            // 5000 + 3 * 1000 = 8000.
            val totalTime = miniDive.totalTime?.roundToInt()
            if (startTime == null || totalTime == null) {
                record.add(null)
                return@forEach
            }

            val timeStampMetaValue = record.getOrNull(timeStampPosition)
            // Only rows whose timestamp exactly equals a dive's start or end get its type; rows
            // strictly inside a dive get null, except the final row.
            when {
                timeStampMetaValue == startTime -> {
                    record.add(miniDive.poolApneaType?.getChartValue()?.toDouble())
                }

                timeStampMetaValue == startTime + (totalTime) * 1000 -> {
                    record.add(miniDive.poolApneaType?.getChartValue()?.toDouble())
                    val currentMiniDiveIndex = ++miniDiveIndex

                    val nextMiniDiveStartTime =
                        miniDives.getOrNull(currentMiniDiveIndex)?.startTime?.toDouble() ?: return@forEach

                    // When the next dive starts at or before this end time, the row takes the next
                    // dive's type instead.
                    if (nextMiniDiveStartTime <= (timeStampMetaValue ?: 0.0)) {
                        record.removeAt(record.lastIndex)
                        record.add(miniDives.getOrNull(currentMiniDiveIndex)?.poolApneaType?.getChartValue()?.toDouble())
                    }
                }

                newRecords.last() == record && timeStampMetaValue != null &&
                    timeStampMetaValue < startTime + (totalTime * 1000) -> {
                    record.add(miniDive.poolApneaType?.getChartValue()?.toDouble())
                }

                else -> {
                    record.add(null)
                }
            }
        }

        return Pair(newMetaData, newRecords)
    }

    companion object {
        /**
         * Marker for a sample with no heart rate; getMinHr skips it and interpolation keeps gaps
         * next to it unfilled.
         */
        const val missingHrDataValue = 0.0
    }
}
