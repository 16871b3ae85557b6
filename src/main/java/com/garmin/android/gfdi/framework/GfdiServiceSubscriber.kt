/*
 * Sets up a GFDI device session over one GATT connection: it opens streams on the given read and
 * write characteristics, turns on notifications with retries, and connects a DeviceSession that it
 * hands to a DeviceManager. initialize registers or reuses the DeviceManager and launches
 * startCommunication on this object's own coroutine scope. onDeviceDisconnect cancels that scope,
 * then terminates and unregisters the manager. Each failing stage of startCommunication reports
 * through HandshakeBroadcaster and returns early, except that a notification error with errorCode
 * Int.MIN_VALUE stops silently, and an auth-not-allowed error leads to restartConnection, which
 * turns notifications off and runs startCommunication again.
 */
package com.garmin.android.gfdi.framework

import app.ble.stream.BleCharacteristicInputStream
import utils.AppUtils
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.DeviceSession
import app.rensalia.proto.GuidMismatchCheck
import app.util5.GeneralUtils
import ble.connection.BleConnection
import ble.connection.GattClient
import app.device.ClientConfiguration
import app.device.ConnectedDeviceRegistry
import app.device.GdiClient
import app.device.HandshakeBroadcaster
import com.garmin.device.ble.BleCommunicationException
import com.garmin.gfdi.auth.GarminAuthNotAllowedException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import device.connect.Subscriber
import device.connect.SubscriberFactory
import device.multilink.MultiLinkLegacyShim
import android.content.Context
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

open class GfdiServiceSubscriber(
    context: Context,
    private val gatt: GattClient,
    private val service: UUID,
    private val readChar: UUID,
    private val writeChar: UUID,
) : Subscriber {

    /**
     * Set in initialize and cleared in onDeviceDisconnect; while it is null, startCommunication
     * still builds a session but gives it to no manager.
     */
    var deviceManager: DeviceManager? = null
    val context: Context = context.applicationContext
    /**
     * The logger name is built by describeObject from the connection's MAC address and this
     * instance.
     */
    val logger: Logger = LoggerFactory.getLogger(
        GeneralUtils.describeObject(
            "GDI#",
            "GfdiSubscriber",
            gatt.getMacAddress(),
            -1,
            this,
        ),
    )
    /**
     * No Job is passed, so CoroutineScope adds one, and the cancel in onDeviceDisconnect stops
     * work launched from initialize.
     */
    private val coroutineScope = CoroutineScope(CoroutineName("GfdiServiceSubscriber"))
    /**
     * Passed to DeviceSession connect, so a change only affects sessions started after it.
     */
    var guidMismatchCheck = GuidMismatchCheck.NOTIFY_MISMATCH

    /**
     * Called by the no-response watchdog to reset the connection
     */
    private fun onResetNeeded() {
        logger.warn("GfdiWatchdog Reset Attempt on " + gatt.getMacAddress())
        GdiClient.getInstance().connectionManager.resetConnection(gatt.getMacAddress())
    }

    open suspend fun startCommunication(macAddress: String) {
        val readStream: InputStream
        val writeStream: OutputStream
        try {
            val cccStream = gatt.readDescriptor(service, readChar)
            readStream = cccStream
            writeStream = gatt.getCharacteristic(service, writeChar)
            val connectionState = gatt.connectionState
            // Only on Android 14 or later with connectionState at most 20 does the stream record
            // its largest chunk during the handshake; the value is read again after connect.
            if (BleConnection.isAndroid14OrLater() && connectionState <= 20) {
                // Track the maximum chunk length while the session is being set up
                cccStream.trackMax = true
            }
        } catch (e: Throwable) {
            logger.error("Failed to open characteristics", e)
            HandshakeBroadcaster.notifyHandshakeFailure(macAddress, e.message)
            return
        }

        try {
            // With ENABLE_NOTIFICATION_RETRIES at 3, notifications get up to three attempts before
            // the error reaches here.
            toggleNotifications(ENABLE_NOTIFICATION_RETRIES, true)
        } catch (e: Throwable) {
            // If we get an exception because the device disconnected, we should stop silently.
            if (e is BleCommunicationException && e.errorCode == Int.MIN_VALUE) {
                logger.trace("Device disconnected before notifications were enabled.")
                return
            }
            HandshakeBroadcaster.notifyHandshakeFailure(macAddress, e.message)
            return
        }

        // The handshake timer stops only once notifications are on; later failures are still
        // reported through notifyHandshakeFailure.
        HandshakeBroadcaster.stopHandshakeTimer(macAddress)

        val messageSender =
            GdiClient.createInstance(context).diveDeviceDelegate ?: run {
                logger.error("No HostConfiguration has been set")
                HandshakeBroadcaster.notifyHandshakeFailure(
                    macAddress,
                    "No HostConfiguration has been set",
                )
                return
            }

        try {
            // The safe cast falls back to DEFAULT_CONFIG when gatt is not a MultiLinkLegacyShim or
            // when mlrEnabled is false.
            val connectionConfig = if ((gatt as? MultiLinkLegacyShim)?.mlrEnabled == true) {
                ConnectionConfig.ZERO_CONFIG
            } else {
                ConnectionConfig.DEFAULT_CONFIG
            }
            val device = DeviceSession.defaultFactory.connect(
                readStream,
                writeStream,
                macAddress,
                messageSender,
                guidMismatchCheck,
                connectionConfig,
            )

            // Tracking ends once the session is connected; if any handshake chunk was longer than
            // 20 bytes, for example 244, the MTU is reset, while a maximum of exactly 20 leaves it
            // alone.
            if (readStream is BleCharacteristicInputStream) {
                readStream.trackMax = false
                if (readStream.maxChunkLength > 20) {
                    GdiClient.getInstance().connectionManager.resetMtu(
                        gatt.getMacAddress(),
                    )
                }
            }

            if (ENABLE_NO_RESPONSE_WATCHDOG) {
                // With the watchdog on, the session's recovery action calls onResetNeeded, which
                // resets this MAC's connection through the connection manager.
                device.deviceId.recoveryAction = ::onResetNeeded
            }
            deviceManager?.let { manager ->
                manager.setGfdiDevice(device)
                // A null profile means no completion broadcast is sent even though the session is
                // stored.
                manager.profile?.let { profile ->
                    HandshakeBroadcaster.notifyHandshakeCompleted(profile)
                }
            }
        } catch (e: GarminAuthNotAllowedException) {
            logger.warn("Device started Garmin Auth while bonded. Attempting to reset connection")
            // restartConnection turns notifications off and then calls startCommunication again
            // from the start.
            restartConnection(macAddress)
        } catch (e: Throwable) {
            logger.error("Failed to create GfdiDevice", e)
            HandshakeBroadcaster.notifyHandshakeFailure(
                macAddress,
                "Failed to create GfdiDevice",
            )
        }
    }

    override fun delayStartUntilAfterHandshake(): Boolean = false

    override fun initialize(service: UUID, characteristics: Array<out UUID>): Boolean {
        val macAddress = gatt.getMacAddress()
        // An existing manager is reused; otherwise one is registered for this MAC address, and the
        // GattClient is attached to it as a capability.
        val deviceManager = deviceManager
            ?: DeviceManager.register(context, macAddress, 1)
        deviceManager.setGenericCapability(GattClient::class.java, gatt)
        this.deviceManager = deviceManager
        // launch returns at once, so initialize reports true before the handshake has finished or
        // failed.
        coroutineScope.launch {
            coroutineScope {
                startCommunication(macAddress)
            }
        }
        return true
    }

    override fun onDeviceDisconnect() {
        // The scope is cancelled first so that a startCommunication still running stops before the
        // manager is torn down.
        coroutineScope.cancel("GfdiServiceSubscriber closed")
        val deviceManager = deviceManager
        // The field is cleared before terminate, so any later handoff in startCommunication finds
        // no manager.
        this.deviceManager = null
        deviceManager?.let { manager ->
            manager.terminate()
            val deviceManagerRegistry =
                GdiClient.createInstance(context).connectionManager.deviceStore
            deviceManagerRegistry.unregister(gatt.getMacAddress())
        }
    }

    suspend fun restartConnection(macAddress: String) {
        try {
            // Notifications are turned off first so that startCommunication re-enables them from
            // the off state.
            toggleNotifications(ENABLE_NOTIFICATION_RETRIES, false)
        } catch (exception: Exception) {
            logger.error("Failed to disable notifications on retry", exception)
            HandshakeBroadcaster.notifyHandshakeFailure(
                macAddress,
                "Failed to disable notifications on retry",
            )
            return
        }
        startCommunication(macAddress)
    }

    /**
     * Toggle bluetooth notifications for the read characteristic
     * @param retries Number of attempts to make
     * @param enabled Whether notifications should be turned on or off
     */
    @Throws(BleCommunicationException::class)
    suspend fun toggleNotifications(retries: Int, enabled: Boolean) {
        val retryingOrSuccessful = if (enabled) "enabled" else "disabled"
        val turningOnOrOff = if (enabled) "on" else "off"
        // The counter runs from retries-1 down to 0, so 3 gives i = 2, 1, 0, which is three
        // attempts; if retries is 0 or less, the loop never runs and the method returns without
        // acting.
        for (i in retries - 1 downTo 0) {
            logger.trace("Turning $turningOnOrOff notifications. Remaining retries: $i")
            val notificationFuture =
                gatt.setCharacteristicNotification(service, readChar, enabled)
            try {
                // awaitFuture suspends until the GATT write completes, and success returns at
                // once.
                with(AppUtils) { notificationFuture!!.awaitFuture() }

                logger.debug("Notification successfully $retryingOrSuccessful")
                return
            } catch (exception: BleCommunicationException) {
                logger.trace(
                    "Caught exception turning $turningOnOrOff notifications",
                    exception,
                )
                // The exception is rethrown on the last attempt or when errorCode is
                // Int.MIN_VALUE, which startCommunication treats as a disconnect and ends
                // silently.
                if (i != 0 && exception.errorCode != Int.MIN_VALUE) {
                    // Continue retrying
                } else {
                    throw exception
                }
            }
        }
    }

    /**
     * Holds the three UUIDs so that each create call makes a fresh subscriber for one GattClient;
     * the configuration argument is not used.
     */
    class Creator(
        private val service: UUID,
        private val readChar: UUID,
        private val writeChar: UUID,
    ) : SubscriberFactory {

        override fun create(
            context: Context,
            configuration: ClientConfiguration,
            gatt: GattClient,
        ): Subscriber = GfdiServiceSubscriber(context, gatt, service, readChar, writeChar)
    }

    companion object {
        private const val ENABLE_NOTIFICATION_RETRIES = 3
        /**
         * A mutable shared flag, read each time startCommunication connects, so changing it
         * affects only sessions set up afterward.
         */
        var ENABLE_NO_RESPONSE_WATCHDOG = true
    }
}
