/*
 * Handles a device request for GPS ephemeris data. A payload that fails to parse gets
 * LENGTH_ERROR. Otherwise the first byte of rawData sets the ACK status. Only a supported format
 * (status 0) goes on, either to a rate-limit timeout or to requestGpsEphemeris2 with the three
 * decoded values.
 */
package ephemeris

import com.garmin.gfdi.ResponseStatus
import app.util2.AppHelper
import gfdi.connection.ResponseChannel

const val VERSION = 0x01
const val EPO_VALIDITY_HOURS_MINUTES = 0x012c.toShort()

internal class EphemerisRequestHandler(
  private val payload: ByteArray,
  private val owner: EphemerisDataHandler,
  private val channel: ResponseChannel,
) {
  suspend fun run() {
    val msg: GpsEphemerisDataRequest? =
      try {
        GpsEphemerisDataRequest(payload)
      } catch (e: java.lang.Exception) {
        owner.logError("processEphemerisRequest", "failed to parse 'GpsEphemerisDataRequestMessage'", e)
        null
      }
    if (msg == null) {
      try {
        channel.send(ResponseStatus.LENGTH_ERROR)
      } catch (ex: java.lang.Exception) {
        owner.logError("processEphemerisRequest", "failed to send response", ex)
      }
      return
    }
    // capabilities is the status sent in the ACK: 0 when rawData starts with 0x00, and 1
    // otherwise. An empty rawData throws and ends the call before any ACK is sent.
    val capabilities: Int =
      try {
        val a: ByteArray = msg.rawData
        (if (a[0] == 0x00.toByte()) {
          owner.logDebug("processEphemerisRequest", msg.toString())
          0x00
        } else {
          owner.logWarn(
            "processEphemerisRequest",
            "rStatus 'GPS_EPHEMERIS_DATA_FORMAT_NOT_SUPPORTED_ERROR'",
          )
          0x01
        }).also { result: Int ->
          channel.send(
            ResponseStatus.ACK,
            byteArrayOf(
              ((0x00 and -8) or result).toByte(),
              (if (a[0] == 0x00.toByte()) VERSION else 0x00).toByte(),
              EPO_VALIDITY_HOURS_MINUTES.toByte(),
              0x01.toByte(),
            ),
          )
        }
      } catch (e: java.lang.Exception) {
        owner.logError("processEphemerisRequest", "failed to send response", e)
        return
      }
    if (capabilities != 0x00) {
      return
    }
    try {
      // The three values are read once before the rate-limit check. If one fails to decode, the
      // outer catch logs it and returns, and no timeout is sent.
      msg.firstValue()
      msg.secondValue()
      msg.thirdValue()
      if (AppHelper.isRateLimited()) {
        owner.logWarn(
          "processEphemerisRequest",
          "rate limit in effect, sending timeout msg to device",
        )
        owner.sendQueryTimeout()
        return
      }
      try {
        val a = msg.firstValue()
        val b = msg.secondValue()
        val c = msg.thirdValue()
        owner.requestGpsEphemeris2(a, b, c, false)
      } catch (e: java.lang.Exception) {
        owner.logError("processEphemerisRequest", "callback failed", e)
      }
    } catch (e: java.lang.Exception) {
      owner.logError("processEphemerisRequest", "callback failed", e)
      return
    }
  }
}
