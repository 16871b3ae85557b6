package com.garmin.device.pairing.impl.gdi.reconnection

import androidx.annotation.WorkerThread
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.nonsetup.AbstractNonSetupHandshakeStrategy
import com.garmin.device.pairing.nonsetup.BleNonSetupHandshakeStrategy
import com.garmin.device.pairing.nonsetup.NonSetupStrategy as NonSetupHandshakeCompleteStrategy
import handshake.NonSetupHandshakeDelegate
import com.garmin.device.pairing.setup.BtcDeviceNonSetupStrategy
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.garmin.device.pairing.GarminDeviceType
import org.slf4j.LoggerFactory

/**
 * Internal API - This class contains methods to help complete the reconnection flow.
 */
internal object PairingReconnectHelper {
    private val LOGGER = LoggerFactory.getLogger("PAIR#ReconnectHelper")

    /**
     * SupervisorJob keeps one failed database update from cancelling the scope, so later launches
     * still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("PAIR#ReconnectHelper"))

    /** Handles all cases where BT has connected to a device. In case if the PairingInitializer has
     * not been initialized this method will attempt to do that first.
     */
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun handleDeviceConnected(
        profile: DeviceProfile,
        initLibraryFunc: () -> Unit,
        handshakeDelegate: NonSetupHandshakeDelegate,
        createStrategyFunc: (DeviceProfile, NonSetupHandshakeDelegate) -> NonSetupHandshakeCompleteStrategy? =
            this::createStrategy
    ) {
        // attempt to initialize the library
        if (!PairingInitializer.isInitialized) {
            // Initialization must come first because dataCallback and adapter are read right
            // after.
            initLibraryFunc.invoke()
        }

        // While the user is in the pairing flow, no non-setup strategy is created or run for this
        // connection.
        if (PairingInitializer.dataCallback.isUserInPairingFlow) {
            LOGGER.warn("handleDeviceConnected: user is in pairing flow, nonSetup strategy will NOT be called.")
            return
        }

        // create the non-setup strategy to perform handshake delegate
        val device = DeviceInfoDTO(profile)
        // A null strategy, such as a failed custom product strategy, means no handshake handling
        // runs.
        val strategy = createStrategyFunc(profile, handshakeDelegate)
        strategy?.handleHandshakeCompleted(PairingInitializer.dataCallback.appContext, device)
    }

    /**
     * The registry is keyed by the product number as a decimal string, for example 1234 becomes
     * "1234".
     */
    @JvmStatic
    fun createStrategy(
        profile: DeviceProfile,
        handshakeDelegate: NonSetupHandshakeDelegate
    ): NonSetupHandshakeCompleteStrategy? {
        // Check if a product specific strategy is registered for the given device
        val productStrategy =
            GarminDeviceType.lookupByProductNumber[profile.productNumber.toString()]

        // Without a registered product strategy, connection type 2 gets the Bluetooth Classic
        // strategy. Every other value is treated as BLE.
        if (productStrategy == null) {
            // connection type 2 is handled by the Bluetooth Classic strategy
            val isBle = profile.connectionType != 2

            val strategy: AbstractNonSetupHandshakeStrategy = if (isBle) {
                BleNonSetupHandshakeStrategy()
            } else {
                BtcDeviceNonSetupStrategy()
            }

            strategy.initialize(
                PairingInitializer.dataCallback.getHandshakeOptions(
                    profile.productNumber.toString(),
                    isBle
                ),
                handshakeDelegate
            )
            return strategy
        }

        // The class is created by reflection, so it needs an accessible no-argument constructor. A
        // null class name or options, an unknown class or a wrong type all end up in the catch,
        // and null is returned.
        try {
            // Create a custom setup strategy
            val strategyClass = Class.forName(productStrategy.nonSetupFlowHandshakeCompletedStrategyClassName!!)
            val strategy = strategyClass.newInstance() as NonSetupHandshakeCompleteStrategy
            strategy.initialize(productStrategy.handshakeOptions!!, handshakeDelegate)
            return strategy
        } catch (e: Exception) {
            LOGGER.error("Failed to createStrategy for $productStrategy", e)
        }
        return null
    }

    @JvmStatic
    @WorkerThread
    fun handleDeviceAuthenticated(
        macAddress: String,
        ediv: ByteArray?,
        rand: ByteArray?,
        ltk: ByteArray?,
        initLibraryFunc: () -> Unit
    ) {
        // attempt to initialize the library
        if (!PairingInitializer.isInitialized) {
            initLibraryFunc.invoke()
        }

        // decide if we want to update bonding keys
        if (PairingInitializer.dataCallback.isUserInPairingFlow) {
            LOGGER.warn("handleDeviceAuthenticated: user is in pairing flow, Bonding keys will not be updated here.")
            return
        } else if (ediv == null || rand == null || ltk == null) {
            // Keys are only written when ediv, rand and ltk are all present. A partial set is
            // never stored.
            LOGGER.warn("One or more Garmin auth fields are missing. Cannot update Garmin auth for $macAddress")
            return
        }

        // All fields needed for the Garmin auth are present; update the values in the paired device database.
        // The update runs in a coroutine so the calling thread is not blocked.
        coroutineScope.launch(Dispatchers.IO) {
            // This runs on the IO dispatcher, so the method returns before the database update
            // finishes.
            LOGGER.info("Update Garmin auth for $macAddress")
            PairingInitializer.databaseDelegate.updateGarminAuth(
                macAddress,
                ediv,
                rand,
                ltk
            )
        }
    }

    @JvmStatic
    @WorkerThread
    fun handleDeviceDisconnected(
        profile: DeviceProfile,
        initLibraryFunc: () -> Unit
    ): Boolean {
        // attempt to initialize the library
        if (!PairingInitializer.isInitialized) {
            initLibraryFunc.invoke()
        }

        val remoteDeviceId = profile.unitId
        // Negative unit IDs are rejected before the adapter is consulted.
        if (remoteDeviceId < 0) {
            LOGGER.error("handleDeviceDisconnected: invalid remote device ID")
            return false
        }

        val onlineDeviceProfile = PairingInitializer.adapter.getDeviceProfile(
            profile.macAddress
        )
        // A profile still known for this MAC means the device is connected, so the disconnect
        // broadcast is stale.
        if (onlineDeviceProfile != null) {
            LOGGER.warn("handleDeviceDisconnected: Device [${remoteDeviceId}] is connected. Ignoring unexpected broadcast")
            return false
        }

        // True only for a non-negative unit ID whose MAC has no profile in the adapter.
        return true
    }
}
