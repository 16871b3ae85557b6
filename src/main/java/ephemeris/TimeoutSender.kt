/*
 * Sends message 5021 carrying type, written as a two-byte short at offset 0 of a new buffer. Any
 * failure, including getting the connection, is only logged.
 */
package ephemeris

import app.util4.BytesReader
import gfdi.connection.GfdiConnection

internal class TimeoutSender(
  private val owner: EphemerisDataHandler,
  private val type: Int,
) {
  suspend fun run() {
    try {
      owner.logDebug("sendTimeout", type.toString())
      val out = ByteArray(2)
      BytesReader.writeShort(out, 0, type)
      val messenger: GfdiConnection = owner.getMessenger()
      messenger.sendMessage(5021, out)
    } catch (e: java.lang.Exception) {
      owner.logError("sendTimeout", "failed to send type [$type]", e)
    }
  }
}
