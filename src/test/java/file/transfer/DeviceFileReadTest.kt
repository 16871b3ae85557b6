package file.transfer

import animation.period.DeviceSyncWorker
import app.messaging.NullableHexValue
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.GfdiWatchdog
import app.state.ComponentBuilder
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.fit.CRC
import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ConnectionType
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 23: a sync reads a file from the device in data packets (GFDI 5004), each acknowledged before the next comes. */
@RunWith(AppTestRunner::class)
class DeviceFileReadTest {

    @Test
    fun aPacketSentAsSoonAsTheAckArrivesIsRead() {
        val mac = "AA:BB:CC:DD:EE:23"
        val watchdog = GfdiWatchdog()
        // a device connection without a wire
        val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
            DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)
        val fileManager = FileManager()
        fileManager.start(DeviceInfo2(mac, 4711L, 0, "Watch", 0, false, 0, emptySet<Int>(), mac, null, emptySet<Int>(), false, null, 0, 0), connection)
        // the file in two packets: flags, running CRC-16, offset, data
        val file = "dive 1: 31.2 m, 48 min\n".repeat(4).toByteArray()
        var crc = 0
        val packets = listOf(0 until file.size / 2, file.size / 2 until file.size).map { range ->
            val data = file.sliceArray(range)
            data.forEach { crc = CRC.get16(crc, it) }
            byteArrayOf(0, crc.toByte(), (crc shr 8).toByte(), range.first.toByte(), (range.first shr 8).toByte(), 0, 0) + data
        }
        // the device sends its next packet as soon as the ACK of the last one reaches it
        val device = object : ResponseChannel {
            var next = 1
            override suspend fun send(status: ResponseStatus, payload: ByteArray) {
                if (next < packets.size) fileManager.onMessageReceived(5004, packets[next++], this)
            }
        }
        val read = CoroutineScope(Dispatchers.IO).async { fileManager.requestData(1, false) { _, _ -> } }
        val strategy = connection.outgoingStrategy.get() as ConnectionType
        TestAccounts.await("the download request") { synchronized(strategy.pendingRequests) { strategy.pendingRequests[5002] }?.pendingResponse?.get() }
        // status 0 and the file's size
        strategy.handleResponse(NullableHexValue(null), 5002, ResponseStatus.ACK, byteArrayOf(0, file.size.toByte(), (file.size shr 8).toByte(), 0, 0))
        fileManager.onMessageReceived(5004, packets[0], device)
        assertArrayEquals(file, runBlocking { read.await() })
    }
}
