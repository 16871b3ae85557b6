package app.filetransfer

import app.filetransfer3.FileTransferEventNotifier
import app.filetransfer3.SaveStatusListener
import app.filetransfer5.SyncEventRegistrar
import app.rensalia.proto.DeviceInfo2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import transfer.analytics.TransferAnalytics

/**
 * The one registry of the device file-transfer core. DiveGdiProxy installs the configuration once;
 * each device with the file-transfer flag gets its CoreTransferManager here, keyed by connection
 * id; listeners of transfer events (DeviceSyncManager, the legacy sync receiver) join its notifier.
 */
class TransferHelper private constructor() : SyncHost {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger("CFT#CoreTransferHelper")

        @get:JvmName("getInstanceProperty")
        private val instance: TransferHelper by lazy { TransferHelper() }

        @JvmStatic
        fun getInstance(): TransferHelper = instance
    }

    /** What DiveGdiProxy sets once, under lock. */
    class State {
        @Volatile
        var configuration: AbstractTransferManager? = null
    }

    @JvmField
    val lock = Any()

    private val state = State()

    fun state(): State = state

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("CoreTransferHelper"))

    val analyticsRef = AtomicReference<TransferAnalytics?>(null)

    @JvmField
    val managersLock = Any()

    val managers: MutableMap<String, CoreTransferManager> = ConcurrentHashMap()

    /** Told of every transfer event; registered listeners are called in turn. */
    val listeners = FileTransferEventNotifier()

    internal var legacyManager: SyncEventRegistrar? = null

    /**
     * Throws IllegalStateException until DiveGdiProxy has installed the configuration.
     */
    override fun getConfiguration(): AbstractTransferManager =
        state.configuration ?: throw IllegalStateException("TransferHelper is not configured")

    fun addListener(listener: SaveStatusListener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: SaveStatusListener) {
        listeners.removeListener(listener)
    }

    /**
     * The analytics sender is told of transfer and save events like any other listener.
     */
    fun configureAnalytics(analytics: TransferAnalytics) {
        listeners.addListener(analytics)
    }

    fun getManager(connectionId: String): CoreTransferManager? = managers[connectionId]

    /**
     * A device that already has a manager keeps it.
     */
    fun createManager(device: DeviceInfo2): CoreTransferManager = synchronized(managersLock) {
        managers.getOrPut(device.connectionId) { CoreTransferManager(this, device) }
    }

    /**
     * Closes and forgets the manager of a removed device; an unknown id does nothing.
     */
    fun removeDevice(connectionId: String) {
        val manager = synchronized(managersLock) { managers.remove(connectionId) }
        manager?.close("Device removed")
    }

    /**
     * The session of a connected device is its manager; null when the device has none.
     */
    override fun createSession(str: String): CoreTransferManager? = getManager(str)

    /**
     * Started once the configuration is installed: schedules the periodic automatic sync
     * (SyncStartCoroutine).
     */
    suspend fun monitorTransfers() {
        SyncStartCoroutine(this, null).invoke(scope, null)
    }
}
