package app.base

/**
 * A device as the device service describes it, read while a scanned device is being set up.
 */
interface GCDeviceDto {
    val applicationKey: String?
    var deviceId: Long
    fun getDisplayName(): String
    val imageUrl: String?
    val partNumber: String

    /**
     * The four characters of the part number that name the product, e.g. "1234" in
     * "006-B1234-00".
     */
    val partNumberPartial: String
    val productDisplayName: String
    val productSku: String
    val serialNumber: String
    val isBle: Boolean
    val isBluetoothClassic: Boolean
    val isWellnessDevice: Boolean
}
