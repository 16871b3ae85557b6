/*
 * Holds the process-wide sync state: per-device LegacySyncManager instances keyed by connection
 * id, the registered receiver and the config callback. initialize sets up the sync library and
 * stores the callback. It then starts background creation of managers for devices already
 * connected and registers the receiver through SyncEventRegistrar. Manager creation and
 * initialization both synchronize on lock.
 */
package app.filetransfer5

import analytics.SyncAnalyticsCallback
import app.device.GdiClient
import app.filetransfer.TransferHelper
import app.sync.audit.LegacySyncReceiver
import app.logging.LogConfigurator
import app.filetransfer3.SaveStatusListener
import sync.SyncInitializer
import app.devicesync.DeviceSyncHandler2
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import app.rensalia.proto.DeviceInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class SyncInitializerShim() {
    val scope: CoroutineScope = createCoroutineScope("SyncInitializerShim", Dispatchers.IO + SupervisorJob())
    /**
     * The managers map is concurrent, but the check-then-put in getOrCreateManager needs this lock
     * so that each connection id gets at most one manager.
     */
    val lock = Object()
    var isInitialized = false
    var receiver: LegacySyncReceiver? = null
    var callback: SyncServiceConfigCallback? = null
    val managers: ConcurrentHashMap<String, LegacySyncManager> = ConcurrentHashMap()

    companion object {
        private val logConfigurator: LogConfigurator = LogConfigurator(1)
        val logger: Logger = LoggerFactory.getLogger("CFT#SyncInitializerShim")

        // Read through getInstanceOrNull, which returns null until getInstance has run once.
        @JvmStatic
        @get:JvmName("getInstanceOrNull")
        var instance: SyncInitializerShim? = null
            private set

        /** The one shim of the process, made on first use. */
        @JvmStatic
        fun getInstance(): SyncInitializerShim = synchronized(this) {
            instance ?: SyncInitializerShim().also { instance = it }
        }

        @JvmStatic
        fun getOrCreateManager(initializer: SyncInitializerShim, device: DeviceInfo2): LegacySyncManager {
            // An existing entry is returned and never replaced, so a manager made before
            // initialize stored the callback keeps a null callback.
            return synchronized(initializer.lock) {
                val mac = device.connectionId
                initializer.managers[mac] ?: LegacySyncManager(device, initializer.callback).also {
                    initializer.managers[mac] = it
                }
            }
        }
    }

    fun initialize(
        syncCallback: SyncServiceConfigCallback,
        queueListeners: ArrayList<SaveStatusListener>?,
        dataHandler: DeviceSyncHandler2,
        analyticsCallback: SyncAnalyticsCallback
    ) {
        synchronized(lock) {
            SyncInitializer.initialize(
                syncCallback,
                dataHandler,
                analyticsCallback,
                syncCallback.jobQueue.settings
            )
            // Set before the launch below so that the managers it creates get this callback.
            callback = syncCallback
            // The coroutine runs on an IO thread, so its getOrCreateManager calls wait on lock
            // until initialize returns.
            scope.launch {
                GdiClient.getInstance().connectionManager.deviceStore.getConnectedProfiles().forEach {
                    getOrCreateManager(this@SyncInitializerShim, it)
                }
                queueListeners?.forEach {
                    TransferHelper.getInstance().addListener(it)
                }
            }
            // Associate this receiver with the the FT queue listeners
            TransferHelper.getInstance().let { container ->
                SyncEventRegistrar(this, syncCallback).also { registrar ->
                    synchronized(container.lock) {
                        // Under the container lock, the registrar becomes the container's legacy
                        // manager and registers the receiver with the container's listeners as
                        // notifier.
                        container.legacyManager = registrar
                        registrar.registerReceiver(container.listeners)
                    }
                }
            }

            isInitialized = true
        }
    }
}
