package app.filetransfer5

import app.filetransfer.AbstractTransferManager
import helpers.refreshShouldUpload
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that DeviceSyncUpload launches in the sync config callback's scope before it reads
 * whether uploads are allowed: it reads the current upload consent again and keeps the answer in
 * the configuration.
 */
class SyncFlowCollector(
    private val callback: SyncServiceConfigCallback,
    private val configuration: AbstractTransferManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshShouldUpload(configuration, force = true)
    }
}
