// Type 1 of DeviceConnectionListener (app.offlinesync), which no file creates: a CallbackHolder
// holding a SettingsBaseActivity that is told of connection changes. Kept out of the build.
package app.offlinesync

import app.callbacks.CallbackHolder
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener as ConnectionStateListener
import app.connection.DisconnectionEvent
import com.garmin.welnonix.app.presentationlayer.SettingsBaseActivity

class DeviceConnectionListenerUnusedRoles(val target: Any, val type: Int) : ConnectionStateListener {

  override fun onDeviceConnected(connectionEvent: ConnectionEvent) {
    when (type) {
      1 -> {
        val activity = (target as CallbackHolder).target as SettingsBaseActivity?
        activity?.onConnectionStateChanged(true)
      }
    }
  }

  override fun onDeviceConnectingFailure(connectionEvent: ConnectionFailureEvent) {
    when (type) {
      1 -> {}
    }
  }

  override fun onDeviceDisconnected(disconnectionEvent: DisconnectionEvent) {
    when (type) {
      1 -> {
        val activity = (target as CallbackHolder).target as SettingsBaseActivity?
        activity?.onConnectionStateChanged(false)
      }
    }
  }
}
