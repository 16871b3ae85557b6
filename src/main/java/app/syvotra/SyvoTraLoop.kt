/*
 * Probes devices one at a time in DiveSortComparator(1) order and pauses after each call; the
 * vendor half of each pair is not used.
 */
package syvotra

import android.bluetooth.BluetoothDevice
import app.devicesync.DeviceSyncHandler2
import app.diagnostic.support.DiveSortComparator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal object SyvoTraLoop {

    suspend fun run(devices: List<Pair<DeviceVendor, BluetoothDevice>>, probeFunc: SyvoTra, manager: ProbeManager) {
        val updateCount = Ref.IntRef()
        val sortedDevices = devices.sortedWith(DiveSortComparator(1))
        suspend fun probeRequester(device: BluetoothDevice) {
            probeFunc.probeDevice(device, DeviceSyncHandler2(17, manager, false, device.address))
            // The count is read before it grows, so the first four probes wait 300 ms and every
            // later one waits 600 ms.
            if (updateCount.element++ < 4) {
                delay(300L)
            } else {
                delay(600L)
            }
        }

        sortedDevices.forEach {
                (_, second) -> probeRequester(second)
        }
    }
}
