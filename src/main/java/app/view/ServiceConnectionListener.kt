/*
 * Receives bind results for two kinds of service, with behaviour chosen by the mode given at
 * construction. Mode 0, the mode ForegroundServiceHelper uses, publishes the broker's messenger
 * and the connected flag on connect and clears both on disconnect. Any other mode only looks up
 * the sync binder and logs.
 */
package app.view

import android.content.ComponentName
import kotlinx.coroutines.launch
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger

import app.galmerel.StartSyncServiceAction
import app.dive.util3.AppLogger
import app.sync.GdiServiceBinder
import app.sync.SyncServiceStub
class ServiceConnectionListener: ServiceConnection {

    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (mode) {
            0 -> {
                // Wrapping the binder in a Messenger gives the helper a handle for sending
                // messages to the broker.
                ForegroundServiceHelper.serviceMessenger = Messenger(service)
                ForegroundServiceHelper.connected.set(true)
                // Each live listener triggers one sync start action, matching what startService
                // does when it finds the service already connected.
                ForegroundServiceHelper.listeners.forEach {
                    if (it.get() != null) {
                        AppLogger.debug2(
                            "ForegroundServiceManager",
                            "Device foreground service connected"
                        )
                        (StartSyncServiceAction(true, null)).launch()
                    }
                }
            }
            else -> {
                // Takes the binder's local interface for the given descriptor only when it is a
                // GdiServiceBinder; a missing binder, a remote binder or another type yields null.
                val binder: GdiServiceBinder? = SyncServiceStub.VERSION.let {
                    val local = service?.queryLocalInterface("D6.B")
                    if (local != null && local is GdiServiceBinder) {
                        return@let local as GdiServiceBinder
                    }
                    null
                }

                AppLogger.debug2("ForegroundServiceManager", "DeviceSyncService connected")
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (mode) {
            0 -> {
                // Clearing the flag makes the next startService start and bind the broker again.
                // Unlike connect, no sync action is launched here, only one log line per live
                // listener.
                ForegroundServiceHelper.serviceMessenger = null
                ForegroundServiceHelper.connected.set(false)
                ForegroundServiceHelper.listeners.forEach {
                    if (it.get() != null) {
                        AppLogger.debug2(
                            "ForegroundServiceManager",
                            "Device foreground service disconnected"
                        )
                    }
                }
            }
            else -> {
                AppLogger.debug2("ForegroundServiceManager", "DeviceSyncService disconnected")
            }
        }
    }
}
