/*
 * Reacts to device connection events by comparing the event's device address with the one held by
 * target, and then acting according to type. For type 0 a disconnect of the device being synced
 * stops the OfflineSyncUpload and logs a warning. For other types a matching BLE connect completes
 * the handler's connectionFuture with a Bundle of unit id and address, and a matching disconnect
 * posts a message on the default EventBus.
 */
package app.offlinesync

import android.os.Bundle
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener as ConnectionStateListener
import app.connection.DisconnectionEvent
import messages2.MessageWrapper
import app.dive.util3.AppLogger
import nfc2.NfcServiceHandler
import com.garmin.device.datatypes.DeviceProfile
import org.greenrobot.eventbus.EventBus

/**
 * type 0 expects an OfflineSyncUpload and any other value an NfcServiceHandler. Type 1 (a
 * CallbackHolder holding a SettingsBaseActivity), which no file creates, is in
 * DeviceConnectionListenerUnusedRoles.
 */
class DeviceConnectionListener(val target: Any, val type: Int) : ConnectionStateListener {

  private fun handleFailure(details: ConnectionFailureEvent) {}

  override fun onDeviceConnected(connectionEvent: ConnectionEvent) {
    when (type) {
      0 -> {}
      else -> {
        // The cast throws if target is not an NfcServiceHandler, so every type other than 0 needs
        // that target type.
        val handler = target as NfcServiceHandler
        val macAddress = handler.communicator.gatt.macAddress
        val bleMacAddress = connectionEvent.profile.bleMacAddress
        // Only the device this handler talks to completes the future; events for other devices are
        // ignored.
        if (macAddress == bleMacAddress) {
          val bundle = Bundle()
          bundle.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", connectionEvent.profile.unitId)
          bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", bleMacAddress)
          handler.connectionFuture.onComplete(bundle)
        }
      }
    }
  }

  override fun onDeviceConnectingFailure(connectionEvent: ConnectionFailureEvent) {
    when (type) {
      0 -> handleFailure(connectionEvent)
      1 -> {}
      else -> {}
    }
  }

  override fun onDeviceDisconnected(disconnectionEvent: DisconnectionEvent) {
    when (type) {
      0 -> {
        val sync = target as OfflineSyncUpload
        // This branch compares the classic macAddress, while the other branch compares
        // bleMacAddress.
        if (sync.macAddress == disconnectionEvent.profile.macAddress) {
          sync.stop()
          AppLogger.warn("OfflineSyncUpload", "Disconnect during offline sync. Aborting.", null)
        }
      }
      else -> {
        val macAddress = (target as NfcServiceHandler).communicator.gatt.macAddress
        val profile: DeviceProfile = disconnectionEvent.profile
        val bleMacAddress = profile.bleMacAddress
        profile.unitId
        // The message is posted only for the handler's own device.
        if (macAddress == bleMacAddress) {
          val event = MessageWrapper("DeviceDisconnectedNfcEvent")
          EventBus.getDefault().post(event)
        }
      }
    }
  }
}
