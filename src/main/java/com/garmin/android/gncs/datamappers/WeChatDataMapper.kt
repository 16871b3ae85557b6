package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

internal class WeChatDataMapper : ConfigurableDataMapper() {
    /**
     * Only ongoing notifications without a category are tracked here. Each one replaces this
     * reference, even when title, subtitle and message are all empty.
     */
    private var lastOngoingUnknownCategory: GNCSNotificationInfo? = null

    public override fun mapStatus(ni: GNCSNotificationInfo, extras: Bundle?, existing: GNCSNotificationInfo?) {
        super.mapStatus(ni, extras, existing)
        // Check for repeat notifications for ongoing notifications without a category
        //
        // if category was null, and its an Ongoing Notification
        if (ni.category == null && ni.isOngoing) {
            // if title, subtitle or message has content
            if (!(ni.title.isNullOrEmpty() && ni.subTitle.isNullOrEmpty() && ni.message.isNullOrEmpty())) {
                // and if contents are the same, update the status
                if (ni.contentMatches(lastOngoingUnknownCategory, false)) {
                    ni.status = GNCSNotificationInfo.NotificationStatus.UPDATED
                }
            }
            lastOngoingUnknownCategory = ni
        }
    }

}
