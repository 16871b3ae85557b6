package app.sync3

import animation.period.DeviceSyncWorker
import app.messaging.NullableHexValue
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.GfdiWatchdog
import app.state.ComponentBuilder
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 23: a sync sets the device's time; a device that asks for the current time (GFDI 5052) itself gets it, and the sync goes on. */
@RunWith(AppTestRunner::class)
class CurrentTimeRequestTest {

    @Test
    fun aRequestBeforeTheEventsAckEndsTheWait() {
        val mac = "AA:BB:CC:DD:EE:36"
        val watchdog = GfdiWatchdog()
        // a device connection without a wire
        val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
            DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)
        val manager = CurrentTimeManager()
        // configuration flag 71: the device is sent the time updated event and asks for the time itself
        manager.start(DeviceInfo2(mac, 4711L, 0, "Watch", 0, false, 0, setOf(71), mac, null, emptySet<Int>(), false, null, 0, 0), connection)
        val sync = CoroutineScope(Dispatchers.IO).async { runCatching { manager.sendTimeSettings() } }
        val strategy = connection.outgoingStrategy.get() as ConnectionType
        TestAccounts.await("the time updated event") { synchronized(strategy.pendingRequests) { strategy.pendingRequests[5030] }?.pendingResponse?.get() }
        // the device asks for the time as soon as the event reaches it, before its ACK of the event is read
        manager.onMessageReceived(5052, ByteArray(4), object : ResponseChannel {
            override suspend fun send(status: ResponseStatus, payload: ByteArray) {}
        })
        strategy.handleResponse(NullableHexValue(null), 5030, ResponseStatus.ACK, ByteArray(0))
        assertEquals(null, runBlocking { sync.await() }.exceptionOrNull())
        manager.close(mac)
    }
}
