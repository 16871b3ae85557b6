/*
 * Resolves the upload endpoint for a device and file subtype. It asks the DeviceGdiProxy to name
 * the file type for each of the device's profiles, keeps the first non-null name, then looks that
 * name up in the endpoint store.
 */
package app.upload

import app.device.GdiClient
import app.sync.DeviceGdiProxy
import app.sync.SyncCallback
import app.sync.TransferItem

class UploadEndpointLookup(private val deviceId: Long, private val fileSubType: Byte, private val uploader: UploadEndpointConfig, private val endpointResolver: SyncCallback, private val fileType: Byte) {
    suspend fun resolve(): String? {
        // Needs a device ID of 0 or more and a subtype other than the invalid file type.
        if (deviceId > -1 && fileSubType != TransferItem.invalidFileType) {
            var fileName: String? = null

            val profiles = GdiClient.createInstance(uploader.appContext).connectionManager.deviceStore.findProfilesByUnitId(deviceId)
            for (deviceProfile in profiles) {
                val clientAppName = deviceProfile.macAddress

                // endpointResolver must be a DeviceGdiProxy, or this cast throws
                // ClassCastException; each profile's MAC address is passed as the client app name.
                fileName = (endpointResolver as DeviceGdiProxy).resolveFileType(clientAppName, fileSubType)
                if (fileName != null) {
                    break
                }
            }

            if (fileName != null) {
                // An empty name returns null without asking the store.
                if (fileName.isEmpty()) {
                    return null
                }

                val endpoint = uploader.endpointStore.getEndpoint(deviceId, fileName)
                uploader.logger.debug("getUploadEndpoint: $endpoint for device ID [$deviceId], aFileType [$fileType], aFileSubType [$fileSubType]")
                return endpoint
            }
        }

        return null
    }
}
