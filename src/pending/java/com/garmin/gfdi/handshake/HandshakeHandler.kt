/*
 * Runs the host side of a device handshake over three message types that init registers with the
 * messenger's dispatcher. Message 5024 is parsed into a DeviceInformation, and only the first one
 * starts the handshake; every one is answered with the host's own details. Message 5050 decodes
 * the device's capability bitmask, acks it and replies with the host's capability bitmask. Message
 * 5027 is stored and attached to each DeviceInformation built afterwards. The handshake ends in f,
 * which turns the A0_2 fields into a capability bitmask, sends capabilities through fitHandler and
 * then completes or fails resultChannel. Message 5050 and f are both ignored until a 5024 has set
 * deviceInfo.
 */
package com.garmin.gfdi.handshake

import android.os.Build
import android.text.TextUtils
import app.device.gfdi.ConnectionListener
import app.device.gfdi.DeviceInfo
import app.device.gfdi.DeviceMessenger
import app.device.gfdi.HostConfiguration
import app.device.gfdi.MessageHandler
import app.device.gfdi.Responder
import app.device.gfdi.config.FitHostConfiguration
import app.device.gfdi.fit.FitHandler
import app.device.gfdi.link.DeviceInformation
import app.device.gfdi.link.Messenger
import app.device.util.getByte
import app.device.util.getString
import app.device.util.getUnsignedByte
import app.device.util.getUnsignedInt
import app.device.util.getUnsignedShort
import app.device.util.launchTask
import app.device.util.respond
import app.device.util.toDebugStringForLogging
import app.device.util.writeShort
import app.device.util.writeString
import app.device.util.writeUnsignedInt
import com.garmin.fit.A0_2
import com.garmin.fit.B0_2
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import java.io.ByteArrayOutputStream
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.slf4j.LoggerFactory

/**
 * Bit 48 of the 8-byte bitmask built in f, which is byte 6, bit 0. It is set only when bit 4096 of
 * the main capabilities value is clear.
 */
private const val BIT_NOT_PRESENT = 48

/**
 * Acts as the message handler for its three message types, as a connection listener and as a B0_2
 * listener on fitHandler's broadcaster.
 */
class HandshakeHandler(
    private val connectionId: String,
    private val messenger: Messenger,
    private val fitHandler: FitHandler,
    private val hostConfig: HostConfiguration
) : MessageHandler, ConnectionListener, B0_2 {

    enum class HandshakeState {
        NOT_STARTED, IN_PROGRESS, COMPLETE
    }

    /**
     * Moves from NOT_STARTED to IN_PROGRESS on the first 5024, then to COMPLETE in
     * completeHandshake or failHandshake. Compare-and-set makes each step happen once, even with
     * concurrent callbacks.
     */
    private val handshakeState: AtomicReference<HandshakeState> = AtomicReference(HandshakeState.NOT_STARTED)

    private val coroutineScope = CoroutineScope(CoroutineName("HandshakeHandler"))

    /**
     * A child of the scope's Job, so onClose cancels it if neither completeHandshake nor
     * failHandshake has completed it yet.
     */
    private val resultChannel = CompletableDeferred<DeviceInformation>(coroutineScope.coroutineContext[Job])

    override fun onClose(connectionId: String) {
        // Cancels any send or capability task still running and, through the parent Job, the
        // pending resultChannel.
        coroutineScope.cancel("HandshakeHandler closed")
    }

    /**
     * Returns nothing here because the handled types are registered directly with the dispatcher
     * in init.
     */
    override fun messageTypes(): Set<Int> = emptySet()

    /**
     * Stays null until the first 5024 starts the handshake. Configuration and completion then
     * replace it with versions that carry capabilities.
     */
    private val deviceInfo = AtomicReference<DeviceInformation>()

    override fun onMessage(messageType: Int, payload: ByteArray, responder: Responder) {
        when (messageType) {
            // device information
            5024 -> {
                // Fields are little-endian, in this order: protocol version, product number, unit
                // ID, software version, max packet size, then three length-prefixed strings.
                val buffer = ByteBuffer.wrap(payload).apply { order(ByteOrder.LITTLE_ENDIAN) }
                try {
                    val protocolVersion = buffer.getUnsignedShort()
                    val productNumber = buffer.getUnsignedShort()
                    val unitId = buffer.getUnsignedInt()
                    val softwareVersion = buffer.getUnsignedShort()
                    val maxPacketSize = buffer.getUnsignedShort()
                    // Each string is read with the unsigned byte just before it as its length.
                    val btFriendlyName = buffer.getString(buffer.getUnsignedByte())
                    val deviceName = buffer.getString(buffer.getUnsignedByte())
                    val modelName = buffer.getString(buffer.getUnsignedByte())
                    // Trimming drops the separator when a part is empty, so device "Name" with an
                    // empty model gives "Name", not "Name ".
                    val fullDeviceName = "$deviceName $modelName".trim()
                    var isDualPairing = false
                    var bleMac: String? = null
                    var btcMac: String? = null
                    var limitation = 0
                    // The optional tail is parsed only when bytes remain and the product number is
                    // not 0x0AE3. Otherwise dual pairing stays false, both MACs stay null and
                    // limitation stays 0.
                    if (buffer.hasRemaining() && productNumber != 0x0AE3) {
                        isDualPairing = buffer.getUnsignedByte() == 1
                        if (isDualPairing) {
                            // Reads 6 bytes as lowercase hex pairs joined by colons, e.g. 0A 1B 2C
                            // 3D 4E 5F becomes "0a:1b:2c:3d:4e:5f". The constructor below
                            // uppercases it.
                            bleMac = ByteArray(6).run {
                                buffer[this]
                                joinToString(":") { "%02x".format(it) }
                            }
                            // The second MAC immediately follows the first, 6 bytes each, so both
                            // are read only when the dual-pairing byte is exactly 1.
                            btcMac = ByteArray(6).run {
                                buffer[this]
                                joinToString(":") { "%02x".format(it) }
                            }
                        }
                        // Limitation is an optional final byte. A payload that ends after the MACs
                        // leaves it at 0.
                        if (buffer.hasRemaining()) {
                            limitation = buffer.getUnsignedByte()
                        }
                    }
                    logger.debug(
                        """
                                DeviceInformation received: {
                                    protocol version: $protocolVersion
                                    product number: $productNumber
                                    unit ID: $unitId
                                    software version: $softwareVersion
                                    max packet size: $maxPacketSize
                                    bt friendly name: $btFriendlyName
                                    device name: $deviceName
                                    model name: $modelName
                                    is dual pairing: $isDualPairing
                                    ble mac: $bleMac
                                    btc mac: $btcMac
                                    limitation: $limitation
                                }"""
                            .trimIndent()
                    )

                    // Starts with empty capability sets and a false last-sequence flag.
                    // Configuration messages and f fill these in through applyConfiguration.
                    val info = DeviceInformation(
                        connectionId,
                        unitId,
                        productNumber,
                        fullDeviceName,
                        softwareVersion,
                        isDualPairing,
                        limitation,
                        emptySet(),
                        bleMac?.uppercase(),
                        btcMac?.uppercase(),
                        emptySet(),
                        false,
                        fitResponse.get(),
                        protocolVersion
                    )

                    // Begin configuration
                    if (handshakeState.compareAndSet(HandshakeState.NOT_STARTED, HandshakeState.IN_PROGRESS)) {
                        // Only the first 5024 reaches this block. Later ones are still answered
                        // below but change neither the packet size, the protocol nor deviceInfo.
                        logger.info("DeviceInformation message received: Begin Handshake")
                        messenger.setMaxPacketSize(maxPacketSize)

                        // The reply from sendDeviceInformation uses the same threshold, answering
                        // 150 when this upgrade happens and 113 otherwise.
                        if (protocolVersion >= 150) {
                            messenger.upgradeProtocol()
                        }

                        this.deviceInfo.set(info)
                    }

                    // Sent for every well-formed 5024, whatever the handshake state.
                    sendDeviceInformation(protocolVersion, responder)
                } catch (e: BufferUnderflowException) {
                    // A payload too short for any fixed field ends here and is answered with
                    // LENGTH_ERROR.
                    logger.error("Failed to parse Device Info: ${payload.toDebugStringForLogging()}", e)
                    responder.respond(coroutineScope, ResponseStatus.LENGTH_ERROR)
                }
            }
            // configuration
            5050 -> {
                // A configuration message that arrives before any 5024 gets no response at all.
                val info = deviceInfo.get() ?: run {
                    logger.warn("5050 Config received: Not ready for configuration message.")
                    return
                }
                when {
                    payload.isEmpty() -> {
                        logger.error("Failed to parse Configuration: not enough data")
                        responder.respond(coroutineScope, ResponseStatus.LENGTH_ERROR)
                    }
                    // The first byte is the bitmask length. For example, [3, a, b] has size 3,
                    // which is less than 4, so it is rejected.
                    payload.size < payload.getByte(0) + 1 -> {
                        logger.error("Failed to parse Configuration: not enough data")
                        responder.respond(coroutineScope, ResponseStatus.LENGTH_ERROR)
                    }
                    else -> {
                        // Decodes only the bytes after the length byte and ignores any extra
                        // trailing bytes.
                        val newInfo = applyConfiguration(
                            info,
                            payload.copyOfRange(1, payload.getByte(0) + 1),
                            isLastSequence = false
                        )

                        // The ack goes out before the host configuration message is sent.
                        responder.respond(coroutineScope, ResponseStatus.ACK)

                        // Send the host config
                        val deviceCaps = hostConfig.hostCapabilities(newInfo)

                        // Sizes the mask to reach the highest capability. Capabilities {0, 9} give
                        // 9 / 8 + 1 = 2 bytes, and an empty set gives one zero byte.
                        val payloadSize = (deviceCaps.maxOrNull() ?: 0) / 8 + 1 // At least one byte
                        val hostPayload = ByteArray(payloadSize)
                        for (capId in deviceCaps) {
                            // Mark the corresponding bit in payload true.
                            hostPayload[capId / 8] = (hostPayload[capId / 8].toInt() or (1 shl capId % 8)).toByte()
                        }
                        logger.debug("Sending host configuration: ${deviceCaps.sorted()}")

                        val hostConfigMessage = ByteArrayOutputStream()
                        // Mirrors the incoming layout: one length byte, then the bitmask.
                        // write(Int) keeps only the low 8 bits of the size.
                        hostConfigMessage.write(payloadSize)
                        hostConfigMessage.write(hostPayload)

                        launchTask(coroutineScope) {
                            messenger.sendFramedMessage(5050, hostConfigMessage.toByteArray())
                            // Replaces deviceInfo only if it still holds the info this message
                            // started from, so a newer value set in the meantime, such as by
                            // completeHandshake, is not overwritten.
                            deviceInfo.compareAndSet(info, newInfo)
                        }
                    }
                }
            }
            // FIT
            5027 -> {
                // The stored payload is read by every later DeviceInformation construction, so a
                // 5027 arriving after 5024 is still picked up by applyConfiguration.
                fitResponse.set(payload)
                responder.respond(coroutineScope, ResponseStatus.ACK, byteArrayOf(0))
            }
            else -> {
            }
        }
    }

    override fun f(mesg: A0_2) {
        // Capabilities arriving before a 5024 has started the handshake are dropped, and the
        // handshake stays IN_PROGRESS or NOT_STARTED.
        val info = deviceInfo.get() ?: run {
            logger.warn("FIT capabilities received: Not ready for configuration message.")
            return
        }
        // An 8-byte, 64-bit mask. A bit n lands in byte n / 8 at position n % 8, so
        // mainCapabilities bit 8 maps to capability 3, which is byte 0 value 0x08.
        val payload = ByteArray(8)

        // A missing value counts as 0, so none of its mapped bits are set.
        val mainCapabilities = mesg.k(23) ?: 0L
        setBitIfSet(mainCapabilities, 8, 3, payload)
        setBitIfSet(mainCapabilities, 0x8000, 4, payload)
        setBitIfSet(mainCapabilities, 1L shl 28, 5, payload)
        setBitIfSet(mainCapabilities, 1L shl 27, 9, payload)
        setBitIfSet(mainCapabilities, 0x10000, 12, payload)
        setBitIfSet(mainCapabilities, 0x20000, 13, payload)
        setBitIfSet(mainCapabilities, 0x40000, 14, payload)
        setBitIfSet(mainCapabilities, 0x80000, 15, payload)
        setBitIfSet(mainCapabilities, 0x01L shl 20, 16, payload)
        setBitIfSet(mainCapabilities, 0x10, 17, payload)
        setBitIfSet(mainCapabilities, 0x20, 18, payload)
        setBitIfSet(mainCapabilities, 0x4000, 19, payload)
        setBitIfSet(mainCapabilities, 0x40, 22, payload)
        setBitIfSet(mainCapabilities, 1L shl 29, 23, payload)
        setBitIfSet(mainCapabilities, 1L shl 30, 24, payload)
        setBitIfSet(mainCapabilities, 0x80, 26, payload)
        setBitIfSet(mainCapabilities, 0x100, 27, payload)
        setBitIfSet(mainCapabilities, 0x200, 28, payload)
        setBitIfSet(mainCapabilities, 0x400, 29, payload)
        setBitIfSet(mainCapabilities, 1L shl 21, 30, payload)
        setBitIfSet(mainCapabilities, 0x400000, 31, payload)
        setBitIfSet(mainCapabilities, 0x800000, 32, payload)
        setBitIfSet(mainCapabilities, 0x04L shl 24, 33, payload)
        setBitIfSet(mainCapabilities, (0x80 shl 24).toLong(), 34, payload)

        // Inverted mapping: the capability bit is set when this source bit is absent.
        if (mainCapabilities and 4096L == 0L) {
            setBit(BIT_NOT_PRESENT, payload)
        }

        val extendedCapabilities = mesg.k(26) ?: 0L
        setBitIfSet(extendedCapabilities, 0x01, 36, payload)
        setBitIfSet(extendedCapabilities, 0x02, 37, payload)
        setBitIfSet(extendedCapabilities, 0x04, 38, payload)
        setBitIfSet(extendedCapabilities, 0x08, 39, payload)
        setBitIfSet(extendedCapabilities, 0x10, 40, payload)
        setBitIfSet(extendedCapabilities, 0x20, 41, payload)

        // Widened to Long so the same setBitIfSet masks apply.
        val shortCapabilities = mesg.l(1)?.toLong() ?: 0L
        setBitIfSet(shortCapabilities, 0x01, 42, payload)
        setBitIfSet(shortCapabilities, 0x02, 43, payload)
        setBitIfSet(shortCapabilities, 0x04, 44, payload)
        setBitIfSet(shortCapabilities, 0x08, 45, payload)
        setBitIfSet(shortCapabilities, 0x10, 46, payload)
        setBitIfSet(shortCapabilities, 0x20, 47, payload)

        val additionalCapabilities = mesg.k(25) ?: 0L
        setBitIfSet(additionalCapabilities, 0x01, 35, payload)
        setBitIfSet(additionalCapabilities, 0x02, 35, payload)

        // bits the host always sets
        setBit(6, payload)
        // Bits 6, 8 and 52 are set whatever the device reports.
        setBit(8, payload)
        setBit(52, payload)

        var capabilityEnabled = false
        var settingsEnabled = false
        // Both flags stay false unless hostConfig is a FitHostConfiguration.
        val fitConfig = hostConfig as? FitHostConfiguration
        if (fitConfig != null) {
            capabilityEnabled = fitConfig.fitCapabilityEnabled(info)
            settingsEnabled = fitConfig.fitSettingsEnabled(info)
        }

        launchTask(coroutineScope) {
            try {
                fitHandler.sendCapabilities(
                    false,
                    capabilityEnabled,
                    settingsEnabled,
                    false,
                    false
                )

                // Runs only after sendCapabilities returns. The final info carries this mask with
                // isLastSequence true.
                completeHandshake(this@HandshakeHandler, applyConfiguration(info, payload, true))
            } catch (e: Exception) {
                logger.error("Failed to send FIT capabilities to device", e)
                // Any exception from sending or building the final info fails the handshake
                // instead of leaving resultChannel pending.
                failHandshake(this@HandshakeHandler, e)
            }
        }
    }

    /**
     * Answers in the same field order as the parsed 5024, with fixed 65535 and 0xFFFFFFFF values
     * in the product number, unit ID and max packet size positions.
     */
    private fun sendDeviceInformation(protocolVersion: Int, messengerOutputStream: Responder) {
        // send device information message
        val deviceInfo = ByteArrayOutputStream()
        if (protocolVersion >= 150) {
            deviceInfo.writeShort(150)
        } else {
            deviceInfo.writeShort(113)
        }
        deviceInfo.writeShort(65535)
        deviceInfo.writeUnsignedInt(0xFFFFFFFFL)
        deviceInfo.writeShort(hostConfig.appVersion)
        deviceInfo.writeShort(65535)
        deviceInfo.writeString(hostConfig.friendlyName)
        deviceInfo.writeString(Build.MANUFACTURER ?: "")
        deviceInfo.writeString(Build.MODEL ?: "")
        // This trailing byte sits where the dual-pairing byte is read on the incoming side.
        deviceInfo.write(1)

        messengerOutputStream.respond(
            coroutineScope,
            ResponseStatus.ACK,
            deviceInfo.toByteArray()
        )
    }

    /**
     * Bit j of byte i becomes capability 8 * i + j, so [0x05, 0x01] gives {0, 2, 8}. Every other
     * field is copied from deviceInfo except the 5027 payload, which is reread.
     */
    private fun applyConfiguration(deviceInfo: DeviceInformation, payload: ByteArray, isLastSequence: Boolean): DeviceInformation {
        // Convert payload bytes into a set of device capabilities
        val deviceCaps = mutableSetOf<Int>()
        for (i in payload.indices) {
            for (j in 0..7) {
                if (payload.getByte(i) and (1 shl j) != 0) {
                    deviceCaps.add(8 * i + j)
                }
            }
        }
        logger.debug("Configuration received: $deviceCaps")

        // Capability 3 without capability 4 gets capability 4 added.
        val correctedCaps = if (deviceCaps.contains(3) && !deviceCaps.contains(4)) {
            // Copies the set so the uncorrected deviceCaps can still be passed on unchanged. For
            // example, {3} becomes {3, 4} in the corrected slot and stays {3} in the raw slot.
            deviceCaps.toMutableSet().apply { add(4) }
        } else {
            deviceCaps
        }

        return DeviceInformation(
            deviceInfo.connectionId,
            deviceInfo.unitId,
            deviceInfo.productNumber,
            deviceInfo.deviceName,
            deviceInfo.softwareVersion,
            deviceInfo.isDualPairing,
            deviceInfo.limitation,
            correctedCaps,
            deviceInfo.bleMac,
            deviceInfo.btcMac,
            deviceCaps,
            isLastSequence,
            fitResponse.get(),
            deviceInfo.protocolVersion
        )
    }

    // Sets the given bit in the bitmask.
    private fun setBit(bit: Int, buffer: ByteArray) {
        // Bit 52 lands in byte 6 as 0x10. The bit must be below 8 * buffer.size, or the index is
        // out of range.
        buffer[bit / 8] = (buffer[bit / 8].toInt() or (1 shl bit % 8 and 0xFF)).toByte()
    }

    private fun setBitIfSet(fitCapabilities: Long, value: Long, bit: Int, payload: ByteArray) {
        // Any overlap between the mask and the value sets the target bit.
        if ((fitCapabilities and value) != 0L) {
            setBit(bit, payload)
        }
    }

    override fun onConnected(deviceInfo: DeviceInfo, messenger: DeviceMessenger) {
        return
    }

    companion object {
        private fun completeHandshake(handler: HandshakeHandler, info: DeviceInformation) {
            // Takes effect only while IN_PROGRESS, so a completion after a failure, or a second
            // completion, changes nothing.
            if (handler.handshakeState.compareAndSet(HandshakeState.IN_PROGRESS, HandshakeState.COMPLETE)) {
                handler.logger.info("Handshake complete")
                handler.deviceInfo.set(info)
                handler.resultChannel.complete(info)
            }
        }

        private fun failHandshake(handler: HandshakeHandler, e: Exception) {
            // Marks COMPLETE from any state, so the first of failure or completion wins and later
            // calls are ignored.
            if (handler.handshakeState.getAndSet(HandshakeState.COMPLETE) != HandshakeState.COMPLETE) {
                handler.logger.info("Handshake failed", e)
                handler.resultChannel.completeExceptionally(e)
            }
        }
    }

    // Tag: GFDI#HandshakeHandler@<hash> [<connectionId>]
    private val logger = LoggerFactory.getLogger(
        run {
            val builder = StringBuilder("GFDI#")
            builder.append("HandshakeHandler")
            builder.append("@")
            builder.append(java.lang.Long.toHexString(hashCode().toLong()))
            // The bracketed connectionId is appended only when connectionId is non-empty.
            if (!TextUtils.isEmpty(connectionId) || -1L > -1) {
                val separator = if (!TextUtils.isEmpty(connectionId) && -1L > -1) "/" else ""
                builder.append(" [")
                if (!TextUtils.isEmpty(connectionId)) {
                    builder.append(connectionId)
                }
                builder.append(separator)
                if (-1L > -1) {
                    builder.append(-1L)
                }
                builder.append("]")
            }
            builder.toString()
        }
    )

    /**
     * Holds the latest 5027 payload and stays null until one arrives.
     */
    private val fitResponse = AtomicReference<ByteArray>()

    /**
     * Runs after every property initializer, so logger and fitResponse exist before any handler
     * can be called. The cast throws if messenger is not a Dispatcher.
     */
    init {
        (messenger as Dispatcher).apply {
            registerHandler(5024, this@HandshakeHandler)
            registerHandler(5050, this@HandshakeHandler)
            registerHandler(5027, this@HandshakeHandler)
        }
        // Adding itself as a broadcaster listener is what connects f to fitHandler.
        fitHandler.broadcaster.listeners.add(this)
    }
}
