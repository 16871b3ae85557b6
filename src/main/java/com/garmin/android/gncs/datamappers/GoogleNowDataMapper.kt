/*
 * Google Now status mapping marks a notification UPDATED when its content matches the previous
 * notification this mapper instance handled.
 */
package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class GoogleNowDataMapper : ConfigurableDataMapper() {
    private var lastNotification: GNCSNotificationInfo? = null
    public override fun mapStatus(ni: GNCSNotificationInfo, extras: Bundle?, existing: GNCSNotificationInfo?) {
        super.mapStatus(ni, extras, existing)

        // if contents are the same, update the status
        if (ni.contentMatches(lastNotification, false)) {
            ni.status = GNCSNotificationInfo.NotificationStatus.UPDATED
        }

        // It is saved after the comparison, so each call compares against the call before it.
        lastNotification = ni
    }

}
