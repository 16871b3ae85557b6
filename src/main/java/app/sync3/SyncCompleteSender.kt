/*
 * Sends message 5030 with an empty payload over the owner's connection. I/O and response-status
 * failures are logged as warnings and not rethrown, so send returns normally on them.
 */
package app.sync3

import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.event.SystemEvent
import java.io.IOException

class SyncCompleteSender(private val owner: SyncMessageManager) {

    suspend fun send() {
        try {
            owner.messenger.sendMessage(
                    5030,
                    ByteArray(0)
            )
        } catch (e: IOException) {
            owner.logger.warn("Failed to send ${SystemEvent.HOST_DID_ENTER_FOREGROUND} system event", e)
        } catch (e: ResponseStatusException) {
            owner.logger.warn("Failed to send ${SystemEvent.HOST_DID_ENTER_FOREGROUND} system event", e)
        }
    }
}
