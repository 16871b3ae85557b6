package com.garmin.android.gncs.datamappers

import android.app.Notification
import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class LineDataMapper : ConfigurableDataMapper() {
    public override fun mapStatus(ni: GNCSNotificationInfo, extras: Bundle?, existing: GNCSNotificationInfo?) {
        super.mapStatus(ni, extras, existing)

        //
        // setting the priority of ongoing notifications to at least HIGH
        //
        if (ni.notificationFlags and Notification.FLAG_ONGOING_EVENT != 0) {
            // Ongoing notifications are raised to at least PRIORITY_HIGH, e.g. PRIORITY_DEFAULT
            // (0) becomes PRIORITY_HIGH (1). Higher priorities are kept.
            if (ni.priority < Notification.PRIORITY_HIGH) {
                ni.priority = Notification.PRIORITY_HIGH
            }
        }

        //
        // setting call notification status to NEW instead of NEW_SILENT
        //
        if (ni.category == Notification.CATEGORY_CALL && ni.status ==
            GNCSNotificationInfo.NotificationStatus.NEW_SILENT) {
            // Only NEW_SILENT calls are promoted; other call statuses keep what the base mapper
            // set.
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
        }

        // A notification that carries the "line.sticker.id" extra and is not a group summary
        // is treated as a sticker and sent as NEW.
        if ((!ni.isGroupSummary) && (extras != null) && extras.containsKey("line.sticker.id")) {
            // This check runs last, so it overrides both earlier adjustments. A null extras bundle
            // skips it.
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
        }
    }

}
