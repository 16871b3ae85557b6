package devices

/**
 * A device found by a scan that can be paired: the identity and product fields read from its
 * advertisement and registration.
 */
interface PairableDevice {
    val applicationKey: String?
    val partNumber: String?
    val partNumberPartial: String?
    val productDisplayName: String?
    val productSku: String?
    val serialNumber: String?
    val imageUrl: String?
    val isBluetoothClassic: Boolean
    val isBle: Boolean
    val deviceId: Long
    val isWellnessDevice: Boolean
    val displayName: String
}
