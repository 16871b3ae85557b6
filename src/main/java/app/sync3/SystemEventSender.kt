/*
 * Sends a system event to the device as message 5030, with the event's raw value and a zero byte
 * as payload, and returns the first byte of the reply. A status rejection and an IOException are
 * each logged and rethrown as GfdiException. When the event is HANDSHAKE_COMPLETE and hostConfig
 * contains 3, the linked SyncMessageManager schedules pending downloads, even if sending failed.
 * start must run before sendSystemEvent, because it sets the lateinit messenger and logger.
 */
package app.sync3

import app.dive.util2.buildGfdiTag
import app.rensalia.proto.GfdiConnection as GfdiPlugin
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiSessionMarker
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.ResponseStatusException
import gfdi.connection.GfdiConnection
import com.garmin.gfdi.event.SystemEvent
import java.io.IOException

class SystemEventSender(
    private val hostConfig: Set<Int>
) : GfdiPlugin {
    private lateinit var messenger: GfdiConnection
    private lateinit var logger: Logger
    var syncManager: SyncMessageManager? = null

    override fun close(connectionId: String) {
    }

    /**
     * This returns an empty set and ignores hostConfig.
     */
    override fun getConfiguration(): Set<*> = setOf<Int>()

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        this.logger =
            LoggerFactory.getLogger(
                buildGfdiTag(this, "SystemEventSender", (deviceInfo as gfdi.connection.DeviceInfo2).connectionId)
            )
        this.messenger = messenger as GfdiConnection
    }

    suspend fun sendSystemEvent(event: SystemEvent): Int {
        return try {
            logger.info("Sending System Event ${event.name}")
            val response = messenger.sendMessage(
                5030,
                byteArrayOf(event.rawValue, 0)
            )
            val firstByte = response.firstOrNull()
            val byteValue: Byte = firstByte ?: -1
            // An empty reply gives -1. Because the byte is signed, reply bytes of 0x80 and above
            // also come out negative.
            byteValue.toInt()
        } catch (gfdiException: ResponseStatusException) {
            logger.warn("Device rejected system event $event: ${gfdiException.status}", gfdiException)
            throw GfdiException(
                "Device rejected system event $event: ${gfdiException.status}",
                gfdiException
            )
        } catch (projection: IOException) {
            logger.warn("Failed to send system event: $event", projection)
            throw GfdiException("Failed to send system event $event", projection)
        } finally {
            // Pending downloads are scheduled after the handshake whether or not sending succeeded.
            val isHandshakeComplete = event == SystemEvent.HANDSHAKE_COMPLETE
            if (isHandshakeComplete && 3 in hostConfig) {
                // If no manager has been linked, nothing is scheduled.
                syncManager?.scheduleDownloads()
            }
        }
    }
}
