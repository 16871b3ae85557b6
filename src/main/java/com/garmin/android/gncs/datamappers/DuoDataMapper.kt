/*
 * Duo status mapping runs the configurable base mapping, then turns any UPDATED result into NEW so
 * repeated payloads count as fresh.
 */
package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class DuoDataMapper : ConfigurableDataMapper() {

    // Allow "updated" Duo payloads to be forwarded as new.
    public override fun mapStatus(ni: GNCSNotificationInfo, extras: Bundle?, existing: GNCSNotificationInfo?) {
        // The base call must come first, because the UPDATED check below reads the status it sets.
        super.mapStatus(ni, extras, existing)
        if (ni.status == GNCSNotificationInfo.NotificationStatus.UPDATED) {
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
        }
    }

}
