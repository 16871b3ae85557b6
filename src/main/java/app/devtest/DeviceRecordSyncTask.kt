/*
 * Asks the given loader for the data types of the paired device's unit; with no device IDs, run
 * throws instead.
 */
package app.devtest

import app.devices4.PairedDeviceManager
import upload.config.UploadConfigLoader

class DeviceRecordSyncTask(private val syncer: UploadConfigLoader) {
    suspend fun run(): Any? {
        val deviceIds = PairedDeviceManager.getDeviceIds()
        if (deviceIds == null) {
            throw Exception("No device")
        }
        val unitID = deviceIds.unitID
        return syncer.getDataTypes(unitID, true)
    }

}
