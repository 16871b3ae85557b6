/*
 * Runs the status decision inherited from ConfigurableDataMapper and then changes a NEW_SILENT
 * result to NEW. Every other status is left exactly as the superclass set it.
 */
package com.garmin.android.gncs.datamappers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;

public class OverrideNewSilentDataMapper extends ConfigurableDataMapper {

    @Override
    public void mapStatus(@NonNull GNCSNotificationInfo incomingNotification, @Nullable Bundle extras, @Nullable GNCSNotificationInfo existingNotification) {
        super.mapStatus(incomingNotification, extras, existingNotification);
        if (incomingNotification.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT) {
            incomingNotification.status = GNCSNotificationInfo.NotificationStatus.NEW;
        }
    }

}
