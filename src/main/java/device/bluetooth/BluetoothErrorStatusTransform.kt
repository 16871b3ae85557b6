/*
 * Tracks a Bluetooth error status for a settings device view. Registration sets errorStatus from
 * whether a default adapter exists and is enabled, refreshes the view's texts, then registers a
 * DeviceEventReceiver for adapter state changes. Unregistering removes that receiver only if
 * registration ran. The callback given to registerForUpdates must be a SettingsDeviceView, or the
 * casts throw ClassCastException.
 */
package device.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import app.devices.DeviceEventReceiver
import app.devicesettings.SettingsDeviceView
import app.welnonix.init.ConnectionHost
import app.welnonix.init.WelnoNixInitializer
import app.accessibility.RtsLogger
import app.device.GdiClient

class BluetoothErrorStatusTransform(context: Context) : DeviceTransform(context) {

  internal val logger = RtsLogger("DeviceErrorStatusTransform")
  /**
   * Starts as DEFAULT_ERROR and is changed to BLUETOOTH_OFF only when an adapter exists but is
   * disabled.
   */
  var errorStatus = ConnectionError.DEFAULT_ERROR

  override fun registerForUpdates(callback: ConnectionHost) {
    logger.logDebug("registerForUpdates: Device listening for Bluetooth")
    // getDefaultAdapter returns null on hardware without Bluetooth, which the else branch handles.
    val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    if (adapter != null) {
      if (!adapter.isEnabled) {
        logger.logDebug("registerForUpdates: Bluetooth is off by default.")
        errorStatus = ConnectionError.BLUETOOTH_OFF
        (callback as SettingsDeviceView).updateTexts("")
      } else {
        logger.logDebug("registerForUpdates: Device is not connected.")
        errorStatus = ConnectionError.DEFAULT_ERROR
        (callback as SettingsDeviceView).updateTexts("")
      }
    } else {
      logger.logLoggerError(
        "registerForUpdates: Bluetooth is not supported for this phone.",
        null
      )
      errorStatus = ConnectionError.DEFAULT_ERROR
      (callback as SettingsDeviceView).updateTexts("")
    }

    val intentFilter: IntentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    // The receiver is kept in a field so unregisterForUpdates can remove the same instance later.
    bluetoothReceiver = DeviceEventReceiver(2, this, callback as SettingsDeviceView)
    (context as Context).registerReceiver(bluetoothReceiver, intentFilter)
  }

  /**
   * Stays uninitialized until registerForUpdates runs, so readers must check isInitialized first.
   */
  lateinit var bluetoothReceiver: DeviceEventReceiver

  /**
   * Disconnects the settings screen's device and forgets it, then shows the texts again.
   */
  internal fun forgetDevice(view: SettingsDeviceView) {
    // The MAC address comes from the initializer's global options, not from the view passed in.
    val macAddress = WelnoNixInitializer.options.deviceInfo.macAddress
    logger.logDebug("forgetDevice: $macAddress")
    GdiClient.createInstance(context).connectionManager.forgetDevice(macAddress)
    view.updateTexts("")
  }

  override fun unregisterForUpdates(): Boolean {
    // Skipping the unregister when registration never happened avoids
    // UninitializedPropertyAccessException; the method returns true either way.
    if (::bluetoothReceiver.isInitialized) {
      logger.logLoggerDebug("Unregistering for Bluetooth changes")
      context.unregisterReceiver(bluetoothReceiver)
    }
    return true
  }
}
