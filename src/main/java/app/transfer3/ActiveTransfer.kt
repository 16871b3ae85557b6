/*
 * Sends one reply to a transfer through its capability. start claims an atomic flag, launches the
 * reply in the given scope, keeps the job, and waits at most 25 seconds for it.
 */
package app.transfer3

import adhoc.TransferItem
import filetransfer.TransferCapability
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class ActiveTransfer(
    private val coroutineScope: CoroutineScope,
    private val cache: TransferCallbacks,
) {
    var job: Job? = null
    private val started = AtomicBoolean(false)

    suspend fun start(
        capability: TransferCapability?,
        item: TransferItem,
        skipCheck: Boolean,
    ) {
        // The flag is set before the null check, so a call with a null capability still blocks any
        // later start.
        if (!started.compareAndSet(false, true) || capability == null) return
        val j = coroutineScope.launch {
            if (skipCheck) {
                val cached = cache.resolveSize(item)
                if (cached != null) {
                    capability.respondToTransfer(item.metadata.id, cached)
                    return@launch
                }
                // Here cached is null. A type code of 25 with its id cancelled under 20 sends 20,
                // while a code of 10 sends null.
                val effective = if (item.transferType.code() >= 20 && cache.isCancelled(20, item.metadata.id)) {
                    20
                } else {
                    cached
                }
                capability.respondToTransfer(item.metadata.id, effective)
            } else {
                capability.respondToTransfer(item.metadata.id, null)
            }
        }
        job = j
        withTimeout(25_000L) { j.join() }
    }
}
