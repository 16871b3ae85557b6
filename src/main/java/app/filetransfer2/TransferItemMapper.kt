package app.filetransfer2

import adhoc.TransferItem
import app.filetransfer.TransferType
import devicesync3.TransferUtil

/**
 * Maps a [TransferItem] through [TransferUtil.resolveLatency] for the helper's device and [helper2].
 */
class TransferItemMapper(private val cache: AgentQueueHelper, private val helper2: TransferType) {
    /**
     * The helper and device are read from cache on every call, not captured at construction.
     */
    operator fun invoke(item: TransferItem) =
        with(TransferUtil) { cache.helper.resolveLatency(item, cache.device, helper2) }
}
