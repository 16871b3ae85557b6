/*
 * Wraps a NotificationListener so that it only receives notifications whose service and
 * characteristic UUIDs equal the pair it was built with.
 */
package ble.connection;

import java.util.UUID;

public final class FilteredCharacteristicListener implements NotificationListener {
    public final NotificationListener listener;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public FilteredCharacteristicListener(UUID serviceUuid, UUID characteristicUuid, NotificationListener notificationListener) {
        this.listener = notificationListener;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override // ble.connection.NotificationListener
    public final void onNotification(GattClient gattClient, UUID service, UUID characteristic, byte[] value) {
        // A null service or characteristic never matches, because equals on the stored UUIDs
        // returns false for null.
        if (this.serviceUuid.equals(service) && this.characteristicUuid.equals(characteristic)) {
            this.listener.onNotification(gattClient, service, characteristic, value);
        }
    }
}
