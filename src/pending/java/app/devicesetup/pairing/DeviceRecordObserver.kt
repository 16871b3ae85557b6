package app.devicesetup.pairing

import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice

class DeviceRecordObserver(val holder: ViewBindingHolder) {

    suspend fun observe() {
        val deviceDao = DiveDatabase.getInstance().getReadinessDao()
        // The holder must have been built around a DisplayedDevice; any other owner throws
        // ClassCastException here.
        val deviceId = (holder.owner as DisplayedDevice).deviceDTO.deviceId
        // Collection reruns on each device_record change and suspends until cancelled.
        deviceDao.observeDeviceInfo(deviceId).collect(ActionCollector(holder, 10))
    }
}
