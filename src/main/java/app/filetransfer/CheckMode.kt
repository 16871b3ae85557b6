package app.filetransfer

/**
 * Whether a sync asks the device (or the server) for new items: [DEFAULT] only when the last
 * check is old enough, [FORCED] always, [BLOCKED] never.
 */
enum class CheckMode {
    // FullSyncStrategy reads the mode by ordinal: 0 "Force", 1 "Normal", 2 "Block"
    FORCED,
    DEFAULT,
    BLOCKED,
}
