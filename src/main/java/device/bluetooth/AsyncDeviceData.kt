/*
 * Holds lazily evaluated getters for a device's name, image, connection state and MAC address,
 * plus a calling-app-name getter that yields null by default.
 */
package device.bluetooth

import android.graphics.drawable.BitmapDrawable
import app.devices.ConnectionStateSupplier
import app.devices.DisplayNameSupplier
import app.devices.MacAddressSupplier

data class AsyncDeviceData(
  val getDeviceName: DisplayNameSupplier,
  val getDeviceImage: suspend () -> BitmapDrawable?,
  val getDeviceConnectionStatus: ConnectionStateSupplier,
  val getDeviceMacAddress: MacAddressSupplier,
  val getDeviceCallingAppName: suspend () -> String? = { null }
)
