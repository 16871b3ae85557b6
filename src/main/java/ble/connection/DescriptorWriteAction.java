/*
 * GattAction that sets a descriptor's value and starts writing it through BluetoothGatt.
 */
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import action.GattAction;

public final class DescriptorWriteAction implements GattAction {
    public final byte[] value;
    public final BluetoothGatt gatt;

    public DescriptorWriteAction(byte[] value, BluetoothGatt gatt) {
        this.value = value;
        this.gatt = gatt;
    }

    @Override // action.GattAction
    public final boolean apply(Object target) {
        BluetoothGattDescriptor bluetoothGattDescriptor = (BluetoothGattDescriptor) target;
        bluetoothGattDescriptor.setValue(this.value);
        // The boolean tells performWithRetry whether the write started; the outcome arrives later
        // in onDescriptorWrite, which resolves pendingNotify.
        return this.gatt.writeDescriptor(bluetoothGattDescriptor);
    }
}
