package app.filetransfer3

/** The state of one file transfer that is reported to listeners. */
enum class TransferState {
    STARTED,
    SUCCESS,
    FAILURE,
    SKIPPED,
    REJECTED,
    INTERRUPTED;

    /** Whether the transfer has ended; every state but [STARTED] is an outcome. */
    val isTerminal: Boolean
        get() = this != STARTED
}
