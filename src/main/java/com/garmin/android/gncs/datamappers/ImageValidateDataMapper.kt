package com.garmin.android.gncs.datamappers

import app.notification.AppLog
import android.content.Context
import android.net.Uri
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.SmartNotificationsUtil

/**
 * {@link ConfigurableDataMapper} with MMS related features.
 *
 * This Mapper will skip adding images to MMS payload if the image is incomplete/inaccessible.
 */
class ImageValidateDataMapper : ConfigurableDataMapper() {

    /**
     * Each image is checked on its own, so one inaccessible image drops only that image.
     */
    override fun addImagesToMMSNotification(
        context: Context,
        notificationInfo: GNCSNotificationInfo, imageUri: Uri
    ) {
        AppLog.logDebug(TAG + " addImagesToMMSNotification for [" + notificationInfo.notificationKey + "] ")
        // Skipped images are logged but not retried.
        if (SmartNotificationsUtil.isImageAccessible(context, imageUri)) {
            AncsProtoHelper.logDebugMessage(TAG + "  Valid Image. Adding image to [", notificationInfo.notificationKey, "] ")
            super.addImagesToMMSNotification(context, notificationInfo, imageUri)
        } else {
            // The image is not accessible, so just don't add this image.
            AppLog.logDebug(TAG + " Skipping invalid Image " + imageUri + "  ")
        }
    }

    companion object {
        const val TAG = "MMS# ImageValidateDataMapper: "
    }
}
