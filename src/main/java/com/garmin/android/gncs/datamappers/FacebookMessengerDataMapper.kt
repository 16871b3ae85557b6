package com.garmin.android.gncs.datamappers

import app.notification.AppLog
import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

internal class FacebookMessengerDataMapper : GenericDataMapper() {

    /*
     * This code checks if the existing notification status is
     * REMOVED, if it is, it sets the incoming notification
     * status to NEW.
     */
    override fun mapStatus(ni: GNCSNotificationInfo, extras: Bundle?, existing: GNCSNotificationInfo?) {
        // If the stored copy was removed, the incoming one is treated as a fresh notification with
        // a new timestamp. In that case the base status logic is skipped entirely. A null existing
        // copy falls through to the base mapper.
        if (GNCSNotificationInfo.NotificationStatus.REMOVED == existing?.status) {
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
            AppLog.logDebug(
                TAG + "mapStatus -> shouldSendToDevice incoming set to NEW" +
                    ", incoming type " + ni.type.name
            )
            ni.statusTimestamp = System.currentTimeMillis()
        } else {
            super.mapStatus(ni, extras, existing)
        }
    }

    companion object {
        // app specific logging
        private const val TAG = "FacebookMessengerDataMapper: "
    }
}
