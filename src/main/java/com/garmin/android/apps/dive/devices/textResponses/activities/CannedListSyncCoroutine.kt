package com.garmin.android.apps.dive.devices.textResponses.activities

import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDISmsNotificationExtension
import com.garmin.proto.generated.GDISmsNotificationProto

/**
 * Compares the selected reply list with the default selection and, if they differ, notifies the
 * device that its canned list of the current page type has changed.
 */
class CannedListSyncCoroutine(private val activity: TextResponseActiveOptionsActivity) {

    /**
     * Returns true without contacting the device when nothing changed; otherwise returns the
     * result of sendMessageUpdateCoroutine.
     */
    suspend fun sync(): Boolean {

        //  No sync needed if both lists are identical
        if (activity.selectedItems.toTypedArray()
                .contentEquals(activity.getDefaultSelection().toTypedArray())
        ) {
            return true
        }

        //  Determine which CannedListType is being edited
        val cannedListType = when (activity.pageType) {
            TextResponseActiveOptionsActivity.PageType.Messages ->
                GDISmsNotificationProto.CannedListType.SMS_MESSAGE_RESPONSE
            TextResponseActiveOptionsActivity.PageType.Calls ->
                GDISmsNotificationProto.CannedListType.PHONE_CALL_RESPONSE
        }

        //  Determine the active device
        val macAddress = activity.deviceRecord.macAddress

        //  Create the SMS service message indicating the change
        val smsService = GDISmsNotificationProto.SmsNotificationService.newBuilder()
            .setSmsCannedListChangedNotification(
                GDISmsNotificationProto.SmsCannedListChangedNotification.newBuilder()
                    .addChangedTypes(cannedListType)
            ).build()

        //  Create the smart proto object
        val smart = GDISmartProto.Smart.newBuilder()
            .setExtension(GDISmsNotificationExtension.smsNotificationService, smsService)
            .build()

        //  Send it to the device and store the selection
        return activity.sendMessageUpdateCoroutine(macAddress, smart)
    }
}
