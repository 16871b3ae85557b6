/*
 * Contract the manager calls on every registered listener when a notification is posted as new,
 * updated or removed.
 */
package com.garmin.android.gncs;

import androidx.annotation.NonNull;

public interface GNCSNotificationListener {
    void onNotificationPosted(@NonNull GNCSNotificationInfo cacheNotification);

    void onNotificationRemoved(@NonNull GNCSNotificationInfo cacheNotification);

    void onNotificationUpdated(@NonNull GNCSNotificationInfo cacheNotification);
}
