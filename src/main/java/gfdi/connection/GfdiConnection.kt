package gfdi.connection

import animation.period.DeviceSyncWorker
import app.dive.util2.buildGfdiTag
import app.rensalia.AuthMessageDecryptor
import app.rensalia.AuthMessageEncryptor
import app.rensalia.Encryptor
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import app.messaging.DecodeError
import app.messaging.NullableHexValue
import app.state.ComponentBuilder
import app.ui.helper.DiveUtils
import app.support.SharedHelpers.Companion.describeMessageType
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Service for sending GFDI messages asynchronously and allowing message listeners.
 */
class GfdiConnection(
    private val componentBuilder: ComponentBuilder,
    internal val transport: DeviceSyncWorker,
    connectionId: String,
    private val config: ConnectionConfig,
    utils: DiveUtils?,
    private val callback: GfdiWatchdog?
) : GfdiSessionMarker {

    internal val logger = LoggerFactory.getLogger(buildGfdiTag(this, "Dispatcher", connectionId))

    private var encrypted: Boolean = false
    private var bufferSize = 0
    var chunkSize = 0
        internal set

    /**
     * Starts as NOT_STARTED; shutdown moves it to ENDED, after which sendMessage refuses new
     * messages.
     */
    val state: AtomicReference<ConnectionState> = AtomicReference(ConnectionState.NOT_STARTED)
    internal val scope = CoroutineScope(Dispatchers.Default + CoroutineName("Dispatcher"))

    /**
     * Holds one listener per message type, guarded by synchronizing on the map itself.
     */
    internal val handlers: MutableMap<Int, ConnectionHandler> = LinkedHashMap()

    /**
     * Told the type of every request the device sends, before its handler runs; null tells no one.
     */
    @Volatile
    var requestListener: ((Int) -> Unit)? = null

    /** The message reader that feeds this connection. */
    val reader: ComponentBuilder
        get() = componentBuilder
    /**
     * close clears this to null, so a send that races with shutdown can find no strategy and fail
     * with IllegalStateException.
     */
    internal val outgoingStrategy: AtomicReference<TransactionIdStrategy?> = AtomicReference(ConnectionType())

    init {
        // Initialize chunk size/buffer size
        updateBufferSizes(16384)

        // Log any alternative config settings that are being used
        val defaultMaxRetries = ConnectionConfig.DEFAULT_CONFIG.maxRetries
        // Only a non-default retry count triggers this log; a changed timeout on its own is not
        // logged.
        if (config.maxRetries != defaultMaxRetries) {
            logger.debug("GfdiConfig(retries: ${config.maxRetries}, timeout: ${config.timeoutMillis})")
        }
    }


    /**
     * Registers a request listener for the message type.
     */
    fun addListener(type: Int, listener: ConnectionHandler) {
        synchronized(handlers) {
            val previous = handlers[type]
            handlers[type] = listener
            // A later registration replaces the earlier listener for the same type rather than
            // adding a second one.
            if (previous != null) {
                logger.warn(
                    "Overwriting request listener for type "
                            + describeMessageType(type)
                )
            }
        }
    }

    /**
     * Initiates shutdown for the service.
     */
    fun shutdown(): Job? {
        // getAndSet means close runs only for the call that saw RUNNING; any other state,
        // including a repeated call, returns null.
        if (state.getAndSet(ConnectionState.ENDED) == ConnectionState.RUNNING) {
            return scope.launch(Dispatchers.IO) { close() }
        }
        return null
    }

    /**
     * Set the keys used for encryption.
     *
     * @param sessionKey the session key
     */
    fun setSessionKeys(
        sessionKey: ByteArray,
        deviceInitializationVector: ByteArray, hostInitializationVector: ByteArray
    ) {
        // This must be set before updateBufferSizes below, so the chunk size is recomputed with
        // the encrypted header allowance.
        encrypted = true

        // Set incoming and outgoing ciphers
        componentBuilder.inboundCipher.set(AuthMessageDecryptor(sessionKey, deviceInitializationVector))
        (transport.fifth as AtomicReference<Encryptor>).set(AuthMessageEncryptor(sessionKey, hostInitializationVector))

        // Update chunking
        updateBufferSizes(bufferSize)
    }

    /**
     * Handles message decode errors.
     */
    fun handleDecodeError(error: DecodeError) {
        val status: ResponseStatus = when (error) {
            DecodeError.CRC -> ResponseStatus.CRC_ERROR
            DecodeError.COBS -> ResponseStatus.COBS_DECODER_ERROR
            DecodeError.LENGTH -> ResponseStatus.LENGTH_ERROR
            DecodeError.DECRYPTION -> ResponseStatus.LENGTH_ERROR
        }

        // Send error as response
        scope.launch {
            // This is sent fire-and-forget on the connection scope; a failure is only logged, so
            // the caller never sees it.
            try {
                transport.sendResponse(NullableHexValue(null), 65535, status, ByteArray(0))
            } catch (e: Exception) {
                logger.debug("Failed to send error response", e)
            }
        }
    }

    /**
     * Throws IOException once shutdown has started; otherwise suspends until the strategy returns
     * the response bytes.
     */
    suspend fun sendMessage(messageType: Int, payload: ByteArray): ByteArray {
        // Cannot send messages if connection is closing or closed
        if (state.get() == ConnectionState.ENDED) {
            throw IOException("Connection closed")
        }

        // Use current strategy for transaction ID
        val localStrategy = outgoingStrategy.get()
            ?: throw IllegalStateException("Outgoing strategy not set")

        // The ID is taken once per task, so every retry of this message reuses the same
        // transaction ID.
        val id = localStrategy.nextTransactionId()
        val task = SendMessageTask(
            transport,
            id,
            messageType,
            payload,
            config,
            callback
        )
        return localStrategy.send(task)
    }

    private fun close() {
        // getAndSet(null) ensures the strategy is shut down at most once.
        outgoingStrategy.getAndSet(null)?.close()
    }

    /**
     * Resets message chunking for the given size.
     */
    internal fun updateBufferSizes(maxMessageSize: Int) {
        // Account for one overhead byte per 254 bytes
        val blocks = maxMessageSize / 254
        // For 16384: 16384 / 254 is 64 with remainder 128, so 65 overhead bytes leave maxPayload
        // 16319, and the unencrypted chunkSize is 16311.
        val maxPayload = maxMessageSize - if (maxMessageSize % 254 > 0) blocks + 1 else blocks

        // Subtract size of message headers and checks
        chunkSize = maxPayload - 8
        if (encrypted) {
            // Encrypted messages reserve more header space
            chunkSize = maxPayload - 18

            // Keep a multiple of 4
            val extra = chunkSize % 4
            if (extra > 0) {
                chunkSize -= extra
            }
        }

        // Stored so that setSessionKeys can recompute chunking for the same message size.
        bufferSize = maxMessageSize
    }
}
