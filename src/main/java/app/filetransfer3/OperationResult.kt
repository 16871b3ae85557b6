package app.filetransfer3

/**
 * The outcome of a batch transfer (a sync) with a device, as reported to listeners and sent in
 * the sync complete broadcast.
 *
 * [failed] marks the outcomes that end a batch with files left over; [isReportable] marks the
 * final outcomes (the ones that are logged, audited and sent to analytics).
 */
enum class OperationResult(val failed: Boolean, val isReportable: Boolean) {
    STARTED(false, false),
    PROGRESS(false, false),
    SUCCESS(false, true),
    FAILURE(true, true),
    INTERRUPTED(true, true),
    CANCELLED(false, true),
    REJECTED(false, true),
    NO_ITEMS(false, true),
}
