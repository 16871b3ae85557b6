package app.filetransfer

/**
 * Why a file is transferred, with its [priority]: a higher one goes first, and from 30 up the
 * user is waiting for it.
 */
enum class TransferType(val priority: Int) {
    AUTOMATIC_ALLOWED(0),
    AUTOMATIC_STANDARD(10),
    AUTOMATIC_PREFERRED(20),
    UTILITY_SILENT(25),
    USER_INITIATED_GENERAL(30),
    USER_INITIATED_HIGHEST(35),
    IMMEDIATE_MESSAGE(40);

    /** The same as [priority]. */
    fun priority(): Int = priority

    /** The same as [priority]. */
    fun code(): Int = priority

    /** The same as [priority]. */
    fun rank(): Int = priority

    /** Whether the user is waiting for the transfer (priority 30 and up). */
    val isUserVisible: Boolean
        get() = priority >= 30
}
