/*
 * Receives GATT notifications for one device and, for characteristics that BleUuids maps to a
 * DataType, checks whether each packet can be decoded before handing it on to that type's
 * listeners. initialize registers the subscriber by MAC address, both in the shared companion map
 * and with the real-time manager. onDeviceDisconnect undoes both and stops the timer. A packet
 * passes on only if its type is known, it is not empty, some listener is registered for that type
 * and decodeRealTimeData returns non-null.
 */
package app.dive.factory

import app.ble.uuid.BleUuids
import utils.AppUtils
import app.util5.AppHelpers
import ble.connection.GattClient
import ble.connection.NotificationListener
import com.airbnb.lottie.IntEnumHelpers
import com.garmin.device.realtime.AccelerometerPacket
import com.garmin.device.realtime.DataType
import com.garmin.device.realtime.RealTimeDataManager
import device.connect.Subscriber
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.nio.ShortBuffer
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RealTimeSubscriber(client: GattClient) : Subscriber, NotificationListener {
    /**
     * Cancelled and set to null on disconnect, so a second disconnect does not cancel it again.
     */
    var timer: Timer? = Timer()
    /**
     * Read once from the client and used as the key in both the companion map and the real-time
     * manager.
     */
    val macAddress = client.macAddress

    override fun onNotification(client: GattClient, serviceUuid: UUID, characteristicUuid: UUID, data: ByteArray) {
        // Characteristics that BleUuids does not map to a type are logged and then dropped.
        val dataType = BleUuids.typeByUuid[characteristicUuid]
        LOG.debug("onBlePacketReceived: $dataType ${AppHelpers.toHexString(data)}")
        if (dataType == null)
            return

        val manager = AppUtils.getRealTimeManager()
        val connectionId = client.macAddress
        // Empty packets stop here, so the decoder always sees at least one byte.
        if (data.isEmpty()) return
        // A missing listener set, or one of another set type, makes the cast yield null and drops
        // the packet.
        val listenersForType = RealTimeDataManager.realTimeDataListeners[dataType] as CopyOnWriteArraySet<*>? ?: return
        if (listenersForType.isEmpty()) return

        val decoded = decodeRealTimeData(dataType, data)

        if (decoded != null) {
            val iterator = listenersForType.iterator()
            if (iterator.hasNext()) {
                throw androidx.constraintlayout.core.dsl.OutlinedHelpers.d(iterator)
            }
        }
    }

    // Validates the packet layout for the given type; returns null when the packet can't be decoded.
    private fun decodeRealTimeData(dataType: DataType, data: ByteArray): Unit? {
        val result = Unit
        return try {
            // The branch is chosen by the enum's ordinal, so reordering the DataType constants
            // changes which layout each type is checked against.
            when (dataType.ordinal) {
                // A 6 byte packet passes: the length check allows it, the first int is read and
                // the second is skipped because fewer than 8 bytes exist.
                0, 1, 3 -> {
                    if (data.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer: IntBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
                    buffer.get(0)
                    if (data.size >= 8) {
                        buffer.get(1)
                    }
                    System.currentTimeMillis()
                }
                2 -> {
                    // No length check here; a 1 byte packet gives an empty short view, get(0)
                    // throws, and the catch returns null.
                    val buffer: ShortBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    val bodyBattery = buffer.get(0)
                    System.currentTimeMillis()
                }
                4 -> {
                    // The view is made before the check; 6 bytes hold exactly the three shorts
                    // read below.
                    val stepsMin = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    if (data.size < 6) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val todaySteps = stepsMin.get(0).toLong()  // 2 bytes = short
                    val weeklySteps = stepsMin.get(1).toLong() // 2 bytes = short
                    val monthlySteps = stepsMin.get(2).toLong() // 2 bytes = short
                    System.currentTimeMillis()
                }
                5 -> {
                    // 14 bytes are split into 6 bytes of three shorts and 8 bytes of two ints.
                    if (data.size < 14) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val active = ByteArray(6)
                    val weekly = ByteArray(8)
                    System.arraycopy(data, 0, active, 0, active.size)
                    System.arraycopy(data, active.size, weekly, 0, weekly.size)
                    val bb = ByteBuffer.wrap(active).order(ByteOrder.LITTLE_ENDIAN)
                    val wbb = ByteBuffer.wrap(weekly).order(ByteOrder.LITTLE_ENDIAN)
                    val buffer: ShortBuffer = bb.asShortBuffer()
                    val wBuffer: IntBuffer = wbb.asIntBuffer()
                    val todayCal = buffer.get(0).toLong() // 2 bytes = short
                    val weeklyActiveCal = buffer.get(1).toLong()
                    val monthlyActiveCal = buffer.get(2).toLong()
                    val actCals = wBuffer[0]
                    val activities = wBuffer[1]
                    System.currentTimeMillis()
                }
                6 -> {
                    if (data.size < 5) {
                        throw IllegalArgumentException("Invalid data length")
                    }

                    val stressBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    val currentStress = stressBuffer.get(0).toInt()
                    // The index is checked only against the upper bound of IntEnumHelpers.b(4).
                    val stressLevel = (if (IntEnumHelpers.b(4).size > currentStress) IntEnumHelpers.b(4)[currentStress] else null)
                    val last4Hr = stressBuffer.get(1).toInt()
                    val last3Hr = stressBuffer.get(2).toInt()
                    val last2Hr = stressBuffer.get(3).toInt()
                    val last1Hr = stressBuffer.get(4).toInt()
                    System.currentTimeMillis()
                }
                7 -> {
                    val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    // The absolute reads need at least 3 bytes; a shorter packet throws and the
                    // catch returns null.
                    buffer.getShort(0)
                    val threshold = buffer.get(2)
                    System.currentTimeMillis()
                }
                8 -> {
                    AccelerometerPacket(data)
                }
                9 -> {

                    // A packet made entirely of 0xFF bytes is rejected; any other packet still
                    // needs 5 bytes, one byte plus an int at index 1.
                    if (data.all { it == 0xFF.toByte() }) {
                        throw IllegalStateException("All data was invalid, reconnect packet.")
                    }

                    // Wrap the raw data into a ByteBuffer
                    val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    buffer.get(0)
                    buffer.getInt(1)
                }
                10, 11 -> {
                    val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    buffer.get(0)
                    System.currentTimeMillis()
                }
                12 -> {
                    if (data.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(0)
                    System.currentTimeMillis()
                }
                13 -> {
                    if (data.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

                    // Masking with 0xFF reads each byte as unsigned, so byte -1 becomes 255.
                    val currentUnsigned = buffer[0].toInt() and 0xFF
                    val min8hrUnsigned = buffer[1].toInt() and 0xFF
                    val min7hrUnsigned = buffer[2].toInt() and 0xFF
                    val min6hrUnsigned = buffer[3].toInt() and 0xFF
                    System.currentTimeMillis()
                }
                else -> return null
            }

            // Every value read above is discarded; only success or failure reaches the caller.
            result
        } catch (e: Exception) {
            null
        }
    }



    override fun initialize(accessLevel: UUID, uuids: Array<out UUID>?): Boolean {
        // A second subscriber for the same MAC replaces the first in the map.
        connectedSubscribers[macAddress] = this
        val manager = AppUtils.getRealTimeManager()
        manager.registerDevice(macAddress, this)
        return true
    }


    override fun onDeviceDisconnect() {
        connectedSubscribers.remove(macAddress)
        val manager = AppUtils.getRealTimeManager()
        manager.unregisterDevice(macAddress)
        timer?.cancel()
        timer = null
    }

    companion object{
        val LOG: Logger = LoggerFactory.getLogger("RealTimeSubscriber")
        /**
         * Shared across all instances and safe for concurrent access; entries are added in
         * initialize and removed on disconnect.
         */
        val connectedSubscribers = ConcurrentHashMap<String, RealTimeSubscriber>()
    }
}
