/*
 * Timer task that ends a notification enable or disable that is taking too long. It stops the
 * subscriber's timer and then reports the timeout with the device, service and characteristic it
 * was created for.
 */
package com.garmin.android.gfdi.framework;

import java.util.TimerTask;
import java.util.UUID;

class NotificationTimeoutTask extends TimerTask {
    final BaseServiceSubscriber subscriber;
    final String remoteDeviceMacAddress;
    final UUID serviceUuid;
    final UUID readCharacteristicUuid;
    final boolean enable;

    public NotificationTimeoutTask(BaseServiceSubscriber subscriber, String remoteDeviceMacAddress, UUID serviceUuid, UUID readCharacteristicUuid, boolean enable) {
        this.subscriber = subscriber;
        this.remoteDeviceMacAddress = remoteDeviceMacAddress;
        this.serviceUuid = serviceUuid;
        this.readCharacteristicUuid = readCharacteristicUuid;
        this.enable = enable;
    }

    @Override
    public void run() {
        subscriber.mLogger.warn("Time's up!!! BLE notification enabling took too long!");
        // Cancelling the Timer from inside one of its own tasks is allowed; this run finishes, and
        // no further tasks run on it, including a pending enabler task.
        subscriber.stopNotificationTimer();
        subscriber.onNotificationEnableTimeout(remoteDeviceMacAddress, serviceUuid, readCharacteristicUuid,enable);
    }
}
