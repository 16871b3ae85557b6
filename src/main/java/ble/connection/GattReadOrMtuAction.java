/*
 * GattAction that either starts a characteristic read or sends an MTU request, chosen by type.
 */
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import action.GattAction;

public final class GattReadOrMtuAction implements GattAction {
    public final int type;
    public final BluetoothGatt gatt;

    public GattReadOrMtuAction(BluetoothGatt gatt, int type) {
        this.type = type;
        this.gatt = gatt;
    }

    // Type 0 reads the given characteristic; any other type requests an MTU of 515.
    @Override // action.GattAction
    public final boolean apply(Object target) {
        switch (this.type) {
            case 0:
                return this.gatt.readCharacteristic((BluetoothGattCharacteristic) target);
            default:
                // The target is ignored here; Android reports the outcome through onMtuChanged, as
                // it reports reads through onCharacteristicRead.
                return this.gatt.requestMtu(515);
        }
    }
}
