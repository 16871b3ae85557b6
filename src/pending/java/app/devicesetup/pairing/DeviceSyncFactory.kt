package app.devicesetup.pairing

import app.settingssync.SettingsSyncHandler
import app.sync.SyncFinishedCallback
import com.garmin.device.pairing.devices.DeviceInfoDTO

/**
 * Creates a new SettingsSyncHandler on every call for the given device, listener and finish
 * callback.
 */
class DeviceSyncFactory : Function4<DeviceSyncListener, DeviceInfoDTO, SyncFinishedCallback, Boolean, SettingsSyncHandler> {
    override fun invoke(
        listener: DeviceSyncListener,
        deviceInfo: DeviceInfoDTO,
        syncFinishedCallback: SyncFinishedCallback,
        forceSync: Boolean
    ): SettingsSyncHandler {
        return SettingsSyncHandler(deviceInfo, listener, syncFinishedCallback)
    }
}
