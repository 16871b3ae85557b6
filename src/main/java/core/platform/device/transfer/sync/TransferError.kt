package core.platform.device.transfer.sync

/**
 * Why a sync transfer failed, and which side it failed on: the device or the server.
 */
data class TransferError(
    val source: Source,
    val message: String? = null,
) {
    enum class Source {
        DEVICE,
        SERVER,
    }
}
