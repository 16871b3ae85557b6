/*
 * Callable, run on a GattConnection's executor, that reads one characteristic and returns its
 * value. It stores a BatteryCount and the characteristic in the connection's pending fields and
 * starts the read through performWithRetry. It then blocks until onCharacteristicRead completes or
 * fails that BatteryCount.
 */
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import animation.period.BatteryCount;

import com.garmin.device.ble.BleCommunicationException;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class CharacteristicReader implements Callable<byte[]> {
    public final GattConnection device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public CharacteristicReader(GattConnection gattConnection, UUID serviceUuid, UUID characteristicUuid) {
        this.device = gattConnection;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override // java.util.concurrent.Callable
    public final byte[] call() throws BleCommunicationException {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.device.gatt.get();
        if (bluetoothGatt == null) {
            this.device.logger.warn("Attempt to read characteristic with no BluetoothGatt.");
            // Integer.MIN_VALUE is the status this code uses for failures that carry no GATT
            // status, as cleanup also does.
            throw new BleCommunicationException("Read failed", Integer.MIN_VALUE);
        }
        BluetoothGattCharacteristic characteristic = this.device.findCharacteristic(bluetoothGatt, this.serviceUuid, this.characteristicUuid);
        if (characteristic == null) {
            throw new BleCommunicationException("Read failed: characteristic does not exist.");
        }
        BatteryCount pendingRead = new BatteryCount(this.device.logger, "Read");
        // Both fields are set under lock before the read starts, so the callback can match the
        // characteristic as soon as it arrives.
        synchronized (this.device.lock) {
            this.device.pendingRead = pendingRead;
            this.device.pendingCharacteristic = characteristic;
        }
        try {
            GattConnection.performWithRetry(this.device, new GattReadOrMtuAction(bluetoothGatt, 0), characteristic, "Read");
            // Returns whatever onCharacteristicRead passes to complete, which is a clone of the
            // characteristic's value.
            return (byte[]) pendingRead.await(30000L, false);
        } finally {
            // Clearing the fields in finally means a late callback for this read finds null and
            // returns without effect.
            synchronized (this.device.lock) {
                this.device.pendingRead = null;
                this.device.pendingCharacteristic = null;
            }
        }
    }
}
