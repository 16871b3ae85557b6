package ephemeris

/**
 * Why a queued ephemeris segment file could not be handed to the transfer queue.
 */
enum class ActivityAction {
    FILE_NOT_FOUND,
    CAN_NOT_READ_FROM_FILE,
}
