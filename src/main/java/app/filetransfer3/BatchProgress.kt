package app.filetransfer3

import app.filetransfer.TransferType
import app.rensalia.proto.DeviceInfo2
import devicesync3.deviceKey
import kotlin.math.roundToInt

data class BatchProgress internal constructor(
    val device: DeviceInfo2,
    val transferType: TransferType,
    val sentBytes: Long,
    val totalBytes: Long,
    val previousPercent: Float,
    val hasPendingUploads: Boolean,
    val progressPercent: Float,
) {
    /**
     * All fields are immutable, so the value is computed on first read and then reused.
     */
    val percent: Float by lazy {
        if (hasPendingUploads) {
            /* Pending uploads report their own progress */
            progressPercent
        } else {
            // For example, 512 of 2048 bytes sent gives 25%. Requiring totalBytes above zero
            // avoids dividing by zero.
            if (totalBytes > 0) {
                /* Calculate based on sent bytes and total bytes to send */
                100 * sentBytes.toFloat() / totalBytes
            } else {
                /* Nothing to send: keep an in-progress previous value, else report 100% */
                if (previousPercent > 0 && previousPercent < 100) previousPercent else 100f
            }
        }
    }

    override fun toString() = "BatchProgress(" +
        "${device.deviceKey()}" +
        ", $transferType" +
        ", ${percent.roundToInt()}%" +
        ", sentBytes=$sentBytes" +
        ", totalBytes=$totalBytes" +
        ", previousPercent${previousPercent.roundToInt()}%" +
        ", hasPendingUploads=$hasPendingUploads" +
        ")"
}
