/*
 * Factory whose create method returns a new GNCSNotificationManager when kind is 0, and the
 * manager from StatusBarNotificationListenerManager.InjectorConfiguration.createManager for any
 * other value.
 */
package com.garmin.android.gncs;

import factory.Factory;

public final class NotificationManagerFactory implements Factory {

    public NotificationManagerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new GNCSNotificationManager();
            default:
                return StatusBarNotificationListenerManager.InjectorConfiguration.createManager();
        }
    }

    public final int kind;
}
