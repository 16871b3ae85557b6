/*
 * Moves protobuf Smart messages over a GFDI connection by cutting them into chunks with 14-byte
 * headers, sending each chunk and checking the device's per-chunk ACK, and it rebuilds incoming
 * chunks into whole messages. sendMessage registers a ProtobufChannel under response type 5044 and
 * a fresh request ID, sends the request as type 5043 through sendChunked, then awaits that channel
 * for up to timeoutMillis. onMessageReceived, registered in init for types 5043 to 5045, appends
 * each chunk to its channel, parses once the total length is reached and answers every chunk with
 * a status ACK. Type 5045 cancels a pending response. pendingRequests and nextRequestId are shared
 * by sending coroutines and the receive callback, so they are only touched under lock.
 */
package app.rensalia.request

import android.os.SystemClock
import app.support.SharedHelpers.Companion.describeMessageType
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.GfdiMarker
import app.rensalia.proto.GfdiAuthHandler
import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus
import app.rensalia.response.sendPayloadAsync
import app.io.BytesWriter
import app.dive.util2.buildGfdiTag
import app.polling.Clock
import app.util.isTimeoutException
import app.util4.BytesReader
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufStatus
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.Descriptors
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import gfdi.connection.GfdiConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ProtobufHandler2(
    connectionId: String,
    val messenger: GfdiConnection,
    val extensionRegistry: ExtensionRegistryLite,
    connectionInfo: GfdiMarker?
) : ConnectionHandler, MessengerHandle, GfdiAuthHandler {

    companion object {
        /**
         * The reflective lookups run once per class load; when a lookup throws, the field holds
         * null and describeFields falls back to the next strategy or returns an empty string.
         */
        private val allFieldsMethod: Method? = try {
            GDISmartProto.Smart::class.java.getMethod("getAllFields")
        } catch (e: Exception) {
            null
        }

        private val bitField0Field: Field? = try {
            GDISmartProto.Smart::class.java.getDeclaredField("bitField0_").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            null
        }

        /**
         * bitField1_ is only looked up when bitField0_ was found, so the fallback never reads the
         * second word without the first.
         */
        private val bitField1Field: Field? = if (bitField0Field != null) {
            try {
                GDISmartProto.Smart::class.java.getDeclaredField("bitField1_").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Upper bound, in milliseconds, for awaiting a whole response in sendMessage; it does not
     * bound sendNotification.
     */
    val timeoutMillis = 30000L
    val clock: Clock = app.polling.SystemClock
    /**
     * Runs ACK replies and cancel messages without blocking the caller; close cancels it.
     */
    private val scope = CoroutineScope(CoroutineName("ProtobufHandler"))
    val logger = org.slf4j.LoggerFactory.getLogger(buildGfdiTag(this, "ProtobufHandler", connectionId))
    val listeners = CopyOnWriteArraySet<ConnectionLifecycle>()
    /**
     * Guards both pendingRequests and nextRequestId, which sending coroutines and
     * onMessageReceived both change.
     */
    val lock = Any()
    /**
     * Keyed by the packed value from getOrCreateRequest, so an incoming request and a response
     * with the same ID stay apart.
     */
    val pendingRequests = mutableMapOf<Long, ProtobufChannel>()
    var nextRequestId = 0

    init {
        messenger.addListener(5043, this)
        messenger.addListener(5044, this)
        messenger.addListener(5045, this)
    }

    override fun addListener(listener: ConnectionLifecycle) {
        listeners.add(listener)
    }

    fun close() {
        scope.cancel("ProtobufHandler closed")
        val requests: List<ProtobufChannel>
        // The map is copied and cleared under the lock, but channels are failed outside it, so
        // reportError cannot run while the lock is held.
        synchronized(lock) {
            requests = pendingRequests.values.toList()
            pendingRequests.clear()
        }
        for (req in requests) {
            req.reportError("Connection closed")
        }
    }

    override suspend fun sendMessage(req: GDISmartProto.Smart): Any? = coroutineScope {
        val requestId: Int
        // IDs wrap from 65535 back to 0 so they always fit the 16-bit field that writeShort puts
        // in each chunk header.
        synchronized(lock) {
            requestId = nextRequestId
            nextRequestId += 1
            if (nextRequestId > 65535) {
                nextRequestId = 0
            }
        }
        // The channel is registered before the first chunk goes out, so a fast reply on type 5044
        // finds its entry instead of being answered with UNKNOWN_REQUEST_ID.
        val request = getOrCreateRequest(5044, requestId, true)!!
        sendChunked(5043, requestId, req)
        // If the wait exceeds the timeout, withTimeout throws and the channel stays in
        // pendingRequests until close.
        withTimeout(timeoutMillis) { request.await() }
    }

    /**
     * Takes an ID from the same counter as sendMessage but registers no channel and awaits no
     * reply; only the per-chunk ACKs are checked.
     */
    override suspend fun sendNotification(req: GDISmartProto.Smart) {
        val requestId: Int
        synchronized(lock) {
            requestId = nextRequestId
            nextRequestId += 1
            if (nextRequestId > 65535) {
                nextRequestId = 0
            }
        }

        logger.debug("Sending Protobuf Notification [$requestId]: ${describeFields(req)}")
        sendChunked(5043, requestId, req)
    }

    suspend fun sendChunked(messageType: Int, requestId: Int, req: GDISmartProto.Smart) {
        var start = 0

        // Logs and throws; a partly sent message is cancelled on the device unless the send timed out
        fun fail(cause: Exception? = null, message: String? = null): Nothing {
            // start only moves past 0 after the device ACKs a chunk, so the cancel message on type
            // 5045 is sent only when the device already holds part of the message, and never for a
            // timeout.
            if (start != 0 && !isTimeoutException(cause)) {
                scope.launch {
                    val cancelData = ByteArrayOutputStream(2)
                    BytesWriter.writeShort(cancelData, requestId)
                    runCatching { messenger.sendMessage(5045, cancelData.toByteArray()) }
                }
            }
            // An explicit message wins; otherwise the text tells a timeout apart from any other
            // failure.
            val text = message ?: if (isTimeoutException(cause)) {
                "Timeout sending ${describeMessageType(messageType)} [$requestId] ${describeFields(req)}"
            } else {
                "Failed to send ${describeMessageType(messageType)} [$requestId] ${describeFields(req)}"
            }
            logger.error(text)
            throw ProtobufException(text, cause)
        }

        try {
            val data = req.toByteArray()
            // Each packet carries a 14 byte header
            val maxLength = messenger.chunkSize - 14

            // An empty message skips the loop, so no packet is sent and the call returns normally.
            while (start < data.size) {
                val packetDataLength = minOf(maxLength, data.size - start)
                val packetData = ByteArrayOutputStream(packetDataLength + 14)

                BytesWriter.writeShort(packetData, requestId)
                BytesWriter.writeInt(packetData, start)
                BytesWriter.writeInt(packetData, data.size)
                BytesWriter.writeInt(packetData, packetDataLength)

                logger.debug("Sending ${describeMessageType(messageType)} [$requestId]:, bytes $start-${start + packetDataLength - 1} of ${data.size}")
                packetData.write(data, start, packetDataLength)
                val ack = try {
                    messenger.sendMessage(messageType, packetData.toByteArray())
                } catch (e: IOException) {
                    fail(e)
                } catch (e: ResponseStatusException) {
                    fail(e)
                }

                // Bytes 6 and 7 are read below, so an ACK shorter than 8 bytes is rejected. That
                // matches the 8-byte reply onMessageReceived builds: ID (2), offset (4), flag (1),
                // status (1).
                if (ack.size < 8) {
                    fail(
                        message = "Sending ${describeMessageType(messageType)} [$requestId] failed: invalid ACK length " +
                            "${ack.size} ${describeFields(req)}"
                    )
                }
                // A zero flag means the chunk was accepted, so the offset moves on to the next
                // chunk.
                if (BytesReader.readUInt8(6, ack) == 0) {
                    start += packetDataLength
                    continue
                }

                val statusCode = BytesReader.readUInt8(7, ack)
                // Codes outside this table still abort the send but are reported by their number.
                val status = when (statusCode) {
                    0 -> ProtobufStatus.NO_ERROR
                    100 -> ProtobufStatus.UNKNOWN_REQUEST_ID
                    101 -> ProtobufStatus.DUPLICATE_PACKET
                    102 -> ProtobufStatus.MISSING_PACKET
                    103 -> ProtobufStatus.EXCEEDED_PROTOBUF_LENGTH
                    200 -> ProtobufStatus.PARSE_ERROR
                    201 -> ProtobufStatus.UNKNOWN_PROTOBUF_MESSAGE
                    else -> null
                }
                val statusName = status?.name ?: "Unknown status ($statusCode)"
                val message = "Sending ${describeMessageType(messageType)} [$requestId] cancelled by device: status=$statusName"
                logger.warn(message)
                // This exception is not a CancellationException, so it escapes the catch below and
                // no cancel message is sent; the device already gave up on the request.
                throw ProtobufException(message)
            }
        } catch (e: CancellationException) {
            if (isTimeoutException(e)) {
                fail(e)
            }
            fail(e, "Sending ${describeMessageType(messageType)} [$requestId] cancelled by caller")
        }
    }

    fun getOrCreateRequest(messageType: Int, requestId: Int, allowCreate: Boolean): ProtobufChannel? {
        // Packs message type into the low 32 bits and request ID into the high 32. For example,
        // type 5044 with ID 3 gives 3 shl 32 or 5044 = 12884906932.
        val key = (messageType.toLong() and 0xffffffffL) or ((requestId.toLong() and 0xffffffffL) shl 32)
        synchronized(lock) {
            var req = pendingRequests[key]
            if (req == null) {
                // Returns null instead of creating, so stray chunks and cancellations for unknown
                // IDs don't leave empty channels behind.
                if (!allowCreate) {
                    return null
                }
                req = ProtobufChannel(
                    extensionRegistry,
                    clock,
                    IncomingSmartHandler(this, key, requestId)
                )
                pendingRequests[key] = req
            }
            return req
        }
    }

    @Throws(IOException::class)
    override fun onMessageReceived(messageType: Int, response: ByteArray, future: GfdiResponseMarker) {
        when (messageType) {
            5043, 5044 -> {
                // 14 is the chunk header size, so anything shorter cannot hold a header and is
                // refused with LENGTH_ERROR instead of an ACK.
                if (response.size < 14) {
                    logger.error("Received ${describeMessageType(messageType)} with invalid length")
                    sendPayloadAsync(future, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                val requestId = BytesReader.readUInt16(0, response)
                val offset = BytesReader.readUInt32(2, response).toInt()
                val totalLength = BytesReader.readUInt32(6, response).toInt()
                val chunkLength = BytesReader.readUInt32(10, response).toInt()

                // A 32-bit length above Int.MAX_VALUE turns negative through toInt, and the second
                // test rejects a length larger than the bytes that actually arrived.
                if (chunkLength < 0 || response.size - 14 < chunkLength) {
                    logger.error("Received ${describeMessageType(messageType)} [$requestId] with invalid data length")
                    sendPayloadAsync(future, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                val data = response.copyOfRange(14, 14 + chunkLength)
                // Only the first chunk of a device-initiated request (type 5043, offset 0) may
                // create a channel; response chunks on 5044 must match one registered by
                // sendMessage.
                val req = getOrCreateRequest(messageType, requestId, messageType == 5043 && offset == 0)
                val result = if (req != null) {
                    req.lastReceivedMillis.set(SystemClock.elapsedRealtime())
                    val buffer = req.buffer
                    // The buffer size is the next offset the channel expects. With 186 bytes
                    // buffered, a chunk at offset 186 is appended, one at 372 is a missing packet
                    // and one at 0 is a duplicate.
                    if (buffer.size() < offset) {
                        req.offer(Result.failure(ProtobufException("Incoming data failed: Missing packet")))
                        ProtobufStatus.MISSING_PACKET
                    } else if (buffer.size() > offset) {
                        // Duplicates are not appended and not offered, but they are still ACKed as
                        // accepted below, so the sender can move on.
                        ProtobufStatus.DUPLICATE_PACKET
                    } else if (buffer.size() + data.size > totalLength) {
                        req.offer(Result.failure(ProtobufException("Incoming data failed: Exceeded protobuf length")))
                        ProtobufStatus.EXCEEDED_PROTOBUF_LENGTH
                    } else {
                        buffer.write(data)
                        // Parsing waits until the buffer holds exactly totalLength bytes; earlier
                        // chunks just get NO_ERROR.
                        if (buffer.size() == totalLength) {
                            try {
                                val messageReceived = req.offer(Result.success(GDISmartProto.Smart.parseFrom(buffer.toByteArray(), req.extensionRegistry)))
                                // offer returning false means no one took the parsed message,
                                // which is answered with UNKNOWN_PROTOBUF_MESSAGE.
                                if (messageReceived) ProtobufStatus.NO_ERROR else ProtobufStatus.UNKNOWN_PROTOBUF_MESSAGE
                            } catch (e: InvalidProtocolBufferException) {
                                req.offer(Result.failure(ProtobufException("Incoming data failed: Parse error", e)))
                                ProtobufStatus.PARSE_ERROR
                            }
                        } else {
                            ProtobufStatus.NO_ERROR
                        }
                    }
                } else {
                    ProtobufStatus.UNKNOWN_REQUEST_ID
                }

                val response2 = ByteArrayOutputStream(8)
                BytesWriter.writeShort(response2, requestId)
                BytesWriter.writeInt(response2, offset)

                // Flag byte 0 means accepted and 1 means rejected. The status byte follows, so the
                // reply is 8 bytes, as sendChunked expects.
                if (result == ProtobufStatus.NO_ERROR || result == ProtobufStatus.DUPLICATE_PACKET) {
                    logger.debug(
                        "Received ${describeMessageType(messageType)} [$requestId]: bytes " +
                                "$offset-${offset + chunkLength - 1} of $totalLength"
                    )
                    response2.write(0)
                } else {
                    logger.warn("Received invalid ${describeMessageType(messageType)} [$requestId]: ${result.name}")
                    when (result) {
                        ProtobufStatus.EXCEEDED_PROTOBUF_LENGTH,
                        ProtobufStatus.PARSE_ERROR -> {
                            logger.warn("Invalid protobuf bytes received from device")
                        }
                        ProtobufStatus.UNKNOWN_PROTOBUF_MESSAGE -> {
                            logger.warn("No app ProtobufRequestListener found for valid protobuf message from device")
                        }
                        else -> {}
                    }
                    response2.write(1)
                }

                // rawValue is masked to one byte for the reply's last field.
                response2.write(result.rawValue and 255)
                sendPayloadAsync(future, scope, ResponseStatus.ACK, response2.toByteArray())
            }
            // A cancellation carries only the 2-byte request ID. It only fails a response channel
            // (type 5044) that already exists, and the payload is echoed back in the ACK.
            5045 -> {
                if (response.size < 2) {
                    logger.error("Received protobuf cancellation with invalid length")
                    sendPayloadAsync(future, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                val requestId = BytesReader.readUInt16(0, response)
                logger.debug("Incoming ${describeMessageType(5044)} [$requestId] cancelled by device")
                val req = getOrCreateRequest(5044, requestId, false)
                req?.reportError("Device cancelled protobuf")
                sendPayloadAsync(future, scope, ResponseStatus.ACK, response)
            }
        }
    }

    /**
     * Builds log text listing which fields of the message are set, for example "[ a, b ]". It
     * returns an empty string when neither reflective strategy is available or reflection throws.
     */
    fun describeFields(req: GDISmartProto.Smart): String {
        try {
            // The first strategy names each entry of getAllFields by its descriptor name, and the
            // bit-word fallback below is then skipped.
            allFieldsMethod?.let { method ->
                val fields = method.invoke(req) as? Map<*, *>
                val stringBuilder = StringBuilder()
                val keys = fields?.keys ?: emptyList<Any>()
                for (field in keys) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(", ")
                    }
                    stringBuilder.append((field as Descriptors.FieldDescriptor).name)
                }
                return "[ $stringBuilder ]"
            }

            val bitField0Field = bitField0Field ?: return ""
            val bitField0 = bitField0Field.getInt(req)
            val bitField1Values = mutableListOf<Int>()
            // Bit i of bitField0_ adds index i, and bit i of bitField1_ adds index i + 32, so up
            // to 64 indices are collected in bit order.
            repeat(32) { i ->
                if ((bitField0 shr i) and 1 == 1) {
                    bitField1Values.add(i)
                }
            }

            bitField1Field?.let { bitField1Field ->
                val bitField1 = bitField1Field.getInt(req)
                repeat(32) { i ->
                    if ((bitField1 shr i) and 1 == 1) {
                        bitField1Values.add(i + 32)
                    }
                }
            }

            val stringBuilder2 = StringBuilder()
            for (value in bitField1Values) {
                // Each index is looked up as index + 1. For example, bitField0_ = 0b101 yields
                // indices 0 and 2, shown as the names for 1 and 3, while indices above 39 print as
                // Unknown with their index.
                val serviceName: String = when (value + 1) {
                    1 -> "Calendar"
                    2 -> "CIQ Http"
                    3 -> "CIQ Installed Apps"
                    4 -> "CIQ App Settings"
                    5 -> "International Golf"
                    6 -> "Swing Sensor"
                    7 -> "Data Transfer"
                    8 -> "Device Status"
                    9 -> "Incident Detection"
                    10 -> "Audio Prompts"
                    11 -> "Wifi Setup"
                    12 -> "Find My Watch"
                    13 -> "Core"
                    14 -> "Group Live Track"
                    15 -> "Express Pay Command"
                    16 -> "SMS Notification"
                    17 -> "Live Track Messaging"
                    18 -> "Instant Input"
                    19 -> "Sport Profile Setup"
                    20 -> "HSA Data"
                    21 -> "Live Track"
                    22 -> "Explore Sync"
                    23 -> "Waypoint Transfer"
                    24 -> "Device Message"
                    25 -> "LTE"
                    26 -> "Anti-Theft Alarm"
                    27 -> "Credentials"
                    28 -> "InReach Tracking"
                    29 -> "InReach Messaging"
                    30 -> "Event Sharing"
                    31 -> "Generic Item Transfer"
                    32 -> "InReach Contact Sync"
                    33 -> "Hand Calibration"
                    34 -> "InReach Weather"
                    35 -> "Wind"
                    36 -> "Simple Setup"
                    37 -> "Switcher"
                    38 -> "Launch Monitor"
                    39 -> "SaMD"
                    40 -> "Navigation Sync"
                    else -> "Unknown ($value)"
                }
                if (stringBuilder2.isNotEmpty()) {
                    stringBuilder2.append(", ")
                }
                stringBuilder2.append(serviceName)
            }
            return "[ $stringBuilder2 ]"
        } catch (e: Exception) {
            logger.error("Failed to print protobuf services: ${e.message}")
            return ""
        }
    }
}
