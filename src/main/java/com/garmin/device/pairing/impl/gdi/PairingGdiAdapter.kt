/*
 * Implements the pairing layer's GFDI adapter on top of GdiClient. Each call looks the client up
 * again, using a context read through PairingInitializer, and then works on its connection
 * manager, device store, capabilities, AuthRegistry or file-transfer sessions. Connection,
 * disconnection and authentication events reach a reconnection worker only when a subclass
 * supplies reconnectionWorkerClass. The LE paths share state with the LE manager: its connections
 * map is read under that map's own lock, its sequence timestamp spaces out persistent connects,
 * and static maps hold one probe per address. XML reads, syncs and the pair-complete event run as
 * coroutines in coroutineScope.
 */
package com.garmin.device.pairing.impl.gdi

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils

import androidx.core.util.Consumer
import androidx.work.Data

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureReason
import app.connection.ConnectionManager
import app.connection.DisconnectionEvent
import app.connection.DeviceDiscoveryListener
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.android.gfdi.AuthRegistry
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import com.garmin.device.pairing.initializer.PairingGfdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo

import device.connect.DeviceConnectionManager
import device.connect.ConnectionType
import device.connect.DeviceEventListener
import device.connect.DiscoveryConnectionCallbacks
import app.pairing2.BluetoothBondChecker
import app.device.ClientConfiguration
import app.device.GdiClient
import app.device.HandshakeBroadcaster
import app.device.TaskStatus
import app.config.ConfigurationUtils
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiDeviceHost
import app.devicesettings2.SetDeviceSettingsManager
import pairing.TransferListener
import pairing2.PairingErrorType
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.gfdi.event.SystemEvent
import app.sync3.SystemEventSender
import app.filetransfer.CheckMode
import app.dive.helpers.DiveAppHelpers
import app.filetransfer.TransferHelper

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import java.util.EnumSet
import java.util.Timer

open class PairingGdiAdapter : PairingGfdiAdapter {

    val LOGGER: Logger = LoggerFactory.getLogger("PAIR#GdiAdapter")
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so a failed XML read or
     * sync does not stop later launches. No dispatcher is given, so launched work runs on
     * Dispatchers.Default and listener callbacks from those blocks arrive off the caller's thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("PAIR#GdiAdapter"))

    /**
     * Null here turns off the worker path: onDeviceConnected, onDeviceDisconnected and
     * onDeviceAuthenticated return at once, and startReconnectionListening skips the superclass
     * registration. A subclass overrides this to route those events to its worker.
     */
    open val reconnectionWorkerClass: Class<out AbstractDeviceConnectionWorker>? = null


    /**
     * Like every other member, this reads the client through GdiClient.createInstance(context)
     * instead of holding one, so it depends on context being available at call time.
     */
    override val hostConfiguration: GfdiDeviceHost
        get() = GdiClient.createInstance(context).diveDeviceDelegate

    override fun connectDevice(pairingState: PairingState) {
        // Both early returns are silent: with no BLE device or no address, nothing is connected
        // and no callback fires.
        val device = pairingState.bleDevice ?: return

        val macAddress = device.macAddress
        if (macAddress.isNullOrEmpty()) return

        // Runs once BluetoothBondChecker has decided whether system bonding is needed. The
        // candidate carries the stored keys only when all three are present in the pairing state;
        // see buildBluetoothCandidate.
        val callback = Consumer<Boolean> { useSystemBonding ->
            LOGGER.info("Use system bonding:${useSystemBonding}, gdi auth enabled:${device.isGDIAuthenticationEnabled}")
            val candidate = buildBluetoothCandidate(
                device.macAddress,
                pairingState.gbleLongTermKey,
                pairingState.gbleEdiv,
                pairingState.gbleRand,
            )

            GdiClient.createInstance(context).connectionManager.pairDevice(candidate, useSystemBonding)
        }

        BluetoothBondChecker.checkAuthRequired(device, callback)
    }

    override fun disconnectDevice(deviceUnitID: Long, macAddress: String?, shouldForgetDevice: Boolean) {
        if (!macAddress.isNullOrEmpty()) {
            // An explicit address targets one link. Without one, every address whose stored
            // profile matches the unit id is handled, and a negative id or no match does nothing.
            disconnectDevice(macAddress = macAddress, shouldForgetDevice = shouldForgetDevice)
        } else {
            getMacAddresses(deviceUnitID).forEach {
                disconnectDevice(macAddress = it, shouldForgetDevice = shouldForgetDevice)
            }
        }
    }

    /**
     * Equals the value authenticateDevice returns when there is neither a capability nor a
     * profile.
     */
    override val PASSKEY_FAILURE_DISCONNECTED_STATUS: Int = 2

    override fun handshakeComplete(device: DeviceInfo2) {
        // The connection id, not a MAC address, is the lookup key for the capability.
        handshakeComplete(device.connectionId)
    }

    override fun connectDevice(macAddress: String, useSystemBonding: Boolean): Unit {
        // This is a keyless candidate: no stored long-term key is supplied, unlike the
        // pairing-state overload.
        val candidate = BluetoothDeviceCandidate(macAddress, true)
        GdiClient.createInstance(context).connectionManager.pairDevice(candidate, useSystemBonding)
    }

    fun disconnectDevice(macAddress: String, shouldForgetDevice: Boolean): Unit {
        if (shouldForgetDevice) {
            LOGGER.trace("Disconnect device: $macAddress")
            GdiClient.createInstance(context).connectionManager.forgetDevice(macAddress)
        } else {
            GdiClient.createInstance(context).connectionManager.resetConnection(macAddress)
        }
    }

    // this method will return all valid mac addresses for current device
    // return emptyList() if no connected device is found for given deviceUnitId
    private fun getMacAddresses(deviceUnitId: Long): List<String> {
        // A negative unit id returns an empty list without touching the store.
        if (deviceUnitId < 0) return emptyList()

        LOGGER.debug("getMacAddresses: $deviceUnitId")
        val addresses = mutableListOf<String>()

        val deviceStore = GdiClient.createInstance(context).connectionManager.deviceStore
        deviceStore.remoteDevices.values
            .filter {
                // Devices without a profile have a null unitId, which never equals a Long, so they
                // are dropped here.
                it.profile?.unitId == deviceUnitId
            }
            .map {
                it.macAddress
            }.forEach {
                // Null or empty addresses are dropped, so the result can be shorter than the
                // number of matching devices; duplicates are kept as found.
                if (!it.isNullOrEmpty()) {
                    addresses.add(it)
                }
            }

        return addresses
    }

    override fun getDeviceProfile(macAddress: String): DeviceProfile? {
        return GdiClient.createInstance(context).getProfile(macAddress)
    }

    override fun getIsDeviceConnected(macAddress: String?): Boolean {
        if (macAddress.isNullOrEmpty()) return false
        // A device counts as connected as soon as the client has a profile for it; a null or empty
        // address short-circuits to false.
        return GdiClient.createInstance(context).getProfile(macAddress) != null
    }

    // 0: authentication requested, 1: connected without auth capability, 2: not connected
    override fun authenticateDevice(macAddress: String?, passkey: String?): Int {
        val gdiClient = GdiClient.createInstance(context)
        // The DeviceManager capability is checked before the profile. A device with both gets 0
        // and the passkey is sent, a profile alone gives 1, and neither gives 2.
        val deviceManager = gdiClient.getCapability(macAddress, DeviceManager::class.java)
        return if (deviceManager != null) {
            deviceManager.authenticateDevice(passkey)
            0
        } else if (gdiClient.getProfile(macAddress) != null) {
            1
        } else {
            2
        }
    }

    override fun bleProbe(macAddress: String, callback: DeviceEventListener) {
        val connectionManager = GdiClient.createInstance(context).connectionManager
        // Membership in the secondary blacklist is checked while holding the set's monitor. A
        // listed address is reported back at once, with no connection attempt.
        val nonGarminAddresses = connectionManager.blacklist.secondary as Set<*>
        val isNonGarminDevice = synchronized(nonGarminAddresses) {
            nonGarminAddresses.contains(macAddress)
        }
        if (isNonGarminDevice) {
            callback.onNonGarminDevice()
        } else {
            connectionManager.logger.debug("probeDevice: remoteDeviceMacAddress=$macAddress")
            // If LE is unsupported or there is no LE manager, the method ends without further work
            // and the caller's listener receives no callback.
            val probeCallback = DeviceDiscoveryListener(connectionManager, macAddress, callback)
            if (connectionManager.leSupported) {
                val bluetoothLEManager = connectionManager.leManager
                if (bluetoothLEManager != null) {
                    // probe only over GFDI, keeping the base configuration's dedicated services and
                    // retry limit
                    val baseConfiguration = connectionManager.config
                    val additionalServices = baseConfiguration.dedicatedGfdiServiceUuids
                    val maxRetries = baseConfiguration.maxRetries
                    val configuration = ClientConfiguration()
                    // An empty base set adds nothing to the new configuration.
                    if (!additionalServices.isEmpty()) {
                        configuration.dedicatedGfdiServiceUuids.addAll(additionalServices)
                    }
                    // Only the GFDI service type is requested, whatever the base configuration
                    // lists.
                    configuration.serviceTypes = EnumSet.of(ServiceType.GFDI)
                    configuration.maxRetries = maxRetries
                    // The empty-address check runs only on the LE path, after the configuration is
                    // built; with LE unavailable, an empty address is silently ignored.
                    if (TextUtils.isEmpty(macAddress)) {
                        throw IllegalArgumentException("impossible to probe, empty macAddress")
                    }
                    val probeWatcher = DeviceConnectionManager.connectionTimer
                    val timer = Timer("GDI_ProbeWatcher")
                    // Compare-and-set installs this timer in the shared slot only if the slot is
                    // empty. The loop ends as soon as the set succeeds or the slot holds another
                    // timer.
                    while (!probeWatcher.compareAndSet(null, timer) && probeWatcher.get() == null) {
                    }
                    // When another timer already occupies the slot, the one just created is
                    // cancelled so its thread does not linger.
                    if (probeWatcher.get() !== timer) {
                        timer.cancel()
                    }
                    bluetoothLEManager.log.info("probe connection requested to [$macAddress]")
                    val pendingProbes = DeviceConnectionManager.activeMacs
                    // The shared map keeps one probe per address, so a second request reuses the
                    // first one's state instead of opening another connection.
                    val existingProbe = pendingProbes[macAddress] as DiscoveryConnectionCallbacks?
                    if (existingProbe != null) {
                        // If the earlier probe already learned the profile, that profile is
                        // reported straight away; otherwise the request fails as already in
                        // progress.
                        val profile = existingProbe.deviceProfile
                        if (profile != null) {
                            probeCallback.onGarminDevice(profile)
                        } else {
                            probeCallback.onDeviceConnectionFailed(ConnectionFailureReason.CONNECTION_ALREADY_IN_PROGRESS)
                        }
                    } else {
                        val probe = DiscoveryConnectionCallbacks(bluetoothLEManager, macAddress, probeCallback)
                        // The probe is registered in both shared maps before connect is called, so
                        // the entries exist by the time the connection starts.
                        pendingProbes[macAddress] = probe
                        HandshakeBroadcaster.listenersByMac[macAddress] = probe
                        bluetoothLEManager.connect(macAddress, false, ConnectionType.PROBE, probe, configuration)
                    }
                }
            }
        }
    }

    override fun getSetDeviceSettingsManager(macAddress: String): SetDeviceSettingsManager? {
        return GdiClient.createInstance(context).getCapability(macAddress, SetDeviceSettingsManager::class.java)
    }

    /**
     * This is an open hook. The base only forwards the milestone and address to the device, and
     * failureType and errorMessage are there for overrides.
     */
    open fun sendPairingState(
        newMilestone: TaskStatus,
        macAddress: String,
        failureType: PairingErrorType?,
        errorMessage: String?,
    ) {
        // Report to firmware
        sendPairingStateToDevice(newMilestone, macAddress)
    }

    override fun onDeviceConnected(details: ConnectionEvent) {
        // Skipped entirely when no worker class is set; otherwise the handshake-completed action
        // is queued for the worker with no extra arguments.
        val worker = reconnectionWorkerClass ?: return

        LOGGER.debug("receive onDeviceConnected: $details")
        AbstractDeviceConnectionWorker.beginWork(
            details.profile.macAddress,
            "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED",
            worker,
            context,
            null,
        )
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val worker = reconnectionWorkerClass ?: return

        LOGGER.debug("receive onDeviceDisconnected: $details")
        val workerArguments = Data.Builder()

        // The GATT status is the only argument passed to the worker for a disconnect.
        workerArguments.putInt("GATT_STATUS_KEY", details.gattStatus)

        AbstractDeviceConnectionWorker.beginWork(
            details.profile.macAddress,
            "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED",
            worker,
            context,
            workerArguments,
        )
    }

    override fun onDeviceAuthenticated(
        macAddress: String,
        ediv: ByteArray,
        rand: ByteArray,
        ltk: ByteArray,
    ) {
        val worker = reconnectionWorkerClass ?: return

        LOGGER.debug("receive onDeviceAuthenticated: $macAddress")
        val workerArguments = Data.Builder()

        // The keys are handed to the worker as raw byte arrays under these three names; nothing is
        // stored by this class.
        workerArguments.putByteArray("GBLE_DIV_KEY", ediv)
        workerArguments.putByteArray("GBLE_RAND_KEY", rand)
        workerArguments.putByteArray("GBLE_LTK_KEY", ltk)

        AbstractDeviceConnectionWorker.beginWork(
            macAddress,
            "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED",
            worker,
            context,
            workerArguments,
        )
    }

    override fun onDeviceRePairRequested(deviceInfoDTO: DeviceInfoDTO): Boolean {
        // Only logs; returning false is the whole response to the re-pair request.
        LOGGER.warn("Device is requesting a re-pair flow because it was factory reset")
        LOGGER.warn("Some functionality may not work until after re-pair")
        return false
    }

    val context: Context
        get() = PairingInitializer.getDataCallback().appContext

    open fun handshakeComplete(connectionId: String) {
        // Without a DeviceManager capability for the id, completion is silently skipped.
        val deviceManager = GdiClient.createInstance(context).getCapability(connectionId, DeviceManager::class.java)
            ?: return
        deviceManager.completeHandshake()
    }

    override fun onPasskeyRequired(macAddress: String, timeout: Int) {
        // Do nothing
    }

    override fun sendPairingStart(macAddress: String) {
        // The three send methods differ only in the milestone; only the failure variant passes an
        // error type and message.
        sendPairingState(TaskStatus.STARTED, macAddress, null, null)
    }

    override fun sendPairingComplete(macAddress: String) {
        sendPairingState(TaskStatus.FINISHED_WITH_SUCCESS, macAddress, null, null)
    }

    override fun sendPairingFailed(
        macAddress: String,
        failureType: PairingErrorType,
        errorMessage: String?,
    ) {
        sendPairingState(TaskStatus.FINISHED_WITH_FAILURE, macAddress, failureType, errorMessage)
    }

    override fun requestFactoryReset(macAddress: String?, delayMilliseconds: Int, callback: Consumer<Boolean>?) {
        if (macAddress.isNullOrEmpty()) {
            // A null or empty address is rejected with RemoteException, while an unknown device
            // makes the method return without calling the callback.
            throw RemoteException("Invalid remote device mac address")
        }
        val deviceStore = GdiClient.createInstance(context).connectionManager.deviceStore
        val profile = deviceStore.getProfileByMac(macAddress)
        val capability = deviceStore.getCapability(macAddress, DeviceManager::class.java)
        if (profile == null || capability == null) {
            // Both the stored profile and the DeviceManager capability are needed. If either is
            // missing, no reset is requested and the callback is never called.
            return
        }
        val connectionManager = GdiClient.createInstance(context).connectionManager as ConnectionManager
        if (connectionManager.leSupported) {
            val bluetoothLEManager = connectionManager.leManager
            if (bluetoothLEManager != null) {
                // The connections map is read while holding its monitor, the same lock taken in
                // startPersistentConnection and refreshDeviceServiceCache.
                val connection = synchronized(bluetoothLEManager.connections) {
                    bluetoothLEManager.connections[macAddress]
                }
                if (connection != null) {
                    // stop reconnecting to the device while it resets
                    val bleConnection = connection.bleConnection
                    bleConnection.logger.trace("setAutoReconnect: {}", false)
                    // The bondRequired flag is cleared before the reset request; when there is no
                    // LE connection, the reset still goes ahead.
                    bleConnection.bondRequired.set(false)
                }
            }
        }
        // The listener receives the profile, the delay and the caller's callback, and the reset
        // outcome reaches the caller through it.
        val callbackImplementation = FactoryResetListenerImpl(
            context,
            profile,
            delayMilliseconds,
            callback,
        )

        capability.requestFactoryReset(callbackImplementation)
    }

    override fun pairBtcDevice(macAddress: String) {
        // On the classic path the candidate is keyless, and the call is made only when classic
        // Bluetooth is supported and a manager exists; otherwise nothing happens.
        val deviceCandidate = buildBluetoothCandidate(macAddress)

        val connectionManager = GdiClient.createInstance(context).connectionManager
        if (connectionManager.classicSupported) {
            val btcManager = connectionManager.classicManager
            if (btcManager != null) {
                val configuration = ConfigurationUtils.applyClientServiceTypes(connectionManager.config, deviceCandidate)
                // The integer argument is 2 here and 1 in startPersistentBtcConnection. Apart from
                // logging, that is the only difference between the two classic entry points.
                btcManager.allowKnownConnection(deviceCandidate.macAddress, 2, configuration)
            }
        }
    }

    override fun startPersistentConnection(
        macAddress: String,
        gbleLongTermKey: ByteArray?,
        gbleEdiv: ByteArray?,
        gbleRand: ByteArray?
    ) {
        // The keys are used only if all three are non-null; see buildBluetoothCandidate.
        val deviceCandidate = buildBluetoothCandidate(
            macAddress = macAddress,
            gbleLongTermKey = gbleLongTermKey,
            gbleEdiv = gbleEdiv,
            gbleRand = gbleRand,
        )
        LOGGER.debug("startPersistentConnection: $deviceCandidate")

        val connectionManager = GdiClient.createInstance(context).connectionManager
        // Unpaired candidates are logged and ignored before any registration.
        if (!deviceCandidate.isPaired) {
            connectionManager.logger.warn(
                "attempt to start connection to non-paired device is ignored: " + deviceCandidate.macAddress
            )
            return
        }
        if (deviceCandidate.isGarminAuthenticated) {
            // Auth info is registered before the LE checks, so getAuthInfo can return it even when
            // no LE connection is started.
            AuthRegistry.getInstance().registerAuthInfo(deviceCandidate.macAddress, deviceCandidate)
        }
        val bluetoothLEManager = connectionManager.leManager
        if (!connectionManager.leSupported || bluetoothLEManager == null) {
            return
        }
        val configuration = ConfigurationUtils.applyClientServiceTypes(connectionManager.config, deviceCandidate)
        val deviceMacAddress = deviceCandidate.macAddress
        // Reached only when LE is usable, so an empty address throws only on that path.
        if (TextUtils.isEmpty(deviceMacAddress)) {
            throw IllegalArgumentException("macAddress is invalid")
        }
        val currentTimeMillis = System.currentTimeMillis()
        // delay the request when other connections were started shortly before
        val delay = synchronized(bluetoothLEManager.connections) {
            var recentConnections = 0
            var minimumDelay = 350L
            // Connections in state 4 are skipped. A connection is counted as recent, if it is
            // under 700 ms old, when it is to another address or is persistent and not in state 3
            // (&& binds tighter than ||). Any other connection to the same address sets
            // minimumDelay to 0, which removes the delay.
            for (connection in bluetoothLEManager.connections.values) {
                if (connection.bleConnection.getState() == 4) {
                    continue
                }
                val age = currentTimeMillis - connection.createdAt
                if (connection.bleConnection.getState() != 3 && connection.connectionType == ConnectionType.PERSISTENT ||
                    deviceMacAddress != connection.bleConnection.macAddress
                ) {
                    if (age < 700L) {
                        // For example, two connections to other addresses created 100 ms and 500
                        // ms ago give recentConnections=2, while one created 900 ms ago is not
                        // counted.
                        recentConnections++
                    }
                    continue
                }
                minimumDelay = 0L
            }
            // A delay applies only with two or more recent connections. E.g. now=10000,
            // sequence=10200: max(350, 10200+350-10000=550)=550, so connect at 10550 and
            // the next request queues behind that.
            if (minimumDelay > 0L && recentConnections >= 2) {
                val max = Math.max(minimumDelay, bluetoothLEManager.sequence + minimumDelay - currentTimeMillis)
                bluetoothLEManager.sequence = currentTimeMillis + max
                max
            } else {
                // Without a delay the sequence is set to now, so the next delayed request waits at
                // least 350 ms. For example, with sequence=10000 and a new request at 10100, the
                // delay is max(350, 250)=350.
                bluetoothLEManager.sequence = currentTimeMillis
                0L
            }
        }
        bluetoothLEManager.log.info("persistent connection requested to [$deviceMacAddress], delay:$delay")
        if (delay > 0L) {
            // The connect is posted to the LE manager's main handler and runs after delay ms, with
            // the same arguments as the immediate branch.
            bluetoothLEManager.mainHandler.postDelayed({
                bluetoothLEManager.connect(
                    deviceMacAddress,
                    false,
                    ConnectionType.PERSISTENT,
                    bluetoothLEManager.callback,
                    configuration,
                )
            }, delay)
        } else {
            bluetoothLEManager.connect(
                deviceMacAddress,
                false,
                ConnectionType.PERSISTENT,
                bluetoothLEManager.callback,
                configuration,
            )
        }
    }

    override fun removeConnectivityCallback(callback: PairingConnectivityCallback): Unit {
        // Undoes addConnectivityCallback by removing the callback from both the connection manager
        // and AuthRegistry.
        GdiClient.createInstance(context).connectionManager.removeListener(callback)
        AuthRegistry.getInstance().removeCallback(callback)
    }

    override fun startPersistentBtcConnection(macAddress: String) {
        val deviceCandidate = buildBluetoothCandidate(macAddress)
        LOGGER.debug("startPersistentBtcConnection: $deviceCandidate")

        val connectionManager = GdiClient.createInstance(context).connectionManager
        if (connectionManager.classicSupported) {
            val btcManager = connectionManager.classicManager
            if (btcManager != null) {
                val configuration = ConfigurationUtils.applyClientServiceTypes(connectionManager.config, deviceCandidate)
                btcManager.allowKnownConnection(deviceCandidate.macAddress, 1, configuration)
            }
        }
    }

    override fun retrieveGarminDeviceXml(macAddress: String, listener: TransferListener) {
        // Check if a transfer session exists for this device
        val session = TransferHelper.getInstance().createSession(macAddress)
        if (session != null) {
            coroutineScope.launch {
                try {
                    // startSync returns the XML bytes while progress reaches the listener through
                    // XmlBytesTransferListener. The result is delivered once, and any exception
                    // becomes a null result carrying its message.
                    val xmlBytes = session.startSync(false, XmlBytesTransferListener(listener))
                    listener.onResult(xmlBytes, null)
                } catch (e: Exception) {
                    LOGGER.warn("file-transfer failed to read xml: (${e.message})")
                    listener.onResult(null, e.message)
                }
            }
        } else {
            LOGGER.debug("file-transfer not configured. Fallback directly to legacy xml read")
            legacyRetrieveGarminDeviceXml(macAddress, listener)
        }
    }

    @Suppress("DEPRECATION")
    private fun legacyRetrieveGarminDeviceXml(macAddress: String, listener: TransferListener) {
        val deviceManager = GdiClient.createInstance(context).getCapability(macAddress, DeviceManager::class.java)

        if (deviceManager != null) {
            val callback = LegacyDeviceXmlListener(listener)
            // The older read reports its result, failure and progress through
            // LegacyDeviceXmlListener.
            deviceManager.readGarminDeviceXml(callback)
        } else {
            // A missing DeviceManager capability is reported as a failure result rather than
            // thrown.
            listener.onResult(null, "Device not connected")
        }
    }

    @Suppress("DEPRECATION")
    override fun startSync(device: DeviceInfo2, suppressSoftwareDownload: Boolean) {
        // Both checks are forced for every sync started here.
        val fileTransferOptions = DiveAppHelpers.buildSyncOptions(checkDeviceFileList = CheckMode.FORCED, checkDownloadSources = CheckMode.FORCED)
        coroutineScope.launch {
            // only start the transfer if the file transfer session exists
            val session = TransferHelper.getInstance().createSession(device.connectionId)
            // createSession runs inside the coroutine, so startSync returns before the lookup
            // happens; a null session ends quietly with no error reported.
            session?.sync(fileTransferOptions)
        }
    }

    fun sendPairingStateToDevice(newMilestone: TaskStatus, macAddress: String) {
        val session = TransferHelper.getInstance().createSession(macAddress)
        // Only a successful milestone with a sync-enabled session takes the event path, and that
        // path never calls setPairingState. Every other milestone, or a missing session, goes to
        // DeviceManager.setPairingState.
        if (session?.isSyncEnabled() == true && newMilestone == TaskStatus.FINISHED_WITH_SUCCESS) {
            coroutineScope.launch {
                try {
                    // Let firmware know pairing is complete
                    val capability = GdiClient.createInstance(context)
                        .getCapability(macAddress, SystemEventSender::class.java)
                    capability?.sendSystemEvent(SystemEvent.PAIR_COMPLETE)
                } catch (e: Exception) {
                    LOGGER.error("Failed to sendPairingComplete", e)
                }
                // Runs after the event attempt even when sending failed, because the exception is
                // caught above.
                handshakeComplete(macAddress)
            }
        } else {
            val deviceManager = GdiClient.createInstance(context).getCapability(macAddress, DeviceManager::class.java)
            deviceManager?.setPairingState(newMilestone)
        }
    }

    override fun getAuthInfo(macAddress: String): IBluetoothAuthInfo? {
        val authInfo = AuthRegistry.getInstance().getAuthInfo(macAddress)
        // Only paired entries are exposed; unpaired or missing ones give null.
        return if (authInfo != null && authInfo.isPaired) {
            BluetoothAuthInfoAdapter(authInfo)
        } else {
            null
        }
    }

    override fun addConnectivityCallback(callback: PairingConnectivityCallback) {
        GdiClient.createInstance(context).connectionManager.addListener(callback)
        AuthRegistry.getInstance().addCallback(callback)
    }

    override fun startReconnectionListening() {
        // With no worker class the superclass registration is skipped, so connection events are
        // not turned into worker jobs.
        if (reconnectionWorkerClass == null) {
            LOGGER.debug("Skip automatic registration for re-connection related callbacks. App will handle on its own")
        } else {
            super.startReconnectionListening()
        }
    }

    override fun refreshDeviceServiceCache(macAddress: String?): Boolean {
        val connectionManager = GdiClient.createInstance(context).connectionManager
        if (!connectionManager.leSupported) return false
        // Every failure returns false: no LE support, no manager, no connection, no GATT object,
        // or a refresh that itself fails.
        val bluetoothLEManager = connectionManager.leManager ?: return false
        val connection = synchronized(bluetoothLEManager.connections) {
            bluetoothLEManager.connections[macAddress]
        }
        if (connection == null) {
            bluetoothLEManager.log.warn("cannot refresh device service cache [" + macAddress
                    + "], connection does not exist")
            return false
        }
        val bleConnection = connection.bleConnection
        bleConnection.logger.trace("refreshDeviceCache")
        // The GATT object is read under the connection's lock and then refreshed outside it.
        val gatt = synchronized(bleConnection.lock) {
            bleConnection.connection
        }
        return gatt != null && gatt.refreshCache()
    }

    open fun isSupportedDeviceModel(productNumber: String): String? {
        // Returns the enum name for a known product number and null for an unknown one.
        return GarminDeviceType.lookupByProductNumber[productNumber]?.name
    }

    fun buildBluetoothCandidate(
        macAddress: String,
        gbleLongTermKey: ByteArray? = null,
        gbleEdiv: ByteArray? = null,
        gbleRand: ByteArray? = null
    ): BluetoothDeviceCandidate {
        // All three keys are required, and any null gives a keyless candidate. For example, an LTK
        // and EDIV with a null rand still yield BluetoothDeviceCandidate(macAddress, true).
        return if (gbleLongTermKey != null && gbleEdiv != null && gbleRand != null) {
            BluetoothDeviceCandidate(macAddress, gbleLongTermKey, gbleEdiv, gbleRand, true)
        } else {
            BluetoothDeviceCandidate(macAddress, true)
        }
    }

    companion object {
        const val REMOTE_SERVICE_DEAD: Int = -131
    }
}
