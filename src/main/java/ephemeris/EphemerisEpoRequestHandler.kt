/*
 * Handles a device request for EPO ephemeris data. The payload is parsed into EphemerisData, and a
 * parse failure gets a LENGTH_ERROR reply. Otherwise the device gets a four-byte ACK, and then
 * either requestGpsEphemerisEpo2 is called on the owner or an EPO timeout is sent. Errors at each
 * stage are logged through the owner, not thrown.
 */
package ephemeris

import com.garmin.gfdi.ResponseStatus
import app.util2.AppHelper
import gfdi.connection.ResponseChannel
import obvanex.EphemerisData

internal class EphemerisEpoRequestHandler(
  private val payload: ByteArray,
  private val owner: EphemerisDataHandler,
  private val channel: ResponseChannel,
) {
  suspend fun run() {
    var msg: EphemerisData? = null
    try {
      msg = EphemerisData(payload)
    } catch (e: java.lang.Exception) {
      owner.logError("processEphemerisEPORequest", "failed to parse 'GpsEphemerisEpoDataRequestMessage'", e)
    }
    // A parse failure leaves msg null, so the device gets LENGTH_ERROR and no further work is
    // done.
    if (msg == null) {
      try {
        channel.send(ResponseStatus.LENGTH_ERROR)
      } catch (e: java.lang.Exception) {
        owner.logError("processEphemerisEPORequest", "failed to send response", e)
      }
      return
    }
    try {
      // If data is empty, a[0] throws. The catch then logs it and returns, so no ACK is sent and
      // no data is requested.
      val a: ByteArray = msg.data
      owner.logDebug("processEphemerisEPORequest", msg.toString())
      channel.send(ResponseStatus.ACK, byteArrayOf(0x80.toByte(), a[0], 0x12c.toShort().toByte(), 0x1.toByte()))
    } catch (e: java.lang.Exception) {
      owner.logError("processEphemerisEPORequest", "failed to send response", e)
      return
    }
    try {
      // Null segments cannot be passed on, so the device is sent a timeout instead.
      if (msg.decodeLongs() == null) {
        owner.logError("processEphemerisEPORequest", "'msg.gpsHours' (segments) is null, sending timeout msg to device", null)
        owner.sendEpoTimeout()
        return
      }
      if (AppHelper.isRateLimited()) {
        owner.logWarn("processEphemerisEPORequest", "rate limit in effect, sending timeout msg to device")
        owner.sendEpoTimeout()
        return
      }
      try {
        val connectionId: String = owner.getDeviceInfo().connectionId
        val segments: LongArray = msg.decodeLongs()!!
        owner.requestGpsEphemerisEpo2(connectionId, segments, false)
      } catch (e: java.lang.Exception) {
        owner.logError("processEphemerisEPORequest", "callback failed", e)
      }
    } catch (e: java.lang.Exception) {
      owner.logError("processEphemerisEPORequest", "failed to send response", e)
    }
  }
}
