package com.garmin.android.instantinput

import android.app.Application
import android.content.Intent
import android.os.Looper
import animation.period.DeviceSyncWorker
import app.adapters.AppHelpers
import app.background.DiveAppInstantInputDelegate
import app.database2.DiveDatabaseAccess
import app.device.GdiClient
import app.io.BytesWriter
import app.messaging.NullableHexValue
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.DeviceSession
import app.rensalia.proto.GfdiWatchdog
import app.rensalia.request.ProtobufHandler2
import app.state.ComponentBuilder
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.gfdi.ResponseStatus
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistry
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import gfdi.connection.SendMessageTask
import gfdi.connection.TransactionIdStrategy
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.slf4j.LoggerFactory

/**
 * Job 28: the instant keyboard (text entry on the watch from the phone) is on until the diver turns it off under
 * Settings → Instant keyboard; the device's text requests read that switch. A device that ends its text entry (End
 * request) gets an end response back.
 */
@RunWith(AppTestRunner::class)
class InstantInputSettingActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsTurnsTheInstantKeyboardOff() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .setup().get()
        settings.mBinding.settingsAddProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboardIntent = startedIntentOf(InstantInputSettingActivity::class.java)
        assertNotNull("the Instant keyboard row opened nothing", keyboardIntent)

        Robolectric.buildActivity(InstantInputSettingActivity::class.java, keyboardIntent).setup()
        assertTrue(InstantInputManager.PreferenceManager(context).instantInputEnabled)
        compose.onNodeWithText(context.getString(R.string.instant_keyboard)).performClick()
        compose.waitForIdle()
        assertFalse("the switch did not reach the stored setting", InstantInputManager.PreferenceManager(context).instantInputEnabled)
    }

    @Test
    fun theDevicesEndRequestIsAnsweredWithAnEndResponse() {
        System.setProperty("dive.server.host", "localhost:1")
        TestAccounts.signIn()
        AppHelpers.initPairing()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val unitId = 3400000076L
        val mac = "AA:BB:CC:DD:EE:76"
        runBlocking(Dispatchers.IO) { DiveDatabaseAccess.getInstance().getReadinessDao()
            .executeInTransactionWithUUIDLock(unitId) { DeviceRecord(unitID = unitId, macAddress = mac, displayName = "Reef computer") } }
        val registry = ExtensionRegistry.newInstance()
        val replies = LinkedBlockingQueue<GDIInstantInput.InstantInputService>()
        // A connected device as GfdiSessionManager.startSession sets it up, with the wire left out: the device keeps
        // what the app sends it and acknowledges it.
        val watchdog = GfdiWatchdog()
        val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
            DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)
        connection.outgoingStrategy.set(object : TransactionIdStrategy {
            override suspend fun send(task: SendMessageTask): ByteArray {
                val chunk = task.messagePayload
                replies.add(GDISmartProto.Smart.parseFrom(chunk.copyOfRange(14, chunk.size), registry)
                    .getExtension(GDIInstantInputExtension.instantInputService))
                return chunk.copyOfRange(0, 6) + byteArrayOf(0, 0)
            }
            override fun nextTransactionId() = NullableHexValue(null)
            override fun handleResponse(transactionId: NullableHexValue, messageType: Int, responseStatus: ResponseStatus, responseData: ByteArray?) = false
            override fun close() {}
        })
        val messenger = ProtobufHandler2(mac, connection, registry, null)
        val info = DeviceInfo2(mac, unitId, 0, "Reef computer", 0, false, 0, emptySet<Int>(), mac, null, emptySet<Int>(), false, null, 0, 0)
        // as DiveDeviceDelegate.getCharacteristics adds it for every device
        InstantInputManager.delegate = DiveAppInstantInputDelegate
        val handler = InstantInputProtobufRequestHandler(app)
        handler.start(info, messenger, registry)
        val session = DeviceSession(info, connection, messenger, emptyList(), listOf(handler), watchdog, LoggerFactory.getLogger("test"))
        val manager = DeviceManager.register(app, mac, 0).apply { setGfdiDevice(session) }
        fun fromDevice(requestId: Int, message: GDIInstantInput.InstantInputService.Builder) {
            val body = GDISmartProto.Smart.newBuilder().setExtension(GDIInstantInputExtension.instantInputService, message.build()).build().toByteArray()
            val chunk = ByteArrayOutputStream().apply {
                BytesWriter.writeShort(this, requestId); BytesWriter.writeInt(this, 0)
                BytesWriter.writeInt(this, body.size); BytesWriter.writeInt(this, body.size); write(body)
            }
            messenger.onMessageReceived(5043, chunk.toByteArray(), object : ResponseChannel {
                override suspend fun send(status: ResponseStatus, payload: ByteArray) {}
            })
        }
        var service: ServiceController<InstantInputAppService>? = null
        try {
            // The device starts a text entry; the app's instant-input service is started with the intent it asks for.
            fromDevice(1, GDIInstantInput.InstantInputService.newBuilder()
                .setStartRequest(GDIInstantInput.InstantInputStartRequest.newBuilder().setMaxSize(100)))
            val start = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == InstantInputAppService::class.java.name }
            service = Robolectric.buildService(InstantInputAppService::class.java, start).create().startCommand(0, 1)
            assertTrue(TestAccounts.await("the reply to the start request") { replies.poll() }.hasStartResponse())

            // The diver cancels the entry on the device.
            fromDevice(2, GDIInstantInput.InstantInputService.newBuilder()
                .setEndRequest(GDIInstantInput.InstantInputEndRequest.newBuilder().setCommand(GDIInstantInput.InstantInputEndRequest.Command.CANCEL)))
            val reply = TestAccounts.await("the reply to the end request") { replies.poll() }
            assertEquals(GDIInstantInput.InstantInputService.newBuilder().setEndResponse(
                GDIInstantInput.InstantInputEndResponse.newBuilder().setResult(GDIInstantInput.CommandResult.SUCCESS)).build(), reply)
        } finally {
            service?.destroy()
            manager.terminate()
            GdiClient.getInstance().connectionManager.deviceStore.unregister(mac)
            System.clearProperty("dive.server.host")
        }
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
