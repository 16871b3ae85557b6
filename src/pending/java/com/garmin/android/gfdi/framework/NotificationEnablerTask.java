/*
 * Timer task for one attempt at enabling or disabling notifications on a read characteristic. It
 * counts attempts in the subscriber's shared counter and cancels itself once the limit of three is
 * reached.
 */
package com.garmin.android.gfdi.framework;

import java.util.TimerTask;
import java.util.UUID;

class NotificationEnablerTask extends TimerTask {
    final BaseServiceSubscriber subscriber;
    final UUID serviceUuid;
    final UUID readCharacteristicUuid;
    final boolean enable;

    public NotificationEnablerTask(BaseServiceSubscriber subscriber, UUID serviceUuid, UUID readCharacteristicUuid, boolean enable) {
        this.subscriber = subscriber;
        this.serviceUuid = serviceUuid;
        this.readCharacteristicUuid = readCharacteristicUuid;
        this.enable = enable;
    }

    @Override
    public void run() {
        // The limit is the same as MAX_NUMBER_OF_NOTIFICATIONS in the subscriber; the counter
        // starts at -1 there, and because it is shared, all tasks for that subscriber draw on it.
        if (subscriber.mNotificationCount < 3) {
            subscriber.mNotificationCount++;
            subscriber.mLogger.debug("enableReadCharacteristicNotificaiton.run: Go ahead Mr. Remote Device, you can talk now... attempt#" + subscriber.mNotificationCount);
            // The BLE connection is never assigned, so enabling the notification fails here
            throw new NullPointerException();
        } else {
            subscriber.mLogger.warn("enableReadCharacteristicNotificaiton.run: Read characteristic " + readCharacteristicUuid + " does not seem to be willing to talk.");
            // Stops only this task's repeats; the subscriber's Timer and any timeout task stay
            // scheduled.
            cancel();
        }
    }
}
