/*
 * Sends the collected settings bytes as message 5026 and returns the messenger's result to whoever
 * awaits the async job.
 */
package app.devicesettings2

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

class SendSettingsMessageCoroutine(private val manager: SetDeviceSettingsManager, val messageStream: ByteArrayOutputStream) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // 5026 is the device settings message
        return manager.messenger.sendMessage(5026, messageStream.toByteArray())
    }
}
