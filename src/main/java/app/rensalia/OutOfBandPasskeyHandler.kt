/*
 * Receives message 5112 after start registers it, and stores a 16-byte out-of-band passkey through
 * the auth delegate. Payloads shorter than 16 bytes get LENGTH_ERROR. Devices without a dual
 * Bluetooth connection get ACK with 1, and nothing is saved. Otherwise it replies ACK with 0 and
 * saves the passkey under the classic address, or under the unit id when that address equals the
 * device address.
 */
package app.rensalia

import gfdi.connection.DeviceInfo2 as GfdiDeviceInfo
import gfdi.connection.GfdiConnection as GfdiMessenger
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus
import app.rensalia.response.sendPayloadAsync
import com.garmin.android.gfdi.DefaultAuthDelegate
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class OutOfBandPasskeyHandler(private val authDelegate: DefaultAuthDelegate) : GfdiConnection, ConnectionHandler {

    /**
     * Both are set only in start, so calling close or delivering a message before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var deviceInfo: GfdiDeviceInfo

    override fun close(connectionId: String) {
        coroutineScope.cancel("OutOfBandPasskeyHandler closed")
    }

    override fun getConfiguration(): Set<SessionMode> = emptySet()

    override fun onMessageReceived(messageId: Int, payload: ByteArray, reply: GfdiResponseMarker) {
        // Only the first 16 bytes are kept, and any extra bytes are ignored.
        if (payload.size < 16) {
            sendPayloadAsync(reply, coroutineScope, ResponseStatus.LENGTH_ERROR, byteArrayOf())
            return
        }

        if (!deviceInfo.isDualBluetoothConnection) {
            sendPayloadAsync(reply, coroutineScope, ResponseStatus.ACK, byteArrayOf(1))
            return
        }

        sendPayloadAsync(reply, coroutineScope, ResponseStatus.ACK, byteArrayOf(0))
        var macOrSerial = deviceInfo.btcMacAddress
        // Fall back to the serial number (the unit id) when the classic address is the same as the
        // device address
        if (deviceInfo.bleMacAddress == macOrSerial) {
            macOrSerial = deviceInfo.unitId.toString()
        }

        // When the classic address is null and differs from the device address, the passkey is
        // dropped even though ACK was already sent.
        if (macOrSerial != null) {
            // A 20-byte payload stores bytes 0 to 15.
            val passkey = payload.copyOfRange(0, 16)
            authDelegate.saveOutOfBandPasskey(macOrSerial, passkey)
        }
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        coroutineScope = CoroutineScope(CoroutineName("OutOfBandPasskeyHandler"))
        // This cast throws if a different DeviceInfo2 type is passed in.
        this.deviceInfo = deviceInfo as GfdiDeviceInfo
        (messenger as GfdiMessenger).addListener(5112, this)
    }
}
