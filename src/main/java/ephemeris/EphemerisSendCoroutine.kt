/*
 * Sends payload as message 5029 over the owner's connection and passes the reply to callback. If
 * getting the connection or sending throws, the error is logged and callback receives null.
 */
package ephemeris

import androidx.core.util.Consumer
import gfdi.connection.GfdiConnection

internal class EphemerisSendCoroutine(
  private val owner: EphemerisDataHandler,
  private val payload: ByteArray,
  private val callback: Consumer<ByteArray?>,
) {
  suspend fun run() {
    try {
      val messenger: GfdiConnection = owner.getMessenger()
      val send: ByteArray? = messenger.sendMessage(5029, payload)
      callback.accept(send)
    } catch (e: java.lang.Exception) {
      owner.logError("EphemerisEPODataSourceDelegate.send", "", e)
      callback.accept(null)
    }
  }
}
