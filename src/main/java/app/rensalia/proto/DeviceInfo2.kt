package app.rensalia.proto

/**
 * Read-only device description; only getters are declared.
 */
interface DeviceInfo2 {
    val btcMacAddress: String?

    val configurationFlags: Set<*>

    val connectionId: String

    val deviceName: String

    val productNumber: Int

    val softwareVersion: Int

    val unitId: Long

    val isDualBluetoothConnection: Boolean
}
