package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData.Key
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 10: a dive's chart fills the gaps of its records along the time line, and a column without gaps stays as it is. */
class DiveRecordsInterpolationTest {

    @Test(timeout = 10_000)
    fun gapsAreFilledBetweenTheirNeighbours() {
        val records = DiveRecords(
            4, listOf(listOf(0.0, 0.0, 20.0), listOf(1000.0, null, 20.0), listOf(3000.0, 12.0, 21.0), listOf(4000.0, 12.0, 21.0)),
            listOf(RecordMetaData(Key.Timestamp, 0), RecordMetaData(Key.Depth, 1), RecordMetaData(Key.Temperature, 2)), null,
        )
        // Before the mend the scan never left a column that had no gap.
        val filled = records.interpolateMissingRecords()!!
        assertEquals(listOf(0.0, 4.0, 12.0, 12.0), filled.map { it[1] })
        assertEquals(listOf(20.0, 20.0, 21.0, 21.0), filled.map { it[2] })
    }

    @Test(timeout = 10_000)
    fun aGapNextToARecordWithoutTimestampStaysEmpty() {
        val records = DiveRecords(
            3, listOf(listOf(0.0, 10.0), listOf(1000.0, null), listOf(null, 30.0)),
            listOf(RecordMetaData(Key.Timestamp, 0), RecordMetaData(Key.Depth, 1)), null,
        )
        // Before the mend the scan stayed on this gap for ever.
        assertEquals(listOf(10.0, null, 30.0), records.interpolateMissingRecords()!!.map { it[1] })
    }
}
