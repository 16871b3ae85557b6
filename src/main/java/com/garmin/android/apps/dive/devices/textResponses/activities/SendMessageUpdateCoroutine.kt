/*
 * Sends a message through the device's canned text reply capability. Only after that send returns
 * without throwing does it store the activity's selectedItems for the device's unit ID and
 * pageType. It returns false when the capability or its messenger is missing, or when either step
 * throws, and it logs a warning for each exception. True means both steps finished.
 */
package com.garmin.android.apps.dive.devices.textResponses.activities

import app.galvidex.CannedMessagePrefs
import app.galvidex.CannedMessageStore
import app.galvidex.CannedTextReplyHandler
import com.garmin.proto.generated.GDISmartProto
import app.device.GdiClient
import app.dive.util3.AppLogger

suspend fun TextResponseActiveOptionsActivity.sendMessageUpdateCoroutine(deviceId: String, message: GDISmartProto.Smart) : Boolean {
    try {
        val capability = GdiClient.createInstance(this)
            .getCapability(deviceId, CannedTextReplyHandler::class.java)

        // A null capability or messenger returns false before anything is sent or stored.
        val messenger = capability?.messenger ?: return false

        messenger.sendNotification(message)
    } catch (e: Exception) {
        AppLogger.warn(
            TextResponseActiveOptionsActivity::class.java.simpleName,
            "Failed to send message update notification to device ${deviceRecord.unitID}," +
                    "Falling back to old user messages: $e",
            null
        )
        // A failed send returns here, so nothing is stored on the phone.
        return false
    }
    return try {
        // The device accepted the update, so the responses are also stored on the phone
        val prefs = CannedMessagePrefs.prefs
        // The list is stored in its current display order, so it matches the active rows on
        // screen.
        CannedMessageStore.saveCannedMessages(
            deviceRecord.unitID,
            pageType,
            selectedItems.toTypedArray()
        )
        true
    } catch (e: Exception) {
        AppLogger.warn(
            TextResponseActiveOptionsActivity::class.java.simpleName,
            "Failed to send message update notification to device ${deviceRecord.unitID}," +
                    "Falling back to old user messages: $e",
            null
        )
        false
    }
}
