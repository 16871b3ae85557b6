package nfc.transfer

/** Outcome of an NFC transfer step, handed to the transfer's listener and callbacks. */
enum class StateCode {
    SUCCESS,
    DISCONNECTED,
    IDLE_TIMEOUT,
    FAILED_START_NOT_RECEIVE_RESPONSE,
    FAILED_START_BY_DEVICE_BUSY,
    FAILED_FINISH_NOT_RECEIVE_RESPONSE,
    FAILED_FINISH_BY_DEVICE_BUSY,
    DROPPED
}
