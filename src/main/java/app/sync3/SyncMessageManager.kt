/*
 * Handles the device's file-ready (5009), queued-download (5027) and sync-request (5037) messages,
 * acknowledges each one, and launches a SyncListenerNotifier in its own coroutine scope with the
 * matching sync option, pending file indices and, for 5009, a transfer header. The set of pending
 * file indices lives in pendingDownloadsRef. start seeds it, a 5027 message replaces it, and
 * scheduleDownloads reads it. sendSyncRequest either asks the device to sync through a protobuf
 * SyncRequest or, depending on configuration and feature flags, handles the sync locally. start
 * must run first, because it fills the lateinit deviceInfo, messenger and logger. close cancels
 * the scope.
 */
package app.sync3

import app.dive.util2.buildGfdiTag
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiConnection as MessageListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.file.GeneralFileFlags
import com.garmin.gfdi.event.SyncOption
import app.rensalia.request.ProtobufHandler2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import sync.SyncMessageHandler
import app.proto.smart.CoreServiceExtensions
import app.util4.BytesReader
import app.util7.launchInScope
import app.rensalia.response.sendPayloadAsync
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import file.transfer.TransferHeader
import gfdi.connection.GfdiConnection
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class SyncMessageManager : ConnectionHandler, MessageListener {
    lateinit var deviceInfo: gfdi.connection.DeviceInfo2
    lateinit var protobufMessenger: ProtobufHandler2
    var syncHandler: SyncMessageHandler? = null
    /**
     * Null means the pending set is unknown. An empty set is still a known value and lets
     * scheduleDownloads notify.
     */
    @JvmField
    val pendingDownloadsRef = AtomicReference<Set<Int>?>()

    companion object {
        /** Collects the indices of the bits set in [count] bytes of [byteArray], starting at [offset]. */
        @JvmStatic
        fun decodeBitmask(byteArray: ByteArray, offset: Int, count: Int): LinkedHashSet<Int> {
            // Bit b of byte i maps to index i*8+b. For bytes 0x05, 0x80 and count 2, this yields
            // {0, 2, 15} in ascending order.
            val set = LinkedHashSet<Int>()
            repeat(count) { index ->
                val bits = BytesReader.readUInt8(offset + index, byteArray)
                repeat(Byte.SIZE_BITS) { bit ->
                    if ((bits and (0x1 shl bit)) != 0) {
                        set.add((index * Byte.SIZE_BITS) + bit)
                    }
                }
            }
            return set
        }
    }

    override fun close(connectionId: String) {
        // Cancelling the scope also cancels any notifier or sender coroutines that are still
        // running.
        connectionRef.set(null)
        scope.cancel("SyncMessageManager closed")
    }

    suspend fun sendSyncRequest(
        useThisConnection: Boolean
    ): GDICore.SyncResponse.ResponseStatus {
        val deviceInfo = deviceInfo
        val configurationFlags = deviceInfo.configurationFlags

        // Without configuration flag 5 the protobuf request is not used, and the first matching
        // local fallback below decides the status.
        if (5 !in configurationFlags) {
            return if (90 in configurationFlags) {
                logger.warn("requestSync not applicable to Sync 2 device")
                GDICore.SyncResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
            } else if (4 in deviceInfo.featureFlags) {
                launchInScope(scope) { SyncCompleteSender(this@SyncMessageManager).send() }
                GDICore.SyncResponse.ResponseStatus.OK
            } else if (!idle.compareAndSet(true, false)) {
                GDICore.SyncResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
            } else {
                try {
                    scheduleDownloads()
                } finally {
                    // The flag is reset in finally, so an exception from scheduleDownloads cannot
                    // leave later requests permanently refused.
                    idle.set(true)
                }
                GDICore.SyncResponse.ResponseStatus.OK
            }
        } else {
            // If setting the flag throws, the request is still sent, without useThisConnection.
            val newBuilder = try {
                GDICore.SyncRequest.newBuilder()
                    .setUseThisConnection(useThisConnection)
            } catch (projection: Throwable) {
                logger.warn("Failed to set UseThisConnection property on Sync request : ${projection.message}")
                GDICore.SyncRequest.newBuilder()
            }
            val service = CoreServiceExtensions.toSmart(
                GDICore.CoreService.newBuilder()
                    .setSyncRequest(newBuilder)
            )

            val response = try {
                protobufMessenger.sendMessage(service)
            } catch (e: ProtobufException) {
                throw GfdiException("Failed to send sync now request", e)
            }

            val coreService = CoreServiceExtensions.fromSmart(response as GDISmartProto.Smart?)
            // A missing response, missing syncResponse or missing status all collapse to null and
            // become the GfdiException below.
            val statusValue = coreService?.takeIf { it.hasSyncResponse() }
                ?.syncResponse
                ?.takeIf { it.hasStatus() }
                ?.status
            return statusValue ?: throw GfdiException("Device did not return a status", null)
        }
    }

    fun scheduleDownloads() {
        val deviceInfo = deviceInfo
        val pendingDownloadsRef = pendingDownloadsRef
        // For products 3307 and 3192 an unknown pending set is replaced with an empty one, so a
        // notifier still launches.
        if (
            (deviceInfo.productNumber == 3307 ||
                    deviceInfo.productNumber == 3192) &&
            pendingDownloadsRef.get() == null
        ) {
            val emptySet = setOf<Int>()
            pendingDownloadsRef.set(emptySet)
        }
        val set = pendingDownloadsRef.get()
        // Nothing is launched while the set is still null, or when feature flag 4 is set.
        if (set != null && 4 !in deviceInfo.featureFlags) {
            val listenerNotifier = SyncListenerNotifier(
                messageManager = this,
                session = SyncOption.VISIBLE_AS_NEEDED,
                pendingDownloads = set,
                header = null
            )
            launchInScope(scope) { listenerNotifier.notifyListener() }
        }
    }

    override fun getConfiguration(): Set<Int> = emptySet()

    override fun onMessageReceived(
        messageType: Int,
        message: ByteArray,
        messenger: GfdiResponseMarker
    ) {
        val pendingDownloadsRef = pendingDownloadsRef
        val scope = scope
        if (messageType == 5009) {
            // The payload must hold 16 bytes. It has a uint16 index at 0, a data type at 2, three
            // subtype bytes at 3 to 5, flags at 7 and a uint32 size at 8.
            if (message.size < 16) {
                logger.warn("Invalid file ready payload")
                sendPayloadAsync(messenger, scope, ResponseStatus.LENGTH_ERROR, byteArrayOf())
                return
            }
            val fileIndex = BytesReader.readUInt16(0, message)
            val dataType = BytesReader.readUInt8(2, message)
            // The end bound is exclusive, so this copies exactly three bytes.
            val subTypes = message.copyOfRange(3, 6)
            // Byte 6 and the value at offset 12 are read but not used.
            BytesReader.readUInt8(6, message)
            val attributes = GeneralFileFlags.fromBitmask(BytesReader.readUInt8(7, message))
            val size = BytesReader.readUInt32(8, message).toUInt()
            BytesReader.readUInt32(12, message)
            val transferHeader = TransferHeader(
                fileIndex,
                dataType,
                subTypes,
                LinkedHashSet(attributes),
                size.toInt(),
                null
            )
            // The ACK is queued before the notifier launches, so the reply does not wait on
            // listener work.
            sendPayloadAsync(messenger, scope, ResponseStatus.ACK, byteArrayOf())
            SyncListenerNotifier(
                messageManager = this,
                session = SyncOption.MANUAL,
                pendingDownloads = pendingDownloadsRef.get() ?: emptySet(),
                header = transferHeader
            ).let { notifier -> launchInScope(scope) { notifier.notifyListener() } }
        } else if (messageType == 5027) {
            val firstByte = message.firstOrNull()
            val byteValue: Byte = firstByte ?: -1
            // Byte 0 counts the bitmask bytes that follow, so the payload needs count+1 bytes. An
            // empty payload and a count byte of 0xFF both match -1 and are rejected. For example,
            // 02 01 00 passes and yields {0}.
            if (byteValue == (-1).toByte() || message.size < ((byteValue.toInt() and 0xFF) + 1)) {
                logger.warn("Invalid queued download payload")
                sendPayloadAsync(messenger, scope, ResponseStatus.LENGTH_ERROR, byteArrayOf())
                return
            }
            sendPayloadAsync(messenger, scope, ResponseStatus.ACK, byteArrayOf(0))
            val decodedSet: Set<Int> = decodeBitmask(message, 1, BytesReader.readUInt8(0, message))
            // The decoded set replaces any earlier pending set entirely.
            pendingDownloadsRef.set(decodedSet)
            val set = pendingDownloadsRef.get()
            if (set != null) {
                SyncListenerNotifier(
                    messageManager = this,
                    session = SyncOption.VISIBLE_AS_NEEDED,
                    pendingDownloads = set,
                    header = null
                ).let { notifier -> launchInScope(scope) { notifier.notifyListener() } }
            }
        } else if (messageType == 5037) {
            // Byte 0 is the sync option and byte 1 is the bitmask length. The bitmask starts at
            // offset 2, so the payload needs length+2 bytes.
            if (message.size < 2 || message.size < BytesReader.readUInt8(1, message) + 2) {
                logger.warn("Invalid sync request payload")
                sendPayloadAsync(messenger, scope, ResponseStatus.LENGTH_ERROR, byteArrayOf())
                return
            }
            val syncSession = when (BytesReader.readUInt8(0, message)) {
                0 -> SyncOption.MANUAL
                1 -> SyncOption.INVISIBLE
                2 -> SyncOption.VISIBLE_AS_NEEDED
                else -> SyncOption.VISIBLE_AS_NEEDED.also {
                    logger.warn("Unknown sync option: ${BytesReader.readUInt8(0, message)}")
                }
            }
            // This set is passed only to this notifier and is not stored in pendingDownloadsRef.
            val decodedSet: Set<Int> = decodeBitmask(message, 2, BytesReader.readUInt8(1, message))
            sendPayloadAsync(messenger, scope, ResponseStatus.ACK, byteArrayOf())
            SyncListenerNotifier(
                messageManager = this,
                session = syncSession,
                pendingDownloads = decodedSet,
                header = null
            ).let { notifier -> launchInScope(scope) { notifier.notifyListener() } }
        } else {
            // Unrecognised types are only logged and get no response.
            logger.error("Invalid message type: $messageType")
        }
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        if (deviceInfo is gfdi.connection.DeviceInfo2) {
            this.logger = LoggerFactory.getLogger(
                buildGfdiTag(this, "SyncMessageManager", deviceInfo.connectionId)
            )
            this.deviceInfo = deviceInfo
            val gfdiConnection = messenger as GfdiConnection
            this.messenger = gfdiConnection
            // These three registrations are why onMessageReceived only expects types 5009, 5027
            // and 5037.
            gfdiConnection.addListener(5009, this)
            gfdiConnection.addListener(5027, this)
            gfdiConnection.addListener(5037, this)
            val bitmask = deviceInfo.hmacKey
            var set: Set<Int>
            if (bitmask != null) {
                // hmacKey is read with the same layout as a 5027 payload: a count byte, then that
                // many bitmask bytes.
                set = decodeBitmask(bitmask, 1, BytesReader.readUInt8(0, bitmask))
                pendingDownloadsRef.set(set)
            }
        } else {
            // Any other DeviceInfo2 implementation is refused before any field is set.
            throw IllegalStateException("Expected GfdiDeviceInfo")
        }
    }

    /**
     * In the code shown, this is only ever cleared, in close.
     */
    val connectionRef = AtomicReference<SyncMessageListener?>()
    private val scope = CoroutineScope(CoroutineName("SyncMessageManager"))
    private val idle = AtomicBoolean(true)
    lateinit var messenger: GfdiConnection
    lateinit var logger: Logger
}
