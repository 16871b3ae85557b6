package app.pairing2

import com.garmin.device.datatypes.DeviceProfile
import kotlin.Pair
import pairing.TransferListener

/**
 * Receives the device XML that a scheduled read retrieves for [profile]; a read result is stored
 * on the scheduler's thread.
 */
class DeviceXmlReadListener(private val scheduler: DeviceXmlReadScheduler,
                            private val profile: DeviceProfile?) : TransferListener {

    override fun onProgress(first: Long, second: Long) {
    }

    override fun onResult(result: Pair<*, *>?, text: String?) {
        if (result == null) {
            DeviceXmlReadScheduler.log.warn("retrieveGarminDeviceXml failed: $text")
            return
        }
        scheduler.executor.execute(TaskRunnable(0, result, profile))
    }
}
