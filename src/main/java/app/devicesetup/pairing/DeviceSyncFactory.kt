/*
 * Acts as a four-argument function that builds a SettingsSyncHandler for a device from its info,
 * the sync arguments and the completion operation.
 */
package app.devicesetup.pairing

import app.settingssync.SettingsSyncHandler
import pairing.FirstSyncOperation
import com.garmin.device.pairing.devices.DeviceInfoDTO

class DeviceSyncFactory : Function4<SyncArguments, DeviceInfoDTO, FirstSyncOperation, Boolean, SettingsSyncHandler> {
    override fun invoke(
        listener: SyncArguments,
        deviceInfo: DeviceInfoDTO,
        syncFinishedCallback: FirstSyncOperation,
        forceSync: Boolean
    ): SettingsSyncHandler {
        // forceSync is not passed to the handler, and the constructor takes deviceInfo before the
        // listener.
        return SettingsSyncHandler(deviceInfo, listener, syncFinishedCallback)
    }
}
