/*
 * Owns the app-wide wiring between the GDI client and the device sync layer. initialize does
 * nothing until the user is signed in. It first installs the single DiveDeviceDelegate into the
 * GdiClient and then, once per process, configures the shared transfer helper and the sync
 * initializer from one lazily built DiveSyncConfiguration. The other calls treat a non-null
 * delegate on the client as the sign of initialization and do nothing before it.
 */
package app.galmerel

import app.util3.AuthenticationHelper
import app.filetransfer2.TransferCanceller
import transfer.analytics.TransferAnalytics
import android.text.TextUtils
import app.filter.DispatchLambda
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.gfdi.framework.DeviceManager
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import app.filetransfer.TransferHelper as CoreTransferHelper
import app.devices4.PairedDeviceManager as DeviceRepository
import app.device.ClientConfiguration
import app.device.ConnectedDevice
import app.device.TaskStatus
import app.device.GdiClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.filetransfer5.SyncInitializerShim
import app.filetransfer5.SyncServiceConfigCallback
import app.devicesync.DeviceSyncHandler2
import app.devicesync2.SyncJobQueue
import app.serialization3.GraphQlSupport
import pairing.analytics.SyncAnalytics
import devicesync3.TransferUtil.hasSpecialConfigFlag
import helpers.agentConfig

object DiveGdiProxy {
    @JvmField val appContext = DiveApp.appContext
    @get:JvmName("getConfigurationProperty")
    private val configuration by lazy {
        DiveSyncConfiguration(DiveApp.appContext)
    }

    private val hostConfiguration = DiveDeviceDelegate()

    /** The device delegate that the GDI client is configured with. */
    val client: DiveDeviceDelegate get() = hostConfiguration

    fun getConfiguration(): DiveSyncConfiguration {
        return configuration
    }

    fun initialize() {

        // When the user is not signed in, the early return also skips pairing and sync setup.
        if (!AuthenticationHelper.isSignedIn(false)) {
            return
        }

        // This check relies on the client's diveDeviceDelegate being non-null, so the branch runs again if it
        // has been cleared.
        if (!isInitialized()) {
            AppLogger.i("DiveGDIProxy", "'Gdi' initialized")
            val clientConfig = ClientConfiguration(2409549226820659524L, emptySet(), 25, null, true)

            val context = appContext
            val hostConfig = hostConfiguration

            // Pending configuration and environment are applied only before the client exists.
            // They are set under the same lock as createInstance, so the first instance is built with
            // them (createInstance applies the environment of the configuration when it builds the
            // instance); an existing instance keeps its own configuration.
            val gdiClient = synchronized(GdiClient.instanceLock) {
                if (GdiClient.instance == null) {
                    GdiClient.clientConfig = clientConfig
                }
                GdiClient.createInstance(context)
            }
            // A delegate already present on the client is logged as a warning and then replaced by
            // this object's delegate.
            if (gdiClient.diveDeviceDelegate != null) {
                val message = if (hostConfig != null) {
                    "Overwriting non-null HostConfiguration"
                } else {
                    "Disabling non-null HostConfiguration"
                }

                GdiClient.logger.warn(message)
            }

            gdiClient.diveDeviceDelegate = hostConfig
            // The paired-device refresh runs in the repository's scope, so initialize does not
            // wait for it.
            DeviceRepository.scope.launch { DeviceRepository.refreshDevices() }
        } else {
            AppLogger.i("DiveGDIProxy", "Already initialized.")
        }

        // Runs on every signed-in call, whether or not the GDI client was set up just now.
        DiveApp.initPairing()
        // If we have already initialized the sync stuff, we should skip.
        if (!SyncInitializerShim.getInstance().isInitialized) {
            // Load the initial parameters.
            val connectedDevices =
                runBlocking { DeviceRepository.getPairedDevices() }.map { it.toDeviceInfoDto() }

            val syncInitializerShim = SyncInitializerShim.getInstance()

            val transferConfig = getConfiguration()
            val connectionDelegate = SyncJobQueue(GraphQlSupport(0))
            val sessionManager = SyncAnalytics()
            val isUploadBlocked = { transferConfig.isUploadBlocked() }
            val syncServiceClient = DeviceSyncHandler2(transferConfig.syncRetrofitDelegate)

            val transferHelper = CoreTransferHelper.getInstance()
            // Only the first configuration is installed into the helper's state; a later call
            // keeps the existing one and only logs. Each sync and transfer agent gets the helper
            // as its callback, and an agent whose setCallback throws is skipped. A transfer agent
            // still receives its error handler afterwards, because that call is outside the try.
            synchronized(transferHelper.lock) {
                if (transferHelper.state().configuration == null) {
                    transferHelper.state().configuration = transferConfig
                    for (agent in transferConfig.syncAgents) {
                        try {
                            agent.setCallback(transferHelper)
                        } catch (e: Exception) {
                            // An agent that fails to initialize is skipped.
                        }
                    }
                    for (agent in transferConfig.transferAgents) {
                        try {
                            agent.setCallback(transferHelper)
                        } catch (e: Exception) {
                            // An agent that fails to initialize is skipped.
                        }
                        agent.setErrorHandler(TransferCanceller(agent, DispatchLambda(transferHelper, 8)))
                    }
                    val transferAnalytics = TransferAnalytics()
                    // compareAndSet against null lets analytics be configured once; a second
                    // attempt only logs a warning.
                    if (transferHelper.analyticsRef.compareAndSet(null, transferAnalytics)) {
                        transferHelper.configureAnalytics(transferAnalytics)
                    } else {
                        CoreTransferHelper.logger.warn("Analytics have already been configured")
                    }
                    // Transfer monitoring is started in the helper's scope together with the first
                    // configuration.
                    transferHelper.scope.launch { transferHelper.monitorTransfers() }
                } else {
                    CoreTransferHelper.logger.warn("Re-initializing CoreTransferHelper. Updated config ignored")
                }
                // Runs in both branches: each paired device with the special configuration flag
                // gets a transfer manager, matching the one DiveDeviceDelegate.getCharacteristics
                // creates for such devices when they connect.
                for (device in connectedDevices) {
                    if (device.hasSpecialConfigFlag) {
                        transferHelper.createManager(device)
                    }
                }
            }

            val connectConfiguration = agentConfig(CoreTransferHelper.getInstance())
            // require throws IllegalArgumentException when the sync client is missing, and the
            // cast below throws if agentConfig returns another configuration type.
            require(connectConfiguration.syncRetrofitDelegate != null) {
                "ConnectTransferConfiguration must supply SyncingRetrofitServerDelegate"
            }
            val syncServiceConfig =
                SyncServiceConfigCallback(connectConfiguration as DiveSyncConfiguration, connectionDelegate)
            // The flag is checked again under the shim's lock, so when two calls race only one
            // initializes; the other returns early and does not start consent observation.
            synchronized(syncInitializerShim.lock) {
                if (syncInitializerShim.isInitialized) {
                    SyncInitializerShim.logger.warn("SyncInitializerShim was already initialized")
                    return
                }
                // initialize sets isInitialized under the same lock.
                syncInitializerShim.initialize(syncServiceConfig, null, syncServiceClient, sessionManager)
            }
            // The lambda reads isUploadBlocked from the configuration each time it is evaluated
            // rather than capturing one result.
            syncInitializerShim.scope.launch { syncServiceConfig.observeUploadConsent(isUploadBlocked) }
        }
    }

    /**
     * An empty address or one missing from the remote device map gives false; otherwise the stored
     * device's handshake flag decides.
     */
    @JvmStatic fun isDeviceHandshakeCompleted(macAddress: String): Boolean {
        val deviceRegistry = GdiClient.createInstance(appContext).connectionManager.deviceStore
        val device: ConnectedDevice? = if (!TextUtils.isEmpty(macAddress)) {
            deviceRegistry.remoteDevices[macAddress]
        } else {
            null
        }
        return device != null && device.isHandshakeCompleted
    }

    fun isInitialized(): Boolean {
        // When createInstance throws IllegalStateException, this counts as not initialized.
        return try {
            GdiClient.createInstance(appContext).diveDeviceDelegate != null
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Does nothing before initialization or when the device exposes no DeviceManager capability.
     */
    fun setDeviceSetupWizardState(state: TaskStatus, macAddress: String) {
        if (!isInitialized()) return
        val gdiClient = GdiClient.createInstance(appContext)
        val deviceManager: DeviceManager? = gdiClient.getCapability(macAddress, DeviceManager::class.java)
        deviceManager?.setSetupWizardState(state)
    }

    /**
     * Applies the visibility flag to every connected profile that exposes a DeviceManager; the
     * others are skipped.
     */
    fun setAllDevicesVisibility(isApplicationVisible: Boolean) {
        if (!isInitialized()) return

        val gdiClient = GdiClient.createInstance(appContext)
        for (device in gdiClient.connectionManager.deviceStore.getConnectedProfiles()) {
            val deviceManager: DeviceManager? = gdiClient.getCapability(device.macAddress, DeviceManager::class.java)
            deviceManager?.setApplicationVisibility(isApplicationVisible)
        }
    }
}
