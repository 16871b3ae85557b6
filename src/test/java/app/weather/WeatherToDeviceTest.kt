package app.weather

import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import animation.period.DeviceSyncWorker
import app.dive.helpers.DiveAppHelpers
import app.fit.FitHandler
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
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import weather2.AlertDto

/** Job 28: the watch's weather requests (GFDI 5014) get the weather response, and a failed send to the watch is only logged. */
@RunWith(AppTestRunner::class)
class WeatherToDeviceTest {

    private val mac = "AA:BB:CC:DD:EE:28"
    private val watchdog = GfdiWatchdog()
    // a device connection without a wire
    private val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
        DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)

    /** The handler as DiveDeviceDelegate builds it for a device with weather, started on [connection]. */
    private fun startedHandler(): WeatherDataHandler {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val handler = WeatherDataHandler(WeatherHelper(app, DiveAppHelpers(0), { false }, LocationErrorLogger))
        handler.start(DeviceInfo2(mac, 4711L, 0, "Watch", 0, false, 0, emptySet<Int>(), mac, null, emptySet<Int>(), false, null, 0, 0), connection)
        return handler
    }

    @Test
    fun weatherRequestIsAnsweredWithDataAvailable() {
        System.setProperty("dive.server.host", "localhost:1")
        val handler = startedHandler()
        val answer = AtomicReference<Pair<ResponseStatus, ByteArray>?>()
        // format 0, latitude and longitude 0, no hourly forecast
        handler.onMessageReceived(5014, ByteArray(10), object : ResponseChannel {
            override suspend fun send(status: ResponseStatus, payload: ByteArray) { answer.compareAndSet(null, status to payload) }
        })
        val (status, payload) = TestAccounts.await("the answer to the request") { answer.get() }
        handler.close(mac)
        System.clearProperty("dive.server.host")
        assertEquals(ResponseStatus.ACK, status)
        assertEquals("data available, current conditions only, 300 s", listOf(0x80, 1, 4), listOf(payload.getOrNull(0)?.toInt()?.and(0xFF), payload.getOrNull(1)?.toInt(), payload.size))
    }

    @Test
    fun alertsForAWatchThatWentAwayDoNotCrashTheApp() {
        val crash = AtomicReference<Throwable?>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash.set(e) }
        val handler = startedHandler()
        handler.setFitHandler(FitHandler(connection))
        connection.shutdown() // the watch disconnects
        handler.sendAlerts(listOf(AlertDto(0L, Location(""), "a1", null, null, null, null, null, 1, 0)))
        runBlocking { handler.scope.coroutineContext.job.children.forEach { it.join() } }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        assertNull("the failed send reached the thread's uncaught handler", crash.get())
    }
}
