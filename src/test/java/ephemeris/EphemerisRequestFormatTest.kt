package ephemeris

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import animation.period.DeviceSyncWorker
import app.dive.helpers.DiveAppHelpers
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.GfdiWatchdog
import app.state.ComponentBuilder
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.gfdi.ResponseStatus
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 28: the watch's GPS ephemeris request (GFDI 5019) in a data format the app can't serve is answered as not supported. */
@RunWith(AppTestRunner::class)
class EphemerisRequestFormatTest {

    @Test
    fun anUnsupportedFormatIsAnsweredAsNotSupported() {
        val mac = "AA:BB:CC:DD:EE:19"
        val watchdog = GfdiWatchdog()
        // a device connection without a wire
        val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
            DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)
        val device = DeviceInfo2(mac, 4711L, 0, "Watch", 0, false, 0, emptySet<Int>(), mac, null, emptySet<Int>(), false, null, 0, 0)
        // as DiveDeviceDelegate builds it for a device with ephemeris download
        val handler = EphemerisDataHandler(ApplicationProvider.getApplicationContext<Application>(), DiveAppHelpers(0), device)
        handler.start(device, connection)
        val answer = AtomicReference<Pair<ResponseStatus, ByteArray>?>()
        // data format 1, then three empty strings
        handler.onMessageReceived(5019, byteArrayOf(1, 0, 0, 0), object : ResponseChannel {
            override suspend fun send(status: ResponseStatus, payload: ByteArray) { answer.compareAndSet(null, status to payload) }
        })
        val (status, payload) = TestAccounts.await("the answer to the request") { answer.get() }
        handler.close(mac)
        assertEquals(ResponseStatus.ACK, status)
        assertEquals("format not supported", 1, payload[0].toInt())
    }
}
