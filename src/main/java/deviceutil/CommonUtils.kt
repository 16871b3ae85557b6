package deviceutil

import app.galmerel.DiveGdiProxy
import app.ui.animation.DeviceStatus
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.ui.ProgressImageView

object CommonUtils {
    /**
     * Shows the record's connection state on the device image ring and returns it: connected once
     * the device's handshake has completed, else no connectivity.
     */
    @JvmStatic
    fun updateDeviceStatus(view: ProgressImageView, record: DeviceRecord): DeviceStatus {
        val status = if (DiveGdiProxy.isDeviceHandshakeCompleted(record.macAddress)) {
            DeviceStatus.CONNECTED
        } else {
            DeviceStatus.NO_CONNECTIVITY_DEVICE
        }
        view.setDeviceStatus(status)
        return status
    }
}
