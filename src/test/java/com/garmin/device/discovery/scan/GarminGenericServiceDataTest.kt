package com.garmin.device.discovery.scan

import android.app.Application
import android.bluetooth.le.ScanRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Pairing reads a found device's advertisement: the unified service's options, passkey and ANT id, the legacy
// fitness service ahead of it, and a SIG service entry only when its data starts with a zero byte.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GarminGenericServiceDataTest {

    private fun record(uuid16: Int, vararg data: Int): ScanRecord {
        val entry = byteArrayOf((data.size + 3).toByte(), 0x16, uuid16.toByte(), (uuid16 shr 8).toByte()) +
            ByteArray(data.size) { data[it].toByte() }
        return ScanRecord.parseFromBytes(entry)
    }

    @Test
    fun theAdvertisedServiceDataIsReadField() {
        val unified = GarminGenericServiceData.parse(record(0x3E10, 0, 0x01, 0x00, 2, 0x34, 0x12, 4, 0x01, 0x02, 0x03))!!
        assertTrue(unified.isPairMode())
        assertEquals("1234", unified.passkey)
        assertEquals(197121L, unified.antId)

        val decimal = GarminGenericServiceData.parse(record(0x3E10, 0, 0x02, 0x00, 1, 0x07, 0x00))!!
        assertFalse(decimal.isPairMode())
        assertEquals("0007", decimal.passkey)

        val legacy = GarminGenericServiceData.parse(record(0x2401, 'A'.code, 'B'.code))!!
        assertEquals("AB", legacy.passkey)
        assertEquals(3, legacy.serviceDataOptions)

        val sig = GarminGenericServiceData.parse(record(0xFE1F, 0, 0x01, 0x00))!!
        assertTrue(sig.isPairMode())
        val otherSig = GarminGenericServiceData.parse(record(0xFE1F, 5, 0x01, 0x00))!!
        assertEquals(0, otherSig.serviceDataOptions)
        assertNull(otherSig.passkey)

        assertNull(GarminGenericServiceData.parse(record(0x3E10, 0, 0x01)))
    }
}
