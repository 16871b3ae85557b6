/*
 * Runs a MessageSendCoroutine for the given name and content on the IO dispatcher. It is cast to a
 * suspend block and passed to withContext, so run suspends until that block finishes.
 */
package app.messaging

import animation.period.DeviceSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadCoroutine(
    private val coroutine: DeviceSyncWorker,
    private val name: String,
    private val content: ByteArray
) {

    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.IO,
            MessageSendCoroutine(coroutine, name, content, null) as suspend CoroutineScope.() -> Unit
        )
    }

}
