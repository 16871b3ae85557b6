/*
 * Sends FIT definition and data records to a device over a GFDI connection as message types 5011
 * and 5012, and answers incoming messages of those two types. Construction registers the handler
 * for both types, and close cancels the coroutine scope that carries replies. sendFitMessages
 * builds one definition per local number, then sends in rounds: it packs queued definitions into
 * 5011 payloads of at most chunkSize bytes, then packs data records whose definition has already
 * gone out into 5012 payloads. Incoming payloads are passed to decoder.c and answered with an ACK
 * carrying a one-byte result.
 */
package app.fit

import app.dive.util2.buildGfdiTag
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection as GfdiMessageListener
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import com.garmin.fit.Bool
import com.garmin.fit.Factory
import com.garmin.fit.FitRuntimeException
import com.garmin.fit.G4_2
import com.garmin.fit.L0
import com.garmin.fit.Mesg
import com.garmin.fit.MesgDefinition
import com.garmin.fit.d1_2
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.fit.FITHandlerException
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class FitHandler(private val messenger: GfdiConnection) : ConnectionHandler, GfdiMessageListener {
    private val logger = LoggerFactory.getLogger(this.buildGfdiTag("FITHandler", null))

    val decoder: G4_2

    private val scope: CoroutineScope

    init {
        val decodeOptions = d1_2()
        decoder = G4_2(decodeOptions)
        scope = CoroutineScope(CoroutineName("FITHandler"))
        // If v is still non-null after g() returns, construction fails with a FitRuntimeException.
        decodeOptions.g()
        if (decodeOptions.v != null) {
            throw FitRuntimeException("Can't set incompleteStream option after Decode started!")
        }
        decodeOptions.w = false
    }

    init {
        // Registration happens in the constructor, so the handler receives both types as soon as
        // it exists.
        messenger.addListener(5011, this)
        messenger.addListener(5012, this)
    }

    override fun close(connectionId: String) {
        // Cancelling the scope means replies launched after this point start out cancelled and are
        // never sent.
        scope.cancel("FITHandler closed")
    }

    /**
     * Sends a Fit definition or message to the device.
     *
     * @param type The type of message (5011 or 5012).
     * @param bytes The byte array to be sent.
     * @throws FITHandlerException If any errors occur during the sending process.
     */
    @Throws(FITHandlerException::class)
    suspend fun sendToDevice(type: Int, bytes: ByteArray) {
        // Every type other than 5012 is labelled a definition, and the label is used only in error
        // texts.
        val typeName = if (type == 5012) "message" else "definition"

        try {
            val response = messenger.sendMessage(type, bytes)

            // An empty response gives null here, which is not 0, so it fails the same way as a
            // non-zero status.
            val statusCode = response.firstOrNull()?.toInt()

            if (statusCode != 0) {
                throw FITHandlerException("Invalid FIT $typeName response status: $statusCode", null)
            }
        } catch (e: IOException) {
            throw FITHandlerException("Failed to send $typeName", e)
        } catch (e: ResponseStatusException) {
            throw FITHandlerException("Device failed to receive $typeName", e)
        } catch (e: CancellationException) {
            // Cancellation is rethrown as a FITHandlerException, so callers see it as a send
            // failure.
            throw FITHandlerException("$typeName send cancelled", e)
        }
    }

    suspend fun sendFileFlags(
        syncOnce: Boolean,
        waitForConfirmation: Boolean,
        clearPendingFiles: Boolean,
        confirmationRequested: Boolean,
        clearOldBufferedMessages: Boolean,
    ) {
        // The record is created for message number 127 and goes out alone through sendFitMessages,
        // so a definition for it is sent first.
        val fileFlagsMesg = L0(Factory.createMesg(127), 0)
        fileFlagsMesg.q(0)
        fileFlagsMesg.v(Bool.TRUE)
        fileFlagsMesg.w(Bool.TRUE)
        fileFlagsMesg.t(Bool.INVALID)
        fileFlagsMesg.x(Bool.TRUE)
        fileFlagsMesg.D(Bool.TRUE)
        fileFlagsMesg.y(Bool.TRUE)
        fileFlagsMesg.run {
            // Each Boolean argument maps to Bool.TRUE or Bool.FALSE and never to Bool.INVALID.
            u(if (syncOnce) Bool.TRUE else Bool.FALSE)
            A(if (waitForConfirmation) Bool.TRUE else Bool.FALSE)
            C(if (clearOldBufferedMessages) Bool.TRUE else Bool.FALSE)
            B(if (confirmationRequested) Bool.TRUE else Bool.FALSE)
            z(if (clearPendingFiles) Bool.TRUE else Bool.FALSE)
        }
        sendFitMessages(listOf(fileFlagsMesg))
    }

    /**
     * Sends a collection of FIT messages, handling definition and message processing.
     *
     * @param mesgs The collection of FIT messages to be sent.
     * @throws FITHandlerException If the FIT message is too large or any send errors occur.
     */
    suspend fun sendFitMessages(mesgs: Collection<Mesg>) {
        // An empty collection only logs a warning, and nothing is sent.
        if (mesgs.isEmpty()) {
            logger.warn("No FIT messages provided")
            return
        }

        val messageDefinitions = mutableListOf<MesgDefinition>()
        val messages = mutableListOf<Mesg>()

        for (mesg in mesgs) {
            messages.add(mesg)

            // Only the first message seen with each local number produces a definition, and later
            // messages with that number reuse it.
            val existingDef = messageDefinitions.find { it.localNum == mesg.getLocalNum() }
            if (existingDef == null) {
                // The definition announces the message's number, local number and the fields it
                // holds, big-endian (architecture 1).
                val definitionMesg = MesgDefinition(mesg)

                // Values of 16 and above are rejected before anything is sent.
                if (definitionMesg.localNum >= 16) {
                    throw FitRuntimeException("Invalid local message number ${definitionMesg.localNum}.  Local message number must be < 16.")
                }

                messageDefinitions.add(definitionMesg)
            }
        }

        // Each 5011 or 5012 payload is limited to this many bytes.
        val maxSize = messenger.chunkSize

        // The set persists across rounds, so data records can go out in any later round once their
        // definition has been sent.
        val usedDefinitions = mutableSetOf<Int>()
        // Definitions and the data that uses them go out in rounds until both queues are drained.
        while (true) {
            if (messageDefinitions.isEmpty() && messages.isEmpty()) {
                return
            }

            // Send FIT definitions
            val definitionStream = ByteArrayOutputStream()
            while (messageDefinitions.isNotEmpty()) {
                // The encoded size must be known before deciding whether the record fits in the
                // current payload.
                val definitionBytes = ByteArrayOutputStream().use {
                    messageDefinitions.first().write(it)
                    it.toByteArray()
                }

                when {
                    // Example: with a chunkSize of 100 and three 40-byte definitions, the first
                    // two fill 80 bytes, and the third would make 120, so the else branch sends 80
                    // bytes and leaves the third definition for the next round.
                    definitionStream.size() + definitionBytes.size <= maxSize -> {
                        usedDefinitions.add(messageDefinitions.removeAt(0).localNum)
                        definitionStream.write(definitionBytes)
                    }
                    // An empty payload means this single definition exceeds the limit by itself,
                    // so splitting cannot help.
                    definitionStream.size() == 0 -> {
                        // definition is too large to send
                        throw FITHandlerException("FIT definition is too large to send", null)
                    }
                    else -> {
                        logger.debug("FIT definitions reached max payload length. Splitting into multiple 5011 messages.")
                        sendToDevice(5011, definitionStream.toByteArray())
                        definitionStream.reset()
                        break
                    }
                }
            }

            // After a split, the stream has already been sent and reset, so this flush only sends
            // what is left once every definition has been packed.
            if (messageDefinitions.isEmpty() && definitionStream.size() > 0) {
                sendToDevice(5011, definitionStream.toByteArray())
            }

            // Send FIT messages
            val messageStream = ByteArrayOutputStream()
            // The loop stops at the first record whose definition has not been sent, so data stays
            // in its original order and waits for a later round.
            while (messages.isNotEmpty() && messages.first().getLocalNum() in usedDefinitions) {
                val messageBytes = ByteArrayOutputStream().use {
                    messages.first().write(it)
                    it.toByteArray()
                }

                when {
                    messageStream.size() + messageBytes.size <= maxSize -> {
                        messages.removeAt(0)
                        messageStream.write(messageBytes)
                    }
                    // As with definitions, a record too large to fit in an empty payload fails the
                    // whole call.
                    messageStream.size() == 0 -> {
                        // message is too large to send
                        throw FITHandlerException("FIT data is too large to send", null)
                    }
                    else -> {
                        logger.debug("FIT data reached max payload length. Splitting into multiple 5012 messages.")
                        sendToDevice(5012, messageStream.toByteArray())
                        messageStream.reset()
                        break
                    }
                }
            }

            // Any remaining data is flushed before the loop checks both queues again for another
            // round.
            if (messageStream.size() > 0) {
                sendToDevice(5012, messageStream.toByteArray())
            }
        }
    }

    /**
     * Nothing is set up when a session starts.
     */
    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
    }

    /**
     * The handler reports no configuration entries.
     */
    override fun getConfiguration(): Set<*> = setOf<Unit>()

    override fun onMessageReceived(
        messageType: Int,
        message: ByteArray,
        responseChannel: GfdiResponseMarker
    ) {
        // Other message types are ignored and get no reply.
        if (messageType == 5011 || messageType == 5012) {
            var responseCode = 0

            try {
                decoder.c(ByteArrayInputStream(message))
            } catch (e: FitRuntimeException) {
                logger.error("FIT Runtime Exception", e)
                // Only a FitRuntimeException becomes result 3. Other exceptions from the decoder
                // propagate and no reply is launched.
                responseCode = 3
            }

            // The cast assumes the connection passes a ResponseChannel and throws
            // ClassCastException otherwise.
            val channel = responseChannel as ResponseChannel
            // The reply is launched rather than awaited, so this callback returns as soon as
            // decoding finishes.
            scope.launch {
                try {
                    channel.send(
                        ResponseStatus.ACK,
                        byteArrayOf(responseCode.toByte())
                    )
                } catch (e: IOException) {
                    // A failed reply is only logged and is not retried.
                    logger.error("Failed to send FIT response ($messageType)", e)
                }
            }
        }
    }
}
