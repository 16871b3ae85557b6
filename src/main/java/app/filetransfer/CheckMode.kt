package app.filetransfer

/**
 * Whether a sync asks the device (or the server) for new items: [DEFAULT] only when the last
 * check is old enough, [FORCED] always, [BLOCKED] never.
 */
enum class CheckMode {
    DEFAULT,
    FORCED,
    BLOCKED,
}
