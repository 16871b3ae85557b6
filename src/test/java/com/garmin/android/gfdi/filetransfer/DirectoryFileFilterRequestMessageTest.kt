package com.garmin.android.gfdi.filetransfer

import org.junit.Assert.assertEquals
import org.junit.Test

// A device sync asks the device for its file list with a filter request; each activity filter is a 9-byte record
// written where the CRC sits, so two records start at 5 and 14 and the length grows from 7 to 25.
class DirectoryFileFilterRequestMessageTest {

    @Test
    fun eachActivityFilterAppendsANineByteRecordBeforeTheCrc() {
        val request = DirectoryFileFilterRequestMessage(DirectoryFileFilterRequestMessage.FilterType.CUSTOM_FILTER, 64)
        assertEquals(7, request.messageLength)

        request.setFitActivityFileFilter()
        request.setFitActivityFileFilter()

        assertEquals(25, request.messageLength)
        assertEquals(DirectoryFileFilterRequestMessage.FilterType.CUSTOM_FILTER, request.filterType)
        for (start in listOf(5, 14)) {
            assertEquals(0x80.toByte(), request.frame[start])
            assertEquals(FileDataType.FitSubType.ACTIVITY.value, request.frame[start + 1])
            assertEquals(0xFF.toByte(), request.frame[start + 2])
            assertEquals(0xFF.toByte(), request.frame[start + 3])
            assertEquals(0x80.toByte(), request.frame[start + 7])
            assertEquals(0x90.toByte(), request.frame[start + 8])
        }
    }
}
