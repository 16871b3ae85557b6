package com.garmin.android.wifisettings.ui

import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import animation.period.DeviceSyncWorker
import app.adapters.AppHelpers
import app.crypto.SmartProtoCodec
import app.crypto.TeaCipher
import app.crypto.WifiDataHandler
import app.device.GdiClient
import app.dive.helpers.DiveHelpers
import app.io.BytesWriter
import app.messaging.NullableHexValue
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.DeviceSession
import app.rensalia.proto.GfdiWatchdog
import app.rensalia.request.ProtobufHandler2
import app.state.ComponentBuilder
import app.util4.BytesReader
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.gfdi.ResponseStatus
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistry
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import gfdi.connection.SendMessageTask
import gfdi.connection.TransactionIdStrategy
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 26: forgetting a saved (secured) network on a connected device sends the device an update request whose
 * decrypted list holds the networks that are left (the saved list hands the details screen only the network's name),
 * and the screen closes with RESULT_OK so that the saved list reloads.
 */
@RunWith(AppTestRunner::class)
class NetworkDetailsForgetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val unitId = 3400000026L
    private val mac = "AA:BB:CC:DD:EE:62"
    private val registry = ExtensionRegistry.newInstance()
    private val sent = AtomicReference<List<String>?>()
    private lateinit var messenger: ProtobufHandler2

    /** The wire below the app's connection: answers as a device storing "Home" and "Reef" that needs no credentials. */
    private val device = object : TransactionIdStrategy {
        override suspend fun send(task: SendMessageTask): ByteArray {
            val chunk = task.messagePayload
            val id = BytesReader.readUInt16(0, chunk)
            val request = SmartProtoCodec.parse(GDISmartProto.Smart.parseFrom(chunk.copyOfRange(14, chunk.size), registry))!!
            val reply = if (request.hasAccessPointRequest()) {
                val stored = WifiSetup.WifiSetupDevice.newBuilder().addStoredAps(network("Home")).addStoredAps(network("Reef"))
                    .addCredentialsTypes(WifiSetup.ServerCredentialType.NONE).build()
                GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointResponse(
                    GDIWifiSetup.StoredAccessPointResponse.newBuilder().setEncryptedWifiProtobuf(encrypt(stored.toByteArray())))
            } else {
                val agent = WifiSetup.WifiSetupAgent.parseFrom(
                    TeaCipher.decrypt(unitId, request.updateAccessPointRequest.encryptedWifiProtobuf.toByteArray()))
                sent.set(agent.storedApsList.map { it.ssid })
                val stored = WifiSetup.WifiSetupDevice.newBuilder().addAllStoredAps(agent.storedApsList).build()
                GDIWifiSetup.WifiSetupService.newBuilder().setUpdateAccessPointResponse(
                    GDIWifiSetup.UpdateAccessPointResponse.newBuilder().setEncryptedWifiProtobuf(encrypt(stored.toByteArray())))
            }
            val body = SmartProtoCodec.createSmart(reply).toByteArray()
            val answer = ByteArrayOutputStream().apply {
                BytesWriter.writeShort(this, id); BytesWriter.writeInt(this, 0)
                BytesWriter.writeInt(this, body.size); BytesWriter.writeInt(this, body.size); write(body)
            }
            messenger.onMessageReceived(5044, answer.toByteArray(), object : ResponseChannel {
                override suspend fun send(status: ResponseStatus, payload: ByteArray) {}
            })
            return ByteArrayOutputStream().apply { BytesWriter.writeShort(this, id); BytesWriter.writeInt(this, 0); write(0); write(0) }.toByteArray()
        }
        override fun nextTransactionId() = NullableHexValue(null)
        override fun handleResponse(transactionId: NullableHexValue, messageType: Int, responseStatus: ResponseStatus, responseData: ByteArray?) = false
        override fun close() {}
    }

    private fun network(ssid: String) = WifiSetup.StoredAccessPoint.newBuilder().setSsid(ssid)
        .setSecurityType(WifiSetup.SecurityType.WPA2).setPasswordLen(0).setPasswordIsHex(false).build()

    private fun encrypt(bytes: ByteArray) = ByteString.copyFrom(TeaCipher.encrypt(unitId, bytes))

    @Test
    fun forgettingANetworkStoresTheOthersOnTheDevice() {
        System.setProperty("dive.server.host", "localhost:1")
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn()
        // A connected device as GfdiSessionManager.startSession sets it up, with the wire left out.
        val watchdog = GfdiWatchdog()
        val connection = GfdiConnection(ComponentBuilder(ByteArrayInputStream(ByteArray(0)), watchdog),
            DeviceSyncWorker(ByteArrayOutputStream(), null, watchdog), mac, ConnectionConfig.DEFAULT_CONFIG, null, watchdog)
        connection.outgoingStrategy.set(device)
        messenger = ProtobufHandler2(mac, connection, registry, null)
        val info = DeviceInfo2(mac, unitId, 0, "Reef computer", 0, false, 0, setOf(95), mac, null, emptySet<Int>(), false, null, 0, 0)
        val wifi = WifiDataHandler(app, DiveHelpers)
        wifi.configure(info, registry, GDICore.FeatureCapabilitiesRequest.newBuilder())
        wifi.start(info, messenger, registry)
        val session = DeviceSession(info, connection, messenger, emptyList(), listOf(wifi), watchdog, org.slf4j.LoggerFactory.getLogger("test"))
        val manager = DeviceManager.register(app, mac, 0).apply { setGfdiDevice(session) }
        try {
            // The saved-networks screen opens the details of a network it lists with this intent.
            val intent = NetworkDetailsActivity.getIntent(app, DeviceInfo(unitId, mac, "Reef computer", null), "Home")
            ActivityScenario.launchActivityForResult<NetworkDetailsActivity>(intent).use { scenario ->
                lateinit var screen: NetworkDetailsActivity
                scenario.onActivity { screen = it }
                compose.onNodeWithText("Forget").performClick()
                assertEquals(listOf("Reef"), TestAccounts.await("the update request") { sent.get() })
                // The screen closes with RESULT_OK, on which the saved list reloads.
                TestAccounts.await("the screen to close") { screen.takeIf { it.isFinishing } }
                assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            }
        } finally {
            manager.terminate()
            GdiClient.getInstance().connectionManager.deviceStore.unregister(mac)
            System.clearProperty("dive.server.host")
        }
    }
}
