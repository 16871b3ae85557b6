package app.filetransfer

/** Where a file transfer failure comes from. */
enum class ErrorCategory {
    /** The app itself ended or refused the transfer. */
    APP,

    /** The network the transfer needs is not there. */
    NETWORK,

    /** The source of the file failed. */
    SOURCE,

    /** The destination of the file failed. */
    DESTINATION,

    /** A resource that the transfer needs is not available. */
    RESOURCE,

    /** The device refused or failed the transfer. */
    DEVICE,

    /** The device link was interrupted; the transfer itself did not fail. */
    DEVICE_INTERRUPT,
}
