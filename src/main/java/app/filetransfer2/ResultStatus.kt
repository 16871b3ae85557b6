package app.filetransfer2

/** How a file transfer item ended, and so what happens to it next. */
enum class ResultStatus {
    RETRY,
    RETRY_LATER,
    RETRY_FAILURE,
    SUCCESS,
    TREAT_AS_SUCCESS,
    SKIPPED,
    WRONG_TYPE,
    NON_BLOCKING_FAILURE,
    NO_RETRY_FAILURE,
    FILE_TYPE_BLOCKING_FAILURE;

    /** Whether the item failed (it did not end in success, or as if in success, or skipped). */
    val isFailure: Boolean
        get() = this != SUCCESS && this != TREAT_AS_SUCCESS && this != SKIPPED

    /** Whether the item is tried again after this outcome. */
    val retryable: Boolean
        get() = this == RETRY || this == RETRY_LATER || this == RETRY_FAILURE

    /**
     * Whether the agent has taken care of the outcome itself (it is no failure), so that no
     * failure acknowledgement goes to it.
     */
    val isAcknowledged: Boolean
        get() = !isFailure

    /** Whether the item is done with: it will not be tried again. */
    val isComplete: Boolean
        get() = !retryable
}
