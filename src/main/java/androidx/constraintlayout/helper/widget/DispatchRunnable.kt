/*
 * Reads framed GFDI messages in a loop on this runnable's thread and sends each valid one to the
 * connection held by a ComponentBuilder. Each frame passes through COBS reading, decryption, a
 * length check against the header and a checksum over all bytes before the two-byte trailer. Any
 * failure logs, reports a DecodeError to the connection and moves on to the next frame. Type 5000
 * messages are handed to the outgoing strategy as responses. Other types go to a registered
 * handler, or get an unknown-type reply, launched in the connection's scope.
 */
package androidx.constraintlayout.helper.widget

import androidx.camera.core.impl.OutlinedHashHelpers
import app.util4.BytesReader
import com.garmin.fit.u0_2
import com.garmin.io.cobs.CobsDecodeException
import gfdi.connection.ConnectionState
import gfdi.connection.RequestResponder
import gfdi.connection.UnknownResponseSender
import com.garmin.gfdi.ResponseStatus
import app.rensalia.proto.GfdiAuthHandler
import java.io.IOException
import app.support.SharedHelpers.Companion.describeMessageType
import app.messaging.DecodeError
import app.messaging.NullableHexValue
import app.rensalia.request.ProtobufHandler2
import app.util7.launchInScope
import app.state.ComponentBuilder

/**
 * Runs a deferred action on target, chosen by kind: kind 11 is the GFDI message reader loop
 * (target a ComponentBuilder). The other kinds, which no file creates, are in
 * DispatchRunnableUnusedRoles.kt.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                val builder = target as ComponentBuilder
                // The loop exits only when running turns false or an exception escapes; every
                // decode failure uses continue, so one bad frame never stops the reader.
                while (builder.running.get()) {
                    val frame = try {
                        builder.cobsInput.readFrame()
                    } catch (e: IOException) {
                        // A read IOException checks the watchdog timeout before reconnecting, and
                        // the next pass then reads again.
                        builder.watchdog.checkTimeout()
                        builder.reconnect()
                        continue
                    } catch (e: CobsDecodeException) {
                        builder.logger.error("Failed to decode message: COBS decode failure", e)
                        builder.watchdog.checkTimeout()
                        builder.connection.handleDecodeError(DecodeError.COBS)
                        continue
                    }
                    // The watchdog is reset as soon as a whole frame arrives, before decryption
                    // and validation, so even frames that later fail count as activity.
                    builder.watchdog.reset()
                    val message = builder.decryptor.get().decrypt(frame)
                    if (message == null) {
                        builder.logger.error("Failed to decode message: decryption error")
                        builder.connection.handleDecodeError(DecodeError.DECRYPTION)
                        continue
                    }
                    // Six bytes is the least that holds the two-byte length, the two type bytes
                    // and the two-byte trailer.
                    if (message.size < 6) {
                        builder.logger.error("Failed to read message: not enough bytes")
                        builder.connection.handleDecodeError(DecodeError.LENGTH)
                        continue
                    }
                    // Header starts with the total message length; the last two bytes hold the CRC
                    val length = BytesReader.readUInt16(0, message)
                    // Example: a 20-byte message must carry 20 at offset 0; crcOffset is then 18,
                    // bytes 0 to 17 are folded through u0_2.a, and bytes 18 to 19 hold the
                    // expected value.
                    if (message.size != length) {
                        builder.logger.error("Failed to read message: invalid length in header")
                        builder.connection.handleDecodeError(DecodeError.LENGTH)
                        continue
                    }
                    val crcOffset = length - 2
                    val expectedCrc = BytesReader.readUInt16(crcOffset, message)
                    var crc = 0
                    for (index in 0 until crcOffset) {
                        crc = u0_2.a(crc, message[index])
                    }
                    if (expectedCrc != crc) {
                        builder.logger.error("Failed to read message: CRC check failed")
                        builder.connection.handleDecodeError(DecodeError.CRC)
                        continue
                    }
                    val transaction: NullableHexValue
                    val messageType: Int
                    // High bit of byte 3 marks a compact type: byte 2 is an offset from 5000
                    // and the low five bits of byte 3 carry the transaction id
                    if ((BytesReader.readUInt8(3, message) and 0x80) == 128) {
                        messageType = BytesReader.readUInt8(2, message) + 5000
                        transaction = NullableHexValue(BytesReader.readUInt8(3, message) and 0x1f)
                    } else {
                        messageType = BytesReader.readUInt16(2, message)
                        transaction = NullableHexValue(null)
                    }
                    // Type 5000 is a response: bytes 4 to 5 name the request type, byte 6 the
                    // status, and the payload runs from byte 7 to the trailer, so 9 bytes is the
                    // minimum.
                    if (messageType == 5000) {
                        if (message.size < 9) {
                            builder.logger.error("Failed to decode response: not enough bytes")
                            builder.connection.handleDecodeError(DecodeError.LENGTH)
                            continue
                        }
                        val requestType = BytesReader.readUInt16(4, message)
                        // Status bytes above 5 are treated as NAK rather than rejected.
                        val status = when (message[6].toInt()) {
                            0 -> ResponseStatus.ACK
                            1 -> ResponseStatus.NAK
                            2 -> ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED
                            3 -> ResponseStatus.COBS_DECODER_ERROR
                            4 -> ResponseStatus.CRC_ERROR
                            5 -> ResponseStatus.LENGTH_ERROR
                            else -> ResponseStatus.NAK
                        }
                        val payload = message.copyOfRange(7, crcOffset)
                        builder.logger.debug("Received response for " + describeMessageType(requestType) + " - " + status)
                        val delegate = builder.connection
                        // Responses that arrive after the connection has ended are dropped
                        // silently.
                        if (delegate.state.get() == ConnectionState.ENDED) {
                            continue
                        }
                        // A missing outgoing strategy throws out of run, which ends the reader
                        // loop.
                        val strategy = delegate.outgoingStrategy.get()
                            ?: throw IllegalStateException("Outgoing strategy not set")
                        // Only a response the strategy does not claim reaches this fallback, which
                        // logs it and checks the handler registered for the request type.
                        if (!strategy.handleResponse(transaction, requestType, status, payload)) {
                            delegate.logger.warn("No one is listening for response of type " + requestType + ":" + transaction)
                            val handler = synchronized(delegate.handlers) {
                                delegate.handlers.get(requestType)
                            }
                            if (handler is GfdiAuthHandler) {
                                val protobufHandler = handler as ProtobufHandler2
                                // A NAK or unsupported status on request type 5043 is read as the
                                // device refusing a protobuf message, whose request id is the
                                // payload's first two bytes.
                                if (requestType == 5043 &&
                                    (status == ResponseStatus.NAK || status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED)
                                ) {
                                    val payloadLength = payload.size
                                    val handlerLogger = protobufHandler.logger
                                    if (payloadLength < 2) {
                                        handlerLogger.error("Received protobuf unsupported cancellation with invalid length")
                                        continue
                                    }
                                    val requestId = BytesReader.readUInt16(0, payload)
                                    handlerLogger.debug(
                                        OutlinedHashHelpers.j(requestId, "Incoming ", describeMessageType(5044), " [", "] unsupported by device"),
                                    )
                                    // The pending 5044 request is looked up with false as the last
                                    // argument; only a non-null result gets the error reported.
                                    val pendingRequest = protobufHandler.getOrCreateRequest(5044, requestId, false)
                                    pendingRequest?.reportError("Device doesn't support this protobuf message")
                                }
                            }
                        }
                        continue
                    }
                    // A request's payload starts right after the four header bytes and stops
                    // before the trailer.
                    val payload = message.copyOfRange(4, crcOffset)
                    builder.logger.info("Received " + describeMessageType(messageType) + " request")
                    val delegate = builder.connection
                    // The request listener is told of every request type before the handler
                    // lookup, even when no handler exists.
                    delegate.requestListener?.invoke(messageType)
                    // The handlers map is read under its own lock, as in the response path.
                    val handler = synchronized(delegate.handlers) {
                        delegate.handlers.get(messageType)
                    }
                    if (handler == null) {
                        delegate.logger.error("No handler for " + describeMessageType(messageType))
                        // An unknown type still gets a reply carrying its transaction, sent in the
                        // connection scope so the reader is not blocked.
                        launchInScope(delegate.scope) { UnknownResponseSender(delegate, transaction, messageType).send() }
                        continue
                    }
                    // Handlers run in the connection scope and answer through a RequestResponder
                    // bound to this transaction and type, while the loop goes on to the next
                    // frame.
                    launchInScope(delegate.scope) {
                        handler.onMessageReceived(messageType, payload, RequestResponder(delegate, transaction, messageType))
                    }
                }
            }
        }
    }
}
