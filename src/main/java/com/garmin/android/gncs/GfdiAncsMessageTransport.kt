package com.garmin.android.gncs

import android.content.Context
import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.ancs.DeviceCapability
import com.garmin.android.ancs.IANCSMessageTransport
import com.garmin.android.gncs.messages.NotificationServiceSubscriptionMessage
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.mms.GNCSMediaResponse
import app.rensalia.proto.DeviceInfo2
import app.device.GdiClient
import app.inject.Injector
import app.notification.AppLog

/**
 * Class responsible for sending and receiving ANCS (Apple) messages between the phone and the device.
 */
internal class GfdiAncsMessageTransport(
    private val appContext: Context,
    private val deviceInfo: DeviceInfo2
) : SmartNotificationsDataHandler.Callback, IANCSMessageTransport {

    override fun onCapabilitiesReceived(deviceCapabilities: List<DeviceCapability>) {
        AppLog.logDebug("GfdiAncsMsgTransport.onCapabilitiesReceived -> calling 'ANCSMessageManager.setDeviceCapabilities'...")
        // Capabilities are stored under this device's connection id, not its MAC address.
        Injector.get(ANCSMessageManager::class.java).setDeviceCapabilities(deviceInfo.connectionId, deviceCapabilities)
    }

    override fun onGncsMessageReceived(payload: ByteArray) {
        // Any throwable from processing is logged and swallowed, so a bad payload never reaches
        // the caller.
        try {
            // Received a message from the device, send it to the ANCS manager so it can process it
            Injector.get(ANCSMessageManager::class.java).onMessageReceived(payload, deviceInfo.connectionId)
        } catch (ex: Throwable) {
            AppLog.logError("GfdiAncsMsgTransport.onGncsMessageReceived", ex)
        }
    }

    override fun onNotificationServiceSubscribe(request: NotificationServiceSubscriptionMessage) {
        // Products 3851, 4017 and 4125 get the MODIFIED_NOTIFICATIONS_AFTER_ADDED capability
        val productNumber = deviceInfo.productNumber
        // Every other product number subscribes with an empty capability list.
        val deviceCapabilities = if (productNumber == 3851 || productNumber == 4017 || productNumber == 4125) listOf(DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED) else emptyList()

        // Tell ANCS manager to subscribe to notifications using the given device capabilities
        Injector.get(ANCSMessageManager::class.java).subscribe(deviceInfo.connectionId, deviceCapabilities, this)
    }

    override fun onNotificationServiceUnsubscribe(request: NotificationServiceSubscriptionMessage) {
        // Tell ANCS manager to unsubscribe
        Injector.get(ANCSMessageManager::class.java).unsubscribe(deviceInfo.connectionId)
    }

    override suspend fun processMediaRequest(request: GNCSMediaRequest): GNCSMediaResponse? {
        AppLog.logDebug("GfdiAncsMsgTransport.onGncsMessageReceived")

        // Any failure yields a null response rather than an exception, so callers must handle
        // null.
        return try {
            Injector.get(ANCSMessageManager::class.java).processMediaRequest(request, deviceInfo.connectionId)
        } catch (ex: Throwable) {
            AppLog.logError("GfdiAncsMsgTransport.onGncsMessageReceived", ex)
            null
        }
    }

    private fun getDataHandler(deviceMacAddress: String): SmartNotificationsDataHandler? {
        // Looked up on every send; null when the device at that address has no
        // SmartNotificationsDataHandler capability.
        return GdiClient.createInstance(appContext).getCapability(deviceMacAddress, SmartNotificationsDataHandler::class.java)
    }

    /**
     * Sends an ANCS message to the given device.
     */
    override fun sendGncsDataSource(payload: ByteArray, deviceMacAddress: String) {
        val dataHandler = getDataHandler(deviceMacAddress)

        // With no handler the payload is dropped: nothing is queued, retried or reported.
        if (dataHandler != null) {
            // The payload goes through the SmartNotificationsUtil helper rather than being logged
            // as raw bytes.
            AppLog.logDebug("GfdiAncsMsgTransport.sendGncsDataSource -> device [$deviceMacAddress], payload (${SmartNotificationsUtil.obfuscatePayloadIfNeeded(payload)})")

            // Send the payload to the device
            dataHandler.sendGncsDataSource(payload)
        }
    }

    /**
     * Sends an ANCS notification to the given device.
     */
    override fun sendGncsNotificationSource(payload: ByteArray, deviceMacAddress: String) {
        val dataHandler = getDataHandler(deviceMacAddress)

        // Same rule as sendGncsDataSource: no handler means the notification is silently dropped.
        if (dataHandler != null) {
            // Send the payload to the device
            dataHandler.sendGncsNotificationSource(payload)
        }
    }
}
