package app.messaging

import animation.period.DeviceSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadCoroutine(
    private val coroutine: DeviceSyncWorker,
    private val name: String,
    private val content: ByteArray
) {

    suspend fun run() {
        // The send runs on the IO dispatcher. run() suspends until it completes and rethrows any
        // failure.
        withContext(
            Dispatchers.IO,
            MessageSendCoroutine(
                coroutine = coroutine,
                name = name,
                content = content
            )
        )
    }

}
