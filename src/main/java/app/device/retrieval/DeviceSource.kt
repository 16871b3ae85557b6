package app.device.retrieval

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto

/**
 * Where a device's connection info is uploaded to once it has changed.
 */
interface DeviceSource {
    suspend fun uploadNewDeviceInfo(deviceId: Long, connectionInfo: ConnectionInfoDto)
}
