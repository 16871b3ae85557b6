/*
 * Builds a connection-info record from raw bonding keys, a device type and capabilities, then
 * uploads it for one unit through the given DeviceSource. Invoking it never throws an Exception. A
 * missing capability set skips the upload with a warning, and any other failure is logged with the
 * unit and product number.
 */
package app.sharing

import app.device.retrieval.DeviceSource
import devicedata.ConnectionType
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import android.util.Base64

class UploadDeviceInfo(
    private val addressBytes: ByteArray?,
    private val linkKey: ByteArray?,
    private val identityKey: ByteArray?,
    private val deviceType: Int?,
    private val capabilities: ByteArray?,
    private val unitId: Long,
    private val productNumber: String,
    private val retriever: DeviceSource
) {

    suspend operator fun invoke() {
        val unitId = this.unitId
        try {
            // Bonding info is sent only when all three byte arrays are present; if any one of them
            // is null, the record carries null instead.
            val bondingInfo =
                if (addressBytes != null && linkKey != null && identityKey != null)
                    GarminBondingInfo(
                        addressBytes.base64(),
                        linkKey.base64(),
                        identityKey.base64()
                    )
                else null
            // Only type 1 maps to LOW_ENERGY; null, 0, 2 or any other value falls back to CLASSIC.
            val connectionType =
                if (deviceType != null && deviceType == 1)
                    ConnectionType.LOW_ENERGY
                else ConnectionType.CLASSIC
            var capabilitiesString: String? = null
            // An empty array is treated like a null one, and an encoding error also leaves the
            // string null, so all three cases end in the skip below.
            if (capabilities != null && capabilities.isNotEmpty()) {
                try {
                    capabilitiesString = Base64.encode(capabilities, 0).toString(Charsets.UTF_8)
                } catch (_: Exception) {
                }
            }
            if (capabilitiesString == null) {
                SharedDeviceManager.logger.warn("uploadNewDeviceInfo $unitId skipped, missing capabilities")
                return
            }
            val connectionInfo = ConnectionInfoDto(
                productNumber,
                capabilitiesString,
                bondingInfo,
                connectionType
            )
            SharedDeviceManager.logger.debug("attempting GC connection info update $unitId")
            retriever.uploadNewDeviceInfo(unitId, connectionInfo)
        } catch (e: Exception) {
            SharedDeviceManager.logger
                .error("failed to uploadNewDeviceInfo for $unitId $productNumber", e)
        }
    }
}

// Same flag as the capabilities above: 0 is Base64.DEFAULT.
private fun ByteArray.base64(): String = Base64.encode(this, 0).toString(Charsets.UTF_8)
