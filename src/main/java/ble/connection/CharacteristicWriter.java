/*
 * Callable, run on a GattConnection's executor, that writes bytes to one characteristic and waits
 * for the result. It resolves the characteristic, picks the write type and stores a BatteryCount
 * in pendingWrite. It then starts the write through performWithRetry with a
 * CharacteristicWriteAction and blocks until onCharacteristicWrite completes or fails it.
 */
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import animation.period.BatteryCount;

import com.garmin.device.ble.BleCommunicationException;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class CharacteristicWriter implements Callable<Void> {
    public final GattConnection device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final int writeType;
    public final byte[] data;

    public CharacteristicWriter(GattConnection gattConnection, UUID serviceUuid, UUID characteristicUuid, int writeType, byte[] data) {
        this.device = gattConnection;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.writeType = writeType;
        this.data = data;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws BleCommunicationException {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.device.gatt.get();
        if (bluetoothGatt == null) {
            this.device.logger.warn("Attempt to write characteristic with no BluetoothGatt.");
            throw new BleCommunicationException("Write failed", Integer.MIN_VALUE);
        }
        // The characteristic found here decides the write type below. In Android terms, 1 is
        // no-response writing and property bit 4 allows it, so a request for 1 on properties 0x08
        // falls back to 2, as does any request other than 1.
        BluetoothGattCharacteristic characteristic = this.device.findCharacteristic(bluetoothGatt, this.serviceUuid, this.characteristicUuid);
        if (characteristic == null) {
            throw new BleCommunicationException("Write failed: characteristic does not exist");
        }
        // Write type 1 is used only if the characteristic supports it; otherwise the default type 2.
        int effectiveWriteType = this.writeType == 1 && (characteristic.getProperties() & 4) != 0 ? this.writeType : 2;
        BatteryCount pendingWrite = new BatteryCount(this.device.logger, "Write");
        synchronized (this.device.lock) {
            this.device.pendingWrite = pendingWrite;
            this.device.pendingCharacteristic = characteristic;
        }
        try {
            GattConnection.performWithRetry(this.device, new CharacteristicWriteAction(this, effectiveWriteType, bluetoothGatt), characteristic, "Write");
            Void result = (Void) pendingWrite.await(30000, true);
            // failureCount is reset to zero only after a write that completed; an exception from
            // await skips this reset.
            this.device.failureCount.set(0);
            return result;
        } finally {
            // Clearing both fields keeps a late onCharacteristicWrite from completing a wait that
            // has already finished.
            synchronized (this.device.lock) {
                this.device.pendingWrite = null;
                this.device.pendingCharacteristic = null;
            }
        }
    }
}
