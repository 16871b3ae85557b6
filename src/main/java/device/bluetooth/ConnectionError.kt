package device.bluetooth

/**
 * Why the device row shows no connection: Bluetooth is off, pairing failed, or any other cause.
 */
enum class ConnectionError {
    DEFAULT_ERROR,
    BLUETOOTH_OFF,
    PAIRING_FAILED
}
