package app.filetransfer

/**
 * Why a file transfer item failed, with its [category] and whether the item may be tried again.
 */
enum class ErrorCode(val category: ErrorCategory, private val retryable: Boolean) {
    NETWORK_UNAVAILABLE(ErrorCategory.NETWORK, true),
    RESOURCE_UNAVAILABLE(ErrorCategory.RESOURCE, true),
    INTERNAL_ERROR(ErrorCategory.APP, false),
    AGENT_INTERNAL_ERROR(ErrorCategory.APP, false),
    LEGACY_IMPLEMENTATION_FAILURE(ErrorCategory.APP, false),
    APP_INTERRUPTED(ErrorCategory.APP, true),
    CANCELLED(ErrorCategory.APP, false),
    CANCELLED_BY_APP(ErrorCategory.APP, false),
    CONSENT_NOT_GRANTED(ErrorCategory.APP, false),
    SKIPPED(ErrorCategory.APP, false),
    SUPERSEDED(ErrorCategory.APP, false),
    SOURCE_FAILED(ErrorCategory.SOURCE, true),
    SOURCE_LIST_FILES_FAILED(ErrorCategory.SOURCE, true),
    ITEM_NOT_FOUND(ErrorCategory.SOURCE, false),
    DATA_SPECIFIC_ERROR(ErrorCategory.SOURCE, false),
    DESTINATION_FAILED(ErrorCategory.DESTINATION, true),
    DESTINATION_TIMEOUT(ErrorCategory.DESTINATION, true),
    DEVICE_FAILED_TRANSFER(ErrorCategory.DEVICE, true),
    DEVICE_LIST_FILES_FAILED(ErrorCategory.DEVICE, true),
    DEVICE_DISABLED_ITEM(ErrorCategory.DEVICE, false),
    DEVICE_UNKNOWN_ITEM(ErrorCategory.DEVICE, false),
    FILE_NOT_SUPPORTED(ErrorCategory.DEVICE, false),
    NO_SPACE(ErrorCategory.DEVICE, false),
    DUPLICATE(ErrorCategory.DEVICE, false),
    ARCHIVED_BY_DEVICE(ErrorCategory.DEVICE, false),
    CANCELLED_BY_DEVICE(ErrorCategory.DEVICE, false),
    DEVICE_NOT_CONNECTED(ErrorCategory.DEVICE_INTERRUPT, true),
    DEVICE_CONNECTION_LOST(ErrorCategory.DEVICE_INTERRUPT, true),
    DEVICE_INTERRUPTED(ErrorCategory.DEVICE_INTERRUPT, true),
    DEVICE_IS_BUSY(ErrorCategory.DEVICE_INTERRUPT, true),
    DESTINATION_LOAD_FAILED(ErrorCategory.DESTINATION, true);

    /** Whether the item may be tried again after this failure. */
    fun isRetryable(): Boolean = retryable

    /** The same as [isRetryable()]. */
    @get:JvmName("retryableFlag")
    val isRetryable: Boolean
        get() = retryable

    /** A failure that the device reported (as against one of the app, the network or the files). */
    fun mtpError(): Boolean = category == ErrorCategory.DEVICE || category == ErrorCategory.DEVICE_INTERRUPT

    /**
     * A failure that says nothing against the item (the link or the app was interrupted), so the
     * item is ready to be tried again at once.
     */
    fun isReadyFailure(): Boolean =
        category == ErrorCategory.DEVICE_INTERRUPT || this == APP_INTERRUPTED || this == NETWORK_UNAVAILABLE

    /** A failure that only an ad hoc transfer has: the app cancelled it, or a newer request replaced it. */
    fun isAdHocOnly(): Boolean = this == CANCELLED_BY_APP || this == SUPERSEDED

    /** The device link or the app was interrupted, so the sync was cut off rather than failed. */
    fun isInterruption(): Boolean = category == ErrorCategory.DEVICE_INTERRUPT || this == APP_INTERRUPTED
}
