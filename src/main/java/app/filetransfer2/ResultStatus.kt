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
}
