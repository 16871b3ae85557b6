/*
 * Sends ephemeris data as message 5020. The payload is first logged as hex, then prefixed with the
 * single byte 1, so a 3-byte payload goes out as 4 bytes. Send failures are only logged.
 */
package ephemeris

import app.util5.AppHelpers
import gfdi.connection.GfdiConnection
import java.io.ByteArrayOutputStream

internal class GpsEphemerisSender(
  private val owner: EphemerisDataHandler,
  private val payload: ByteArray,
) {
  suspend fun run() {
    val data = "data=" + AppHelpers.toHexString(payload)
    owner.logDebug("sendGpsEphemerisData", data)
    try {
      val messenger: GfdiConnection = owner.getMessenger()
      val baos = ByteArrayOutputStream()
      baos.write(1)
      baos.write(payload)
      val msg = baos.toByteArray()
      messenger.sendMessage(5020, msg)
    } catch (e: java.lang.Exception) {
      owner.logError("sendGpsEphemerisData", "", e)
    }
  }
}
