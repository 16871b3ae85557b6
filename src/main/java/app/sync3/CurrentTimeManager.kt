/*
 * Keeps a connected device's clock in step with the host's default time zone. start stores the
 * connection, device info and logger and registers for incoming time requests. sendTimeSettings
 * either pushes a property payload or, for a device with flag 71, sends an event and waits until
 * onMessageReceived answers the device's own request. Both paths encode times as device-epoch
 * seconds and get the next transitions from computeTransitions. pendingRequest, guarded by lock,
 * links the waiting sender to the incoming request, and close fails it and cancels the response
 * scope.
 */
package app.sync3

import app.dive.util2.buildGfdiTag
import app.rensalia.io.writeInt32
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiSessionMarker
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiConnection as MessageListener
import com.garmin.gfdi.ResponseStatus
import app.rensalia.response.sendPayloadAsync
import app.datetime.DateTimeUtils2
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.ResponseStatusException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTimeZone
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.abs

class CurrentTimeManager : ConnectionHandler, MessageListener {

	/**
	 * Advertises flag 71, the same flag sendTimeSettings looks for in the device's configuration
	 * flags to pick its path.
	 */
	override fun getConfiguration(): Set<Int> = setOf(71)

	private lateinit var messenger: gfdi.connection.GfdiConnection
	private lateinit var deviceInfo: gfdi.connection.DeviceInfo2
	private lateinit var logger: Logger

	/**
	 * Set while sendTimeSettings waits for the device's time request; read and cleared only under
	 * lock, then completed outside it by onMessageReceived or close.
	 */
	private var pendingRequest: CompletableDeferred<Unit>? = null

	/**
	 * Runs the asynchronous responses sent from onMessageReceived; cancelled in close.
	 */
	private val scope = CoroutineScope(CoroutineName("CurrentTimeManager"))
	private val lock = Any()

	/**
	 * Returns the next daylight-start and standard-start instants as device-epoch seconds, or (0,
	 * 0) when the zone has no upcoming transition.
	 */
	private fun computeTransitions(millis: Long, zone: TimeZone): Pair<Long, Long> {
		val logger = DateTimeUtils2.logger
		// Joda rejects some java.util zones, so the fallback first looks for a zone with the same
		// raw offset, the same rules and the same current DST state.
		val zone2 = try {
			DateTimeZone.forTimeZone(zone)
		} catch (e: IllegalArgumentException) {
			logger.debug(e.message)
			val zoneIds = TimeZone.getAvailableIDs(zone.rawOffset)
			val now = Date()

			var alternateTimeZone: DateTimeZone? = null
			for (zoneId in zoneIds) {
				val tz = TimeZone.getTimeZone(zoneId)
				if (tz.hasSameRules(zone)) {
					if (zone.inDaylightTime(now) == tz.inDaylightTime(now)) {
						try {
							alternateTimeZone = DateTimeZone.forTimeZone(tz)
							logger.debug("Use alternate time zone: ${tz.id}")
							break
						} catch (e: IllegalArgumentException) {
							//Continue
						}
					}
				}
			}
			if (alternateTimeZone != null) {
				alternateTimeZone
			} else {
				// Builds a fixed-offset id from the raw offset. For example, -12600000 ms gives 3
				// hours and 30 minutes, so the id is GMT-03:30, and this zone never changes
				// offset.
				val fudgedId = String.format(
						Locale.ROOT,
						"GMT%c%02d:%02d",
						if (zone.rawOffset >= 0) '+' else '-',
						abs(zone.rawOffset) / (60 * 60 * 1000),
						abs(zone.rawOffset) / (60 * 1000) % 60
				)
				val fudgedZone: TimeZone = SimpleTimeZone(zone.rawOffset, fudgedId)
				logger.warn("No alternate time zone found. Use simple time zone (no DST) instead: ${fudgedZone.id}")
				DateTimeZone.forTimeZone(fudgedZone)
			}
		}

		// Joda returns the given instant itself when no later transition exists, which the
		// comparison below detects.
		val offsetTransitionMillis = zone2.nextTransition(millis)
		return if (millis != offsetTransitionMillis) {
			val updated: Long
			val standard: Long

			// If DST is in effect right after the first transition, that transition starts
			// daylight time and the next one, searched from a day later, starts standard time;
			// otherwise the roles swap.
			if (zone.inDaylightTime(Date(offsetTransitionMillis))) {
				updated = offsetTransitionMillis / 1000 - OFFSET_FROM_UNIX_TimeStamp
				val nextMillis = offsetTransitionMillis + SECONDS.toMillis(24 * 60 * 60.toLong())
				standard = zone2.nextTransition(nextMillis) / 1000 - OFFSET_FROM_UNIX_TimeStamp
			} else {
				updated = (zone2.nextTransition(offsetTransitionMillis + SECONDS.toMillis(24 * 60 * 60.toLong())) / 1000) -
						OFFSET_FROM_UNIX_TimeStamp
				standard = (offsetTransitionMillis / 1000) -
						OFFSET_FROM_UNIX_TimeStamp
			}
			Pair(updated, standard)
		} else {
			Pair(0L, 0L)
		}
	}

	override fun close(connectionId: String) {
		// The pending request is taken and cleared under lock so it is completed once, then failed
		// so a waiting sendTimeSettings call ends with a GfdiException.
		val pending = synchronized(lock) {
			pendingRequest.also { pendingRequest = null }
		}
		pending?.completeExceptionally(GfdiException("Connection closed", null))
		scope.cancel("CurrentTimeManager closed")
	}

	/**
	 * Sends the current time settings to the device. A device with configuration flag 71 is sent
	 * the time updated system event instead and is expected to request the current time itself.
	 */
	suspend fun sendTimeSettings() {
		if (!deviceInfo.configurationFlags.contains(71)) {
			val payload = ByteArrayOutputStream()
			// Property count, followed by id / length / value entries
			payload.write(5)
			val zone = TimeZone.getDefault()
			val currentTime = System.currentTimeMillis()
			val utcTimeOffset = currentTime / 1000 - OFFSET_FROM_UNIX_TimeStamp

			// Each entry is an id byte, a length byte of 4 and a 32-bit value: 1 device time, 2
			// DST savings in seconds (e.g. 3600 during summer time, else 0), 3 total offset
			// including DST, 4 daylight start and 5 standard start.
			payload.write(1)
			payload.write(0x04)
			payload.writeInt32(utcTimeOffset)
			val daylightSavingsTime: Int = if (zone.inDaylightTime(Date(currentTime))) {
				zone.dstSavings / 1000
			} else {
				0
			}
			payload.write(2)
			payload.write(0x04)
			payload.writeInt32(daylightSavingsTime.toLong())
			payload.write(3)
			payload.write(0x04)
			payload.writeInt32((zone.getOffset(currentTime) / 1000).toLong())
			val (daylightTransition, standardTransition) = computeTransitions(currentTime, zone)
			payload.write(0x04)
			payload.write(0x04)
			payload.writeInt32(daylightTransition)
			payload.write(0x05)
			payload.write(0x04)
			payload.writeInt32(standardTransition)
			try {
				messenger.sendMessage(
						5026,
						payload.toByteArray(),
				)
			} catch (e: IOException) {
				throw GfdiException("Failed to send time settings", e)
			} catch (e: ResponseStatusException) {
				// A device that answers UNKNOWN_OR_NOT_SUPPORTED is only logged, so the call
				// returns normally; other statuses are rethrown.
				if (e.status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED) {
					logger.debug("Device does not support synchronizing time.")
				} else {
					throw GfdiException(
							"Failed to send time settings",
							e
					)
				}
			}
		} else {
			// The device requests the current time after receiving this event
			try {
				// Made before the event is sent, so a request that comes before the send returns finds it
				val future = synchronized(lock) {
					val current = pendingRequest
					// An active request is reused, so overlapping callers wait on the same device
					// response instead of replacing it.
					if (current != null && current.isActive) {
						current
					} else {
						CompletableDeferred<Unit>().also {
							pendingRequest = it
						}
					}
				}

				messenger.sendMessage(
						5030,
						ByteArray(0),
				)

				// The device must request the time within 5000 ms; a timeout is reported as a
				// GfdiException.
				withTimeout(5000L) {
					TimeSyncCollector(future).collect()
				}
			} catch (e: IOException) {
				throw GfdiException(
						"Failed to send time updated system event",
						e
				)
			} catch (e: ResponseStatusException) {
				throw GfdiException(
						"Failed to send time updated system event",
						e
				)
			} catch (e: TimeoutCancellationException) {
				throw GfdiException("Timed out waiting for device to request time", e)
			}
		}
	}

	/**
	 * Answers the device's time request whatever message type is passed in, then releases any
	 * waiting sendTimeSettings call.
	 */
	override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiResponseMarker) {
		// The first 4 payload bytes are echoed back, so a shorter payload is answered with
		// LENGTH_ERROR and leaves the pending request untouched.
		if (payload.size < 4) {
			logger.warn("Invalid current time payload")
			sendPayloadAsync(
					responder,
					scope,
					ResponseStatus.LENGTH_ERROR,
					ByteArray(0)
			)
		} else {
			val currentTime = System.currentTimeMillis()
			val zone = TimeZone.getDefault()
			// The response is 20 bytes: the 4 echoed bytes, then four 32-bit values for device
			// time, total offset, daylight start and standard start.
			val out = ByteArrayOutputStream(20)
			out.write(payload, 0, 4)
			out.writeInt32(currentTime / 1000 - OFFSET_FROM_UNIX_TimeStamp)
			out.writeInt32((zone.getOffset(currentTime) / 1000).toLong())
			val (updated, standard) = computeTransitions(currentTime, zone)
			out.writeInt32(updated)
			out.writeInt32(standard)
			sendPayloadAsync(
					responder,
					scope,
					ResponseStatus.ACK,
					out.toByteArray()
			)

			// Completed only after the response has been handed to sendPayloadAsync.
			val pending = synchronized(lock) {
				pendingRequest.also { pendingRequest = null }
			}
			pending?.complete(Unit)
		}
	}

	/**
	 * Must run before any other member is used, since it sets the lateinit fields; the listener is
	 * registered last, after the fields it reads are set.
	 */
	override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
		deviceInfo as gfdi.connection.DeviceInfo2
		logger = LoggerFactory.getLogger(this.buildGfdiTag("CurrentTimeManager", deviceInfo.connectionId))
		this.messenger = messenger as gfdi.connection.GfdiConnection
		this.deviceInfo = deviceInfo

		// Incoming messages of type 5052 are delivered to onMessageReceived.
		this.messenger.addListener(5052, this)
	}

	companion object {
		/**
		 * Subtracted from Unix seconds to express every time sent to the device in its own epoch.
		 */
		private const val OFFSET_FROM_UNIX_TimeStamp = 631065600L
	}
}
