package app.devicesync

import android.app.Activity
import android.app.Dialog
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener
import app.connection.DisconnectionEvent
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import remoteapi.DeviceSyncClient
import app.device3.FileSaveListener
import android.content.Context
import app.sync.DeviceSyncDownload
import app.sync.DeviceSyncStrategy
import app.sync.DeviceUploadSession
import app.sync.FullSyncStrategy
import app.sync.SyncCallback
import app.sync.TimeSyncStrategy
import com.garmin.device.datatypes.DeviceProfile
import java.util.concurrent.ConcurrentHashMap
import app.sync.TransferItem
import com.garmin.gfdi.file.FileException
import syvotra.ProbeCallback
import syvotra.ProbeManager
import app.accessibility.RtsLogger
import app.settings2.SettingsRowTransform
import app.welnonix.init.ConnectionHost
import app.welnonix.init.WelnoNixInitializer
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * One type in several roles, chosen by [kind]:
 * - the sync server delegate (built from a [DeviceSyncClient]): the fetch and upload jobs of
 *   app.sync2 are launched on [scope] and call the sync server through [client];
 * - kind 21, a dialog holder: [delegate] is the dialog shown through [showDialog];
 * - kind 6, the sync strategy registry of DeviceSyncManager: one strategy per device MAC address,
 *   made by [createSyncStrategy] and found by [getSyncStrategy];
 * - kind 12, a device connectivity receiver: [delegate] is the connection listener that reports
 *   to the settings screen held in [owner];
 * - kind 17, the session of one device probe: [handler] is the ProbeManager whose probe states it
 *   updates and [owner] the probed MAC address;
 * - kind 18, the listener of one file saved to the device: [handler] is the DeviceSyncDownload
 *   that sent it and [owner] its TransferItem;
 * - kind 22, the view controller of a settings screen: [fragment] is the screen whose rows it
 *   builds and disposes.
 */
open class DeviceSyncHandler2(@JvmField val kind: Int) : ProbeCallback, FileSaveListener {

    constructor(client: DeviceSyncClient) : this(0) {
        this.client = client
    }

    /** Kind 17: the probe session of [owner] for the ProbeManager [handler]; kind 18: see above. */
    constructor(kind: Int, handler: Any?, flag: Boolean, owner: Any?) : this(kind) {
        this.handler = handler
        this.flag = flag
        this.owner = owner
    }

    lateinit var client: DeviceSyncClient
        private set

    /** Kind 22: the settings screen whose rows this controller builds. */
    constructor(fragment: SettingsDeviceFragment) : this(22) {
        this.fragment = fragment
    }

    /** Kind 22: the settings screen. */
    lateinit var fragment: SettingsDeviceFragment
        private set

    val logger = RtsLogger("SettingsViewController")

    /** Kind 22: the first row of the composition that the screen shows. */
    var firstComposition: Map<String, Any?>? = null

    /** Kind 22: keeps the composition's first row. */
    fun bindFirstComposition(viewAttrs: Map<String, Any?>) {
        firstComposition = viewAttrs
    }

    /** Kind 22: lets every row that listens for updates stop listening, and removes the rows. */
    fun disposeChildViews() {
        val container = fragment.linearLayout
        for (index in 0 until container.childCount) {
            (container.getChildAt(index) as? ConnectionHost)?.onDispose()
        }
        container.removeAllViews()
    }

    /** Kind 22: the screen's view goes away, so its rows stop listening. */
    fun onDestroyView() {
        logger.logDebug("onDestroyView: disposing the rows")
        disposeChildViews()
    }

    /** Kind 17: the ProbeManager that started the probe; kind 18: the DeviceSyncDownload. */
    var handler: Any? = null

    var flag: Boolean = false

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The screen that a receiver reports to; null while it is not registered. */
    var owner: Any? = null

    var delegate: Any? = if (kind == 12) ConnectivityListener(this) else null

    /**
     * Dismisses the dialog held before, holds [dialog] and shows it while [activity] is alive, so
     * the host can dismiss it when it is destroyed.
     */
    fun showDialog(activity: Activity, dialog: Dialog?) {
        (delegate as Dialog?)?.dismiss()
        delegate = dialog
        if (dialog != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    /**
     * Kind 17: the probe of [owner] ended without a result, so its in-progress state is dropped and
     * the next probe round tries the device again.
     */
    override fun onDeviceConnectionFailed2(macAddress: String, reason: String?) {
        val manager = handler as ProbeManager
        ProbeManager.LOG.debug("onDeviceConnectionFailed($macAddress, $reason)")
        synchronized(manager.lock) {
            val state = manager.probeCache[owner as String]
            if (state != null && !state.isComplete) {
                manager.probeCache.remove(owner as String)
            }
        }
    }

    /** Kind 17: a probe result arrived for another address than [owner]; it is not recorded. */
    override fun reportMacMismatch(macAddress: String) {
        ProbeManager.LOG.warn("Probe result for $macAddress does not belong to the probe of $owner")
    }

    /** Kind 18: the device stored the file. */
    fun onFileSaved() {
        (handler as DeviceSyncDownload).onItemSaved(owner as TransferItem)
    }

    /** Kind 18: the device refused the file. */
    fun handleFileException(e: FileException) {
        (handler as DeviceSyncDownload).onItemFailed(owner as TransferItem, e)
    }

    /** Kind 6: the sync strategy of each device, by MAC address. */
    @JvmField
    val strategies = ConcurrentHashMap<String, DeviceSyncStrategy>()

    /** Kind 6: the strategy registered for [macAddress], or null. */
    fun getSyncStrategy(macAddress: String?): DeviceSyncStrategy? = macAddress?.let { strategies[it] }

    /**
     * Kind 6: builds the strategy of [type] for the device and registers it under its MAC address,
     * replacing any earlier one: 2 is the deferred file upload, 3 the time sync, and any other type
     * the full sync.
     */
    fun createSyncStrategy(type: Int, deviceProfile: DeviceProfile, context: Context, callback: SyncCallback): DeviceSyncStrategy {
        val strategy = when (type) {
            2 -> DeviceUploadSession(type, deviceProfile, context, callback)
            3 -> TimeSyncStrategy(type, deviceProfile, context, callback)
            else -> FullSyncStrategy(type, deviceProfile, context, callback)
        }
        strategies[deviceProfile.macAddress] = strategy
        return strategy
    }

    /** Passes the device's connected state to the [SettingsBaseActivity] in [owner]. */
    private class ConnectivityListener(private val holder: DeviceSyncHandler2) : DeviceConnectionListener {
        override fun onDeviceConnected(event: ConnectionEvent) {
            (holder.owner as SettingsBaseActivity?)?.postConnectionStatus(true)
        }

        override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) = Unit

        override fun onDeviceDisconnected(event: DisconnectionEvent) {
            (holder.owner as SettingsBaseActivity?)?.postConnectionStatus(false)
        }
    }

    companion object {
        /**
         * The label transform of a double-label row: the host's transform for the row's type when
         * it is one, else a plain double-label transform.
         */
        @JvmStatic
        fun createLabelTransform(context: Context, viewAttrs: Map<String, Any?>): SettingsRowTransform {
            val type = SettingsViewModel.getType(viewAttrs) ?: "NONE"
            return WelnoNixInitializer.getApi().createTransform(context, type) as? SettingsRowTransform
                ?: SettingsRowTransform(context, 1)
        }

        /** The kind 6 registry that DeviceSyncManager shares. */
        @JvmField
        var instance: DeviceSyncHandler2? = null
    }
}
