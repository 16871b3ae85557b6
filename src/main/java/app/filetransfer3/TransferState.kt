package app.filetransfer3

/** The state of one file transfer that is reported to listeners. */
enum class TransferState {
    STARTED,
    SUCCESS,
    FAILURE,
    SKIPPED,
    REJECTED,
    INTERRUPTED,
}
