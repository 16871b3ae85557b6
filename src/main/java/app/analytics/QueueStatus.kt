package app.analytics

/**
 * The server's answer to a firmware update check: whether a message for the device was already in
 * its queue or has been added to it, with the raw answer in [message].
 */
data class QueueStatus(
    val timeoutMs: Long,
    val messageExistInQueue: Boolean,
    val messageAddedInQueue: Boolean,
    val message: String?,
)
