package com.garmin.android.gncs.datamappers;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.List;

/**
 * Data mapper that never uses one of the notification's actions as a simple action.
 */
public class NoActionDataMapper extends ConfigurableDataMapper {

    /**
     * Returning -1 means no index is ever taken as the simple action, whatever the list holds.
     */
    @Override
    public int getSimpleActionIndex(@NonNull List<GNCSNotificationAction> regular) {
        // No action is used as a simple action.
        return -1;
    }
}
