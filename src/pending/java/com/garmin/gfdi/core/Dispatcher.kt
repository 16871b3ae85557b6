/*
 * Routes GFDI traffic between a reader and a writer: the reader reports incoming requests,
 * responses and read failures through the ReaderListener callbacks, and this class answers them.
 * Requests go to the RequestListener registered for their message type, and replies are written
 * from coroutines on its own scope. Responses go first to the current OutgoingStrategy, which also
 * carries outgoing requests made through request(). Listeners sit in a lock-guarded map, while
 * state and strategy are atomic references. close() tears everything down once, after which
 * request() throws IOException.
 */
package com.garmin.gfdi.core

import android.text.TextUtils

import shared.device.gfdi.Config
import shared.device.gfdi.RequestListener
import shared.device.gfdi.Responder
import shared.device.gfdi.ResponseListener
import shared.device.gfdi.crypto.Decryptor
import shared.device.gfdi.crypto.Encryptor
import shared.device.gfdi.dispatch.ClosedStrategy
import shared.device.gfdi.dispatch.GfdiDispatch
import shared.device.gfdi.dispatch.IdleStrategy
import shared.device.gfdi.dispatch.OutgoingStrategy
import shared.device.gfdi.dispatch.WriteRequest
import shared.device.gfdi.transport.MessageTypes
import shared.device.gfdi.transport.Reader
import shared.device.gfdi.transport.ReaderListener
import shared.device.gfdi.transport.TransactionId
import shared.device.gfdi.transport.Writer

import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.MessageReadFailure

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

class Dispatcher(val reader: Reader,
                 val writer: Writer,
                 private val connectionId: String,
                 private val config: Config,
                 coroutineContext: CoroutineContext = Dispatchers.Default) : GfdiDispatch, ReaderListener {

    /**
     * Called with the message type of every incoming request before any listener lookup, including
     * types that have no handler.
     */
    var readObserver: ((messageType: Int) -> Unit)? = null
    /**
     * Largest payload a single message may carry, recomputed by setBufferSize from the buffer size
     * and whether encryption is on.
     */
    override var payloadLimit: Int = 0
        private set

    private var encrypted: Boolean = false
    /**
     * Kept so enableEncryption can recompute payloadLimit for the same buffer size.
     */
    private var bufferSize: Int = 0

    private val logger: Logger
    private val state = AtomicReference(State.NOT_STARTED)
    private val strategy = AtomicReference<OutgoingStrategy>(IdleStrategy())
    /**
     * Guarded by synchronizing on the map itself, because registration and lookups can come from
     * different threads.
     */
    private val listeners = mutableMapOf<Int, RequestListener>()
    /**
     * All reply writes run here; close() cancels it, which also cancels writes still pending.
     */
    private val scope = CoroutineScope(coroutineContext + CoroutineName("Dispatcher"))

    init {
        // The logger name is "GFDI#" plus the class name and hex hash code, followed by "
        // [connectionId]" when connectionId is not empty.
        val sb = StringBuilder("GFDI#")
        sb.append(this::class.simpleName)
        sb.append('@')
        sb.append(java.lang.Long.toHexString(hashCode().toLong()))
        @Suppress("SENSELESS_COMPARISON")
        if (!TextUtils.isEmpty(connectionId) || -1L > -1) {
            val separator: String
            separator = if (!TextUtils.isEmpty(connectionId) && -1L > -1) "/" else ""
            sb.append(" [")
            if (!TextUtils.isEmpty(connectionId)) {
                sb.append(connectionId)
            }
            sb.append(separator)
            if (-1L > -1) {
                sb.append(-1L)
            }
            sb.append(']')
        }
        logger = LoggerFactory.getLogger(sb.toString())

        setBufferSize(16384)
    }

    override fun onResponse(transactionId: TransactionId, type: Int, status: ResponseStatus, payload: ByteArray) {
        // The strategy decides whether it was waiting for this transaction; only unclaimed
        // responses fall through to a listener.
        val currentStrategy = strategy.get() ?: throw IllegalStateException("Outgoing strategy not set")
        if (!currentStrategy.handle(transactionId, type, status, payload)) {
            logger.warn("No one is listening for response of type $type:$transactionId")
            synchronized(listeners) {
                // The lookup holds the lock, but the listener is called after the lock is
                // released.
                listeners[type]
            }?.also { listener ->
                if (listener is ResponseListener) {
                    listener.onResponse(type, status, payload)
                }
            }
        }
    }

    override fun onClosed() {
        close()
    }

    override fun onMessageReadFailed(error: MessageReadFailure) {
        val status = when (error) {
            MessageReadFailure.UNPACK_ERROR -> ResponseStatus.COBS_DECODER_ERROR
            MessageReadFailure.CRC_ERROR -> ResponseStatus.CRC_ERROR
            MessageReadFailure.MESSAGE_TOO_SHORT,
            MessageReadFailure.PAYLOAD_TOO_LARGE -> ResponseStatus.LENGTH_ERROR
        }

        // The reply is launched rather than written inline, so this callback returns at once; send
        // failures are only logged.
        scope.launch {
            try {
                // There is no transaction to answer, so the reply carries a null transaction id
                // and an empty payload.
                writer.write(TransactionId(null), 65535, status, byteArrayOf())
            } catch (e: Exception) {
                logger.warn("Failed to send error response", e)
            }
        }
    }

    override fun setBufferSize(value: Int) {
        val cobsPacketSize = value
        // Example for 16384: 64 full 254-byte blocks with 128 bytes left gives 65 COBS overhead
        // bytes, then 16384 - 65 - 2 = 16317 and 16317 - 6 = 16311 unencrypted, 10 fewer when
        // encrypted.
        val cobsBlocks = value / 254
        val cobsMarkerBlocks = if (value % 254 > 0) cobsBlocks + 1 else cobsBlocks
        val messagePacketSize = cobsPacketSize - cobsMarkerBlocks - 2 // Two for COBS framing
        val messageSize = messagePacketSize - 6 - if (encrypted) 10 else 0
        payloadLimit = messageSize
        if (encrypted && payloadLimit % 4 > 0) {
            payloadLimit -= (4 - (payloadLimit % 4))
        }
        bufferSize = value
    }

    override fun onRequestRead(transactionId: TransactionId, type: Int, payload: ByteArray) {
        readObserver?.invoke(type)
        val listener = synchronized(listeners) { listeners[type] }

        // Without a handler the device still gets a reply, UNKNOWN_OR_NOT_SUPPORTED with an empty
        // payload, under the request's transaction id.
        if (listener == null) {
            logger.debug("No handler for ${MessageTypes.nameOf(type)}")
            scope.launch {
                try {
                    writer.write(transactionId, type, ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED, byteArrayOf())
                } catch (e: Exception) {
                    logger.warn("Failed to send unknown or not supported response", e)
                }
            }
            return
        }

        scope.launch {
            try {
                // The responder binds this request's transaction id and type, so whatever the
                // listener sends is written as the reply to this request.
                val responder = object : Responder {
                    override suspend fun send(status: ResponseStatus, payload: ByteArray) {
                        writer.write(transactionId, type, status, payload)
                    }

                    override suspend fun send(status: ResponseStatus) {
                        send(status, byteArrayOf())
                    }
                }

                listener.onRequest(type, payload, responder)
            } catch (ex: Exception) {
                // A throwing listener is only logged; no reply is sent on its behalf.
                logger.error("RequestListener threw exception processing message", ex)
            }
        }
    }

    override fun addListener(requestType: Int, listener: RequestListener) {
        synchronized(listeners) {
            // Each type has one listener; registering again replaces it and logs a warning.
            if (listeners.put(requestType, listener) != null) {
                logger.warn("Overwriting request listener for type ${MessageTypes.nameOf(requestType)}")
            }
        }
    }

    /**
     * Sends the given request using the current [OutgoingStrategy].
     *
     * This function will suspend execution until a response is received and return that response's
     * payload. If the connection is closed it will throw an [IOException].
     */
    override suspend fun request(type: Int, payload: ByteArray): ByteArray {
        val currentStrategy = strategy.get()
        // A null strategy means close() ran or it was never set; a closed dispatcher reports
        // IOException, any other state IllegalStateException.
        if (currentStrategy == null) {
            if (state.get() == State.ENDED) {
                throw IOException("Connection closed")
            } else {
                throw IllegalStateException("Outgoing strategy not set")
            }
        }
        // The sequence number comes from the strategy, which matches it to the response in
        // onResponse.
        val id = currentStrategy.nextSequence()
        val request = WriteRequest(writer, id, type, payload, config)
        return currentStrategy.execute(request)
    }

    override fun resetStrategy() {
        // Swaps the strategy for a ClosedStrategy, while close() sets it to null.
        strategy.set(ClosedStrategy())
    }

    fun close() {
        // getAndSet makes close idempotent. Only the first call tears the dispatcher down; a
        // dispatcher that is already ENDED is left as it is.
        val previousState = state.getAndSet(State.ENDED)
        if (previousState == State.ENDED) return

        reader.stop()

        writer.writeQueue.close()
        try {
            writer.encoder.stream.close()
        } catch (e: IOException) {
            writer.logger.warn("Exception closing CobsWriter", e)
        }

        // Clearing the strategy, rather than replacing it, is what lets request() tell a closed
        // dispatcher apart.
        strategy.getAndSet(null)?.close()
        scope.cancel("Dispatcher closed")
    }

    fun enableEncryption(sessionKey: ByteArray, deviceInitializationVector: ByteArray, hostInitializationVector: ByteArray) {
        // The flag must be set before setBufferSize runs, so the payload limit is recomputed with
        // the encryption overhead.
        encrypted = true
        reader.decryptor.set(Decryptor(sessionKey, deviceInitializationVector))
        writer.encryptor.set(Encryptor(sessionKey, hostInitializationVector))
        setBufferSize(bufferSize)
    }

    private enum class State {
        NOT_STARTED,
        RUNNING,
        ENDED
    }

}
