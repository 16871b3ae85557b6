package core.platform.device.transfer.sync.status

import core.platform.device.transfer.sync.TransferError

/**
 * A device sync's state, with the error that ended it when it failed.
 */
data class SyncStatus(
    val state: State,
    val error: TransferError? = null,
) {
    /**
     * The order matters: listeners switch on the ordinal. STARTED is running; FAILED, CANCELLED and
     * INTERRUPTED end without success; COMPLETED and NOTHING_TO_SYNC end with success.
     */
    enum class State {
        STARTED,
        FAILED,
        COMPLETED,
        CANCELLED,
        INTERRUPTED,
        NOTHING_TO_SYNC,
    }
}
