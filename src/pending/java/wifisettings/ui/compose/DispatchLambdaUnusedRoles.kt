// Roles of DispatchLambda that no file creates; kept out of the build.
package wifisettings.ui.compose

import events.TransferEvent
import handlers.TransferHandler
import jobs.JobHolder
import results.ResultListener
import sessions.TransferSelection
import app.transfer.TransferDirection

class DispatchLambdaUnusedRoles(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (kind) {
            8 -> {
                val event = it as TransferEvent
                val collection = (data as TransferSelection?)?.items
                val handler = target as TransferHandler
                val transfer = event.transfer
                // Only device-to-phone transfers that the handler's matcher accepts pass. A null
                // selection gives the matcher a null collection.
                return transfer.direction == TransferDirection.DEVICE_TO_PHONE &&
                    handler.matcher.matches(transfer, collection)
            }
            9 -> {
                val code = (it as Number).toInt()
                (target as kotlinx.coroutines.CompletableDeferred<Unit>).complete(Unit)
                // target is always called, but the listener is called only for this code.
                if (code == 5024) {
                    (data as ResultListener).onResult()
                }
                return Unit
            }
            21 -> {
                (target as JobHolder).current.compareAndSet(data as kotlinx.coroutines.Job, null)
                return Unit
            }
        }
        return Unit
    }
}
