package file.transfer

/** Why a file read or write with the device failed. */
enum class FileErrorCode {
    // Refused by the device
    NOT_READY,
    NOT_SUPPORTED,
    INVALID_REQUEST,
    FILE_INDEX_DOES_NOT_EXIST,
    FILE_INDEX_NOT_READABLE,
    FILE_INDEX_NOT_WRITABLE,
    DATA_REQUESTED_EXCEEDS_FILE_SIZE,
    NOT_ENOUGH_SPACE,
    NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
    NO_SLOTS_FOR_TYPE,
    TRANSFER_IN_PROGRESS,

    // Failed while the data was moving
    CRC_MISMATCH,
    OFFSET_MISMATCH,
    UNEXPECTED_PACKET_COUNTER,
    COMPRESSION_ERROR,
    MALFORMED_GFDI_MESSAGE,
    TIMEOUT,
    CONNECTION_CLOSED,

    // Ended by one side
    CANCELLED_BY_APP,
    CANCELLED_BY_DEVICE,
    INTERNAL_ERROR,
}
