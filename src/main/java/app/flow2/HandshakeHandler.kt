/*
 * Runs the host side of a device handshake on a GfdiConnection by listening for message types
 * 5024, 5050 and 5027 and for FIT capability messages through session.decoder. A parsed 5024
 * message becomes a DeviceInfo2 kept in pendingDeviceInfo, moves the state from NOT_STARTED to
 * IN_PROGRESS, resizes the connection buffers and is answered with the host's own device
 * information. The configuration then comes either as a 5050 message or through f; each path sends
 * a 5050 configuration back and completes with the info rebuilt by withConfiguration. Bytes from
 * 5027 are kept and become hmacKey of info built later. handshakeResult settles on success or on
 * failure, and close cancels the scope that also parents it.
 */
package app.flow2

import android.os.Build
import app.dive.util2.buildGfdiTag
import app.fit.FitHandler
import app.rensalia.proto.CachingDeviceDelegate
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.GfdiConnection as ConnectionListener
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import org.slf4j.LoggerFactory
import app.stream.writeInt
import app.stream.writeShort
import app.stream.writeString
import app.util4.readString
import app.util7.launchInScope
import app.rensalia.response.sendPayloadAsync
import com.garmin.fit.A0_2
import com.garmin.fit.B0_2
import com.garmin.gfdi.GfdiException
import gfdi.connection.DeviceInfo2
import gfdi.connection.GfdiConnection
import gfdi.connection.ResponseChannel
import gfdi.connection.TransactionTracker
import java.io.ByteArrayOutputStream
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import kotlin.experimental.or
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Constructing an instance is enough to start the handshake, because init registers it for every
 * message it handles.
 */
class HandshakeHandler(
    val connectionId: String,
    val messenger: GfdiConnection,
    val session: FitHandler,
    val deviceProfile: CachingDeviceDelegate,
) : ConnectionHandler,
    ConnectionListener,
    B0_2 {
  /**
   * NOT_STARTED lasts until the first 5024 parses, IN_PROGRESS until a configuration is answered
   * or something fails, and COMPLETE is final because no code moves the state back.
   */
  enum class HandshakeState {
    NOT_STARTED, IN_PROGRESS, COMPLETE
  }

  /**
   * Counts every 5024 message, including ones that later fail to parse.
   */
  private var deviceInfoCount = 0
  internal val logger = LoggerFactory.getLogger(buildGfdiTag("HandshakeHandler", connectionId))
  /**
   * Atomic so that moves between states, made from listener callbacks and from coroutines in
   * scope, happen at most once each.
   */
  private val handshakeState = AtomicReference(HandshakeState.NOT_STARTED)
  private val scope = CoroutineScope(CoroutineName("HandshakeHandler"))
  /**
   * CoroutineScope adds a Job when its context has none, so this deferred is that Job's child and
   * is cancelled with the scope if it has not completed by then.
   */
  private val callback = CompletableDeferred<DeviceInfo2>(scope.coroutineContext[Job])

  /** Completes with the device's info once the handshake ends, or fails with its error. */
  val handshakeResult: CompletableDeferred<DeviceInfo2>
    get() = callback
  /**
   * Null until the first 5024 parses; both configuration paths drop their message while it is
   * null, and completeHandshake replaces it with the final info.
   */
  private val pendingDeviceInfo = AtomicReference<DeviceInfo2>()
  /**
   * Raw 5027 payload, stored unchanged; null if none has arrived, and a later 5027 overwrites an
   * earlier one.
   */
  private val capabilityBytes = AtomicReference<ByteArray>()

  init {
    messenger.addListener(5024, this)
    messenger.addListener(5050, this)
    messenger.addListener(5027, this)
    session.decoder.z.add(this)
  }

  override fun start(deviceInfo: DeviceInfo, messenger: GfdiSessionMarker) {

  }

  /**
   * Also cancels sends still running in scope and, through the shared Job, a handshakeResult that
   * has not completed yet.
   */
  override fun close(connectionId: String) {
    scope.cancel("HandshakeHandler closed")
  }

  /**
   * Turns FIT capability fields into an 8-byte host configuration, where host bit n lives in byte
   * n/8 at position n%8; for example 0x8000 in capabilities1 sets bit 4, which is 0x10 in byte 0.
   * It is ignored until a 5024 has been parsed.
   */
  override fun f(message: A0_2) {
    val deviceInfo = pendingDeviceInfo.get()
    if (deviceInfo == null) {
      logger.warn("FIT capabilities received: Not ready for configuration message.")
      return
    }
    // Eight bytes hold bits 0 to 63; the highest bit set here is 52.
    val capabilities = ByteArray(8)

    // Prepare masks
    val capabilities1 = message.k(23) ?: 0L
    // A missing field counts as 0, so every bit mapped from it stays clear.
    val capabilities2 = message.k(26) ?: 0L
    val capabilities3 = message.l(1)?.toLong() ?: 0L
    val capabilities4 = message.k(25) ?: 0L
    setBitIfMasked(3, capabilities, capabilities1, 0x8)
    setBitIfMasked(4, capabilities, capabilities1, 0x8000)
    setBitIfMasked(5, capabilities, capabilities1, 0x10000000)
    setBitIfMasked(9, capabilities, capabilities1, 0x8000000)
    setBitIfMasked(12, capabilities, capabilities1, 0x10000)
    setBitIfMasked(13, capabilities, capabilities1, 0x20000)
    setBitIfMasked(14, capabilities, capabilities1, 0x40000)
    setBitIfMasked(15, capabilities, capabilities1, 0x80000)
    setBitIfMasked(16, capabilities, capabilities1, 0x100000)
    setBitIfMasked(17, capabilities, capabilities1, 0x10)
    setBitIfMasked(18, capabilities, capabilities1, 0x20)
    setBitIfMasked(19, capabilities, capabilities1, 0x4000)
    setBitIfMasked(22, capabilities, capabilities1, 0x40)
    setBitIfMasked(23, capabilities, capabilities1, 0x20000000)
    setBitIfMasked(24, capabilities, capabilities1, 0x40000000)
    setBitIfMasked(26, capabilities, capabilities1, 0x80)
    setBitIfMasked(27, capabilities, capabilities1, 0x100)
    setBitIfMasked(28, capabilities, capabilities1, 0x200)
    setBitIfMasked(29, capabilities, capabilities1, 0x400)
    setBitIfMasked(30, capabilities, capabilities1, 0x200000)
    setBitIfMasked(31, capabilities, capabilities1, 0x400000)
    setBitIfMasked(32, capabilities, capabilities1, 0x800000)
    setBitIfMasked(33, capabilities, capabilities1, 0x4000000)
    // As a negative Long this mask covers bit 31 and all higher bits, so any of them in
    // capabilities1 sets bit 34.
    setBitIfMasked(34, capabilities, capabilities1, -0x80000000L)
    // Inverted on purpose: bit 48 is set only when 0x1000 is absent from capabilities1.
    if (capabilities1 and 0x1000 == 0L) {
      setBit(48, capabilities)
    }
    setBitIfMasked(36, capabilities, capabilities2, 0x1)
    setBitIfMasked(37, capabilities, capabilities2, 0x2)
    setBitIfMasked(38, capabilities, capabilities2, 0x4)
    setBitIfMasked(39, capabilities, capabilities2, 0x8)
    setBitIfMasked(40, capabilities, capabilities2, 0x10)
    setBitIfMasked(41, capabilities, capabilities2, 0x20)
    setBitIfMasked(42, capabilities, capabilities3, 0x1)
    setBitIfMasked(43, capabilities, capabilities3, 0x2)
    setBitIfMasked(44, capabilities, capabilities3, 0x4)
    setBitIfMasked(45, capabilities, capabilities3, 0x8)
    setBitIfMasked(46, capabilities, capabilities3, 0x10)
    setBitIfMasked(47, capabilities, capabilities3, 0x20)
    // Both 0x1 and 0x2 map to bit 35, so either one sets it.
    setBitIfMasked(35, capabilities, capabilities4, 0x1)
    setBitIfMasked(35, capabilities, capabilities4, 0x2)

    // Bits 6, 8 and 52 are set whatever the FIT fields hold.
    setBit(6, capabilities)
    setBit(8, capabilities)

    setBit(52, capabilities)
    // Sending runs in scope so f returns at once; a send error goes to failHandshake, and success
    // goes through completeHandshake, which acts only while the state is IN_PROGRESS.
    launchInScope(scope) {
      val configurationBytes = capabilities
      val configBytesHex = configurationBytes.joinToString(separator = "") {
        String.format(
          "%02x",
          it
        )
      }
      // Two hex digits per byte, so 0x10 in byte 0 and zeros elsewhere log as "10" followed by
      // fourteen zeros.
      logger.debug("Sending host config: $configBytesHex")
      try {
        messenger.sendMessage(5050, configurationBytes)
        // This path completes with the pending info configured from the FIT capabilities.
        completeHandshake(withConfiguration(deviceInfo, configurationBytes, true))
      } catch (e: Exception) {
        failHandshake(e)
      }
    }
  }

  /**
   * Answers a 5024 with the host's details; the advertised version is 150 when the device reports
   * 150 or more and 113 otherwise, so a device at 160 sees 150 and one at 120 sees 113.
   */
  private fun sendDeviceInformation(protocolVersion: Int, channel: ResponseChannel) {
    val bo = ByteArrayOutputStream()
    val version = if (protocolVersion >= 150) 150 else 113
    bo.writeShort(version)           // Protocol version
    bo.writeShort(0xFFFF)            // Product Number
    bo.writeInt(0xFFFFFFFF)          // Unit Id
    bo.writeShort(deviceProfile.delegate.appVersion) // Software version
    bo.writeShort(0xFFFF)            // Max packet size
    bo.writeString(deviceProfile.delegate.friendlyName)   // Bluetooth friendly name
    bo.writeString(Build.MANUFACTURER ?: "") // Device name
    bo.writeString(Build.MODEL ?: "")        // Model name
    // A final 0x01 byte follows the three strings.
    bo.write(0x01)
    val response = bo.toByteArray()
    sendPayloadAsync(
      channel,
      scope,
      ResponseStatus.ACK,
      response
    )
  }

  override fun getConfiguration(): Set<Int> = setOf()

  /**
   * Decodes configuration bytes into bit numbers, bit b of byte i giving i*8+b, so [0x18, 0x01]
   * gives {3, 4, 8}. Other fields are copied from deviceInfo, except hmacKey, which is read from
   * capabilityBytes now, and pairingRequired, which is true only on the FIT path.
   */
  internal fun withConfiguration(
    deviceInfo: DeviceInfo2,
    bytes: ByteArray,
    fromFitCapabilities: Boolean
  ): DeviceInfo2 {
    val configuration = mutableSetOf<Int>()
    for (index in bytes.indices) {
      val byte = bytes[index].toInt() and 0xFF

      for (octet in 0 until 8) {
        val mask = 1 shl octet
        if (byte and mask != 0) {
          configuration.add(index * 8 + octet)
        }
      }
    }

    logger.debug("Configuration received: $configuration")

    // Bit 3 without bits 4 and 90 also implies 4: [0x08] gives configurationFlags {3, 4} while
    // featureFlags stays {3}.
    val augmentedCapabilities =
      if (3 in configuration && 4 !in configuration && 90 !in configuration) {
        // A copy, so featureFlags keeps the set exactly as received.
        configuration.toMutableSet().apply { add(4) }
      } else configuration

    // Read at build time, so a 5027 that arrives after the 5024 still reaches the final info.
    val answerCapabilities = capabilityBytes.get()
    return DeviceInfo2(
      connectionId = deviceInfo.connectionId,
      unitId = deviceInfo.unitId,
      productNumber = deviceInfo.productNumber,
      deviceName = deviceInfo.deviceName,
      softwareVersion = deviceInfo.softwareVersion,
      isDualBluetoothConnection = deviceInfo.isDualBluetoothConnection,
      limitation = deviceInfo.limitation,
      maxPacketSize = deviceInfo.maxPacketSize,
      configurationFlags = augmentedCapabilities,
      bleMacAddress = deviceInfo.bleMacAddress,
      btcMacAddress = deviceInfo.btcMacAddress,
      featureFlags = configuration,
      pairingRequired = fromFitCapabilities,
      hmacKey = answerCapabilities,
      protocolVersion = deviceInfo.protocolVersion
    )
  }

  override fun onMessageReceived(type: Int, payload: ByteArray, responder: GfdiResponseMarker) {
    when (type) {
      // The payload is one unsigned length byte and then that many configuration bytes; [0x02,
      // 0x18] declares two but carries one, so it gets LENGTH_ERROR and the state is unchanged,
      // while bytes past the declared length are ignored.
      5050 -> {
        val deviceInfo = pendingDeviceInfo.get()
        if (deviceInfo == null) {
          logger.warn("5050 Config received: Not ready for configuration message.")
          return
        }
        if (payload.isEmpty() || payload.size < (payload[0].toInt() and 0xFF) + 1) {
          logger.error("Failed to parse Configuration: not enough data")

          sendPayloadAsync(
            responder,
            scope,
            ResponseStatus.LENGTH_ERROR,
            ByteArray(0)
          )
          return
        }
        val length = payload[0].toInt() and 0xFF

        val updatedDeviceInfo = withConfiguration(
          deviceInfo,
          payload.copyOfRange(1, length + 1),
          false
        )

        // The device's configuration is acknowledged before the host's own is built and sent.
        sendPayloadAsync(
          responder,
          scope,
          ResponseStatus.ACK,
          ByteArray(0)
        )

        // The host capabilities use the same bit layout, sized to the highest one: {3, 12} gives
        // two bytes, 0x08 then 0x10, and an empty set gives a single zero byte.
        val capabilities = deviceProfile.getCapabilities(updatedDeviceInfo)
        val maxByte = capabilities.maxOrNull() ?: 0
        val bytes = ByteArray(maxByte / 8 + 1)
        for (capability in capabilities) {
          val index = capability / 8
          val mask = (1 shl capability % 8).toByte()
          bytes[index] = bytes[index] or mask
        }

        logger.debug("Sending host configuration: ${capabilities.joinToString()}")

        // Framed like the incoming message, one length byte and then the bytes.
        val packet = ByteArrayOutputStream().apply {
          write(bytes.size)
          write(bytes)
        }

        // This path completes with pairingRequired false, since withConfiguration was given false
        // above.
        launchInScope(scope) {
          try {
            messenger.sendMessage(5050, packet.toByteArray())
            completeHandshake(updatedDeviceInfo)
          } catch (e: Exception) {
            failHandshake(e)
          }
        }
      }

      // Accepted in any state with no check, and acknowledged with a single zero byte.
      5027 -> {
        this.capabilityBytes.set(payload)
        val answer = byteArrayOf(0)
        sendPayloadAsync(
          responder,
          scope,
          ResponseStatus.ACK,
          answer
        )
      }

      5024 -> {
        // From UPSIDE_DOWN_CAKE on, the third and later 5024 fail handshakeResult and get no
        // reply; older versions keep answering every one.
        val count = ++deviceInfoCount
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && count > 2) {
          callback.completeExceptionally(
            GfdiException("device repeatedly sends 5024, possible LENGTH_ERROR mismatch", null)
          )
          return
        }

        // Fields are little-endian in fixed order, and a payload that ends early throws
        // BufferUnderflowException, which is answered with LENGTH_ERROR below.
        val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

        try {
          val protocolVersion = buffer.short.toInt() and 0xFFFF
          val productNumber = buffer.short.toInt() and 0xFFFF
          // Kept unsigned in a Long, so the bytes FF FF FF FF give 4294967295 rather than -1.
          val unitId = buffer.int.toLong() and 0xFFFFFFFFL
          val softwareVersion = buffer.short.toInt() and 0xFFFF
          val maxPacketSize = buffer.short.toInt() and 0xFFFF
          // Each string is read with a one-byte unsigned length taken just before it.
          val friendlyBluetoothName = buffer.readString(buffer.get().toInt() and 0xFF)
          val deviceName = buffer.readString(buffer.get().toInt() and 0xFF)
          val modelName = buffer.readString(buffer.get().toInt() and 0xFF)

          // trim drops the joining space when either part is empty.
          val fullName = "$deviceName $modelName".trim()

          var isDualPairing = false
          val limitation: Int
          val bleMacAddress: String?
          val btcMacAddress: String?
          if (buffer.hasRemaining()
            && productNumber != 2787
            && productNumber !in excludedProductNumbers
          ) {

            // The tail is optional and is read only when bytes remain and the product number is
            // neither 2787 nor excluded; a first byte of 1 means two 6-byte addresses follow.
            val result = (buffer.get().toInt() and 0xFF) == 1

            isDualPairing = result
            if (result) {
              val bleByteArray = ByteArray(6).apply { buffer.get(this) }
              val btcByteArray = ByteArray(6).apply { buffer.get(this) }

              // Address bytes are reversed for display: 01 02 03 04 05 06 on the wire gives
              // "06:05:04:03:02:01", uppercased later.
              bleMacAddress =
                bleByteArray.toList().reversed().joinToString(
                  prefix = "",
                  postfix = "",
                  separator = ":",
                  transform = { "%02x".format(it) }
                )
              btcMacAddress =
                btcByteArray.toList().reversed().joinToString(
                  prefix = "",
                  postfix = "",
                  separator = ":",
                  transform = { "%02x".format(it) }
                )
            } else {
              bleMacAddress = null
              btcMacAddress = null
            }

            limitation = if (buffer.hasRemaining()) {
              buffer.get().toInt() and 0xFF
            } else {
              0
            }

          } else {
            isDualPairing = false
            limitation = 0
            bleMacAddress = null
            btcMacAddress = null
          }

          logger.debug(
            """
                DeviceInformation received: {
                    protocol version: $protocolVersion
                    product number: $productNumber
                    unit ID: $unitId
                    software version: $softwareVersion
                    max packet size: $maxPacketSize
                    bt friendly name: $friendlyBluetoothName
                    device name: $deviceName
                    model name: $modelName
                    is dual pairing: $isDualPairing
                    ble mac: $bleMacAddress
                    btc mac: $btcMacAddress
                    limitation: $limitation
                }
            """.trimIndent()
          )

          // Both flag sets stay empty until a configuration arrives; hmacKey holds whatever 5027
          // payload has been stored so far.
          val deviceInfo = DeviceInfo2(
            connectionId = connectionId,
            unitId = unitId,
            productNumber = productNumber,
            deviceName = fullName,
            softwareVersion = softwareVersion,
            isDualBluetoothConnection = isDualPairing,
            limitation = limitation,
            maxPacketSize = maxPacketSize,
            configurationFlags = emptySet<Int>(),
            bleMacAddress = bleMacAddress?.uppercase(),
            btcMacAddress = btcMacAddress?.uppercase(),
            featureFlags = emptySet<Int>(),
            pairingRequired = false,
            hmacKey = capabilityBytes.get(),
            protocolVersion = protocolVersion
          )

          // Only the first parsed 5024 moves the state, resizes buffers, sets the strategy and
          // stores the pending info; later ones fail the compareAndSet, leave the loop and only
          // get the reply.
          do {
            if (handshakeState.compareAndSet(HandshakeState.NOT_STARTED, HandshakeState.IN_PROGRESS)) {
              logger.info("DeviceInformation message received: Begin Handshake")
              // Set internal packet size
              messenger.updateBufferSizes(maxPacketSize)
              // Uses the same 150 threshold as the version advertised by sendDeviceInformation.
              if (protocolVersion >= 150) {
                messenger.outgoingStrategy.set(TransactionTracker())
              }

              pendingDeviceInfo.set(deviceInfo)
              break
            }
          } while (handshakeState.get() == HandshakeState.NOT_STARTED)

          // Every parsed 5024 is answered, repeats included.
          sendDeviceInformation(protocolVersion, responder as ResponseChannel)
        } catch (e: BufferUnderflowException) {
          logger.error(
            "Failed to parse Device Info: " + payload.joinToString(separator = "") { "%02x".format(it) },
            e
          )

          sendPayloadAsync(
            responder,
            scope,
            ResponseStatus.LENGTH_ERROR,
            ByteArray(0)
          )
        }
      }
    }
  }

  /**
   * Completes only from IN_PROGRESS; from NOT_STARTED or COMPLETE it returns silently, so a second
   * completion or one after a failure changes nothing.
   */
  private fun completeHandshake(deviceInfo: DeviceInfo2) {
    while (!handshakeState.compareAndSet(HandshakeState.IN_PROGRESS, HandshakeState.COMPLETE)) {
      if (handshakeState.get() != HandshakeState.IN_PROGRESS) {
        return
      }
    }
    logger.info("Handshake complete")
    pendingDeviceInfo.set(deviceInfo)
    callback.complete(deviceInfo)
  }

  private fun failHandshake(cause: Exception) {
    // Moves to COMPLETE from any state, even before a 5024, and reports only when the state was
    // not COMPLETE already, so only the first of several failures reaches handshakeResult.
    val state = handshakeState.getAndSet(HandshakeState.COMPLETE)
    if (state != HandshakeState.COMPLETE) {
      logger.info("Handshake failed", cause)
      callback.completeExceptionally(cause)
    }
  }

  companion object {
    /**
     * Treated like product 2787: the optional tail of their 5024 is never read and defaults are
     * used.
     */
    internal val excludedProductNumbers = setOf(3192, 3307)

    /** For the senders that finish the handshake from outside the handler. */
    internal fun completeHandshake(handler: HandshakeHandler, deviceInfo: DeviceInfo2) = handler.completeHandshake(deviceInfo)

    internal fun failHandshake(handler: HandshakeHandler, cause: Exception) = handler.failHandshake(cause)

    /**
     * Bit 52 lands in byte 6 with mask 0x10; a bit at or past 8 times the array size is outside
     * the array and throws.
     */
    private fun setBit(bit: Int, bytes: ByteArray) {
      bytes[bit / 8] = (bytes[bit / 8].toInt() or ((1 shl bit % 8) and 0xFF)).toByte()
    }

    /**
     * Sets the bit when value shares any bit with mask.
     */
    private fun setBitIfMasked(bit: Int, bytes: ByteArray, value: Long, mask: Long) {
      if (value and mask != 0L) {
        setBit(bit, bytes)
      }
    }
  }
}
