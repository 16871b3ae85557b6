package com.garmin.android.gncs.datamappers

import android.content.Context
import android.os.Bundle
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * {@link ConfigurableDataMapper} with MMS related features.
 *
 * This Mapper will avoid adding 'Large Icon' to MMS payload.
 */
class IgnoreLargeIconMMSDataMapper : ConfigurableDataMapper() {

    override fun populateMedia(context: Context, notificationInfo: GNCSNotificationInfo, extras: Bundle?, ignoreLargeIcon: Boolean) {
        // The caller's ignoreLargeIcon value is discarded; the base mapper always receives true.
        AncsProtoHelper.logDebugMessage(TAG + " populateMedia for [", notificationInfo.notificationKey, "] ")
        super.populateMedia(context, notificationInfo, extras, true)
    }

    companion object {
        const val TAG = "MMS# IgnoreLargeIconMMSDataMapper: "
    }
}
