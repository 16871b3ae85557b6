package analytics

import app.device4.DeviceInfo
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.devices.DeviceInfoDTO

/**
 * Reports the outcome of a pairing attempt to the app's analytics; [exception] is null when the
 * pairing succeeded.
 */
interface AnalyticsDelegate {
    fun sendPairingAnalytic(device: DeviceInfo?, deviceInfo: DeviceInfoDTO?, exception: PairingException?)
}
