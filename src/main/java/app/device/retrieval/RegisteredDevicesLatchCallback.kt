package app.device.retrieval

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import retrieval.DeviceListCallback
import java.util.concurrent.CountDownLatch

/**
 * Hands the registered devices, or the failure, to [getKnownDevices] through its holders and
 * counts down the latch it waits on, either way.
 */
class RegisteredDevicesLatchCallback(
    private val deviceHolder: Ref.ObjectRef<JSONArray>,
    private val latch: CountDownLatch,
    private val errorHolder: Ref.ObjectRef<Throwable>,
) : DeviceListCallback {
    override fun onComplete(devices: JSONArray?) {
        deviceHolder.element = devices
        latch.countDown()
    }

    override fun onFailure(t: Throwable) {
        errorHolder.element = t
        latch.countDown()
    }
}
