package app.devicesetup.pairing

import androidx.room.coroutines.FlowUtil
import app.badges.BadgeShadowDrawer
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice

class DeviceRecordObserver(val holder: ViewBindingHolder) {

    suspend fun observe() {
        val deviceDao = DiveDatabase.getInstance().getReadinessDao()
        val tables = arrayOf("device_record")
        // The holder must have been built around a DisplayedDevice; any other owner throws
        // ClassCastException here.
        val deviceId = (holder.owner as DisplayedDevice).getDeviceDTO().getDeviceId()
        // Collection reruns on each device_record change and suspends until cancelled.
        FlowUtil.createFlow(deviceDao.database, false, tables, BadgeShadowDrawer(deviceId, 23)).collect(ActionCollector(holder, 10))
    }
}
