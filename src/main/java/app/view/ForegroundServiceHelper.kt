/*
 * Starts and binds the foreground broker service, and holds the process-wide state that the
 * connection callbacks and the start-result handler share. startService records the manager's lock
 * as a weakly held listener. It then either sends the notification and service configuration to
 * the broker, or launches the sync start action directly when the broker is already connected.
 * ServiceConnectionListener flips the connected flag and stores the messenger when the bind
 * completes. ServiceStartCallback reads and removes pendingServices entries.
 */
package app.view

import android.content.Context
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger

import app.galmerel.ForegroundServiceManager
import app.galmerel.StartSyncServiceAction
import app.dive.util3.AppLogger
import app.ui.helper.DiveUtils
import com.garmin.android.services.ForegroundServiceBroker
import com.garmin.android.services.NotificationChannelConfiguration
import com.garmin.android.services.NotificationData
import com.garmin.android.services.ServiceConfiguration

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundServiceHelper {

    companion object {

        fun startService(context: Context, data: NotificationData, configuration: NotificationChannelConfiguration) {
            val serviceConfig = ServiceConfiguration()
            // Register the manager as a listener only once
            var add = true
            listeners.forEach {
                if (it.get() == ForegroundServiceManager.lock) {
                    add = false
                }
            }
            // Registration comes before the start, so the lock is already listed when
            // onServiceConnected walks the listeners and launches the sync action.
            if (add) {
                listeners.add(WeakReference<Any>(ForegroundServiceManager.lock))
            }
            // While not connected, the broker is started in the foreground with all three objects
            // as extras and then bound with flags 0. The sync action is launched later, from
            // onServiceConnected.
            if (!connected.get()) {
                val intent = Intent(context.applicationContext, ForegroundServiceBroker::class.java)
                intent.putExtra("NotificationChannel", configuration)
                intent.putExtra("NotificationData", data)
                intent.putExtra("ServiceConfiguration", serviceConfig)
                context.startForegroundService(intent)
                context.bindService(intent, connection, 0)
            } else {
                // When already connected, one sync start action is launched for each listener
                // whose referent is still alive, so a collected lock launches nothing.
                listeners.forEach {
                    if (it.get() != null) {
                        AppLogger.debug2("ForegroundServiceManager", "Device foreground service already connected")
                        (StartSyncServiceAction(true, null)).launch()
                    }
                }
            }
        }

        /**
         * ServiceConnectionListener sets this true on connect and false on disconnect. It decides
         * whether startService starts and binds the broker or launches the sync action directly.
         */
        val connected: AtomicBoolean
        val connection: ServiceConnectionListener
        val listeners: ArrayList<WeakReference<Any>>
        val pendingServices: HashMap<String, Any>
        /**
         * Holds a Messenger over the broker's binder after connect and is cleared on disconnect;
         * it is null until the first bind completes.
         */
        var serviceMessenger: Messenger?

        init {
            DiveUtils.getRollingFileLogger("ForegroundServiceHelper")
            connected = AtomicBoolean(false)
            listeners = ArrayList<WeakReference<Any>>()
            connection = ServiceConnectionListener(0)
            // Messenger for service start results; it is not kept
            Messenger(
                    Handler(Looper.getMainLooper(), ServiceStartCallback())
            )
            // Keyed by component class name; ServiceStartCallback logs a start result only for
            // names present here and then removes the entry.
            pendingServices = HashMap<String, Any>()
            serviceMessenger = null
        }
    }

}
