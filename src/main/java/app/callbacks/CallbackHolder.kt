package app.callbacks

import app.device3.FileTransferListener
import kotlinx.coroutines.CompletableDeferred
import java.io.File

/**
 * Hands a device file transfer on to a coroutine: progress goes to [progressCallback], the finished
 * file completes [deferred] and an error completes it exceptionally. [kind] is the role number that
 * the callers pass (1 for reading an offline file).
 */
class CallbackHolder(
    private val kind: Int,
    private val deferred: CompletableDeferred<File>,
    private val progressCallback: (Any?) -> Any?
) : FileTransferListener {

    override fun onProgress(progress: Long, name: String?) {
        progressCallback(progress)
    }

    override fun onError(message: String?) {
        deferred.completeExceptionally(Exception(message))
    }

    override fun onComplete(file: File, name: String?) {
        deferred.complete(file)
    }
}
