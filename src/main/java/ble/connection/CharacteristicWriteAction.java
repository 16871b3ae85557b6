/*
 * GattAction that applies a write type and the writer's data to a characteristic, then starts the
 * write on BluetoothGatt.
 */
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import action.GattAction;

public final class CharacteristicWriteAction implements GattAction {
    public final CharacteristicWriter writer;
    public final int writeType;
    public final BluetoothGatt gatt;

    public CharacteristicWriteAction(CharacteristicWriter characteristicWriter, int writeType, BluetoothGatt gatt) {
        this.writer = characteristicWriter;
        this.writeType = writeType;
        this.gatt = gatt;
    }

    @Override // action.GattAction
    public final boolean apply(Object target) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) target;
        bluetoothGattCharacteristic.setWriteType(this.writeType);
        boolean value = bluetoothGattCharacteristic.setValue(this.writer.data);
        // If setValue rejects the data, the write is not started and false goes back to
        // performWithRetry, which counts it as a failed attempt and retries.
        if (value) {
            return this.gatt.writeCharacteristic(bluetoothGattCharacteristic);
        }
        return value;
    }
}
