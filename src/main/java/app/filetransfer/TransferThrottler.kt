package app.filetransfer

/**
 * Remembers the transfer type of the batch that a CoreTransferManager is working on, so that items
 * queued meanwhile can keep a user-initiated priority and a finished batch can be reported under
 * its type. All reads and writes go under [lock].
 */
class TransferThrottler {
    @JvmField
    val lock = Any()

    /** The type of the running batch; null while no batch runs. */
    var currentPriority: TransferType? = null

    /** The same as [currentPriority]. */
    val currentType: TransferType?
        get() = synchronized(lock) { currentPriority }

    /**
     * Starts a batch of the given type, or raises the running batch to it when it is higher.
     */
    fun begin(type: TransferType) {
        synchronized(lock) {
            val current = currentPriority
            if (current == null || type.priority > current.priority) {
                currentPriority = type
            }
        }
    }

    /**
     * Ends the batch of the given type; returns false when no batch of that type runs.
     */
    fun finish(type: TransferType): Boolean = synchronized(lock) {
        if (currentPriority == type) {
            currentPriority = null
            true
        } else {
            false
        }
    }

    fun reset() {
        synchronized(lock) { currentPriority = null }
    }
}
