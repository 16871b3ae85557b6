package task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import animation.period.BatteryCount;

import ble.connection.DescriptorWriteAction;
import ble.connection.GattConnection;

import com.garmin.device.ble.BleCommunicationException;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Turns notifications of one characteristic on or off, on the connection's executor: it tells the
 * local stack, then writes the characteristic's client configuration descriptor and waits for
 * onDescriptorWrite to complete the pending result.
 */
public final class SetNotificationTask implements Callable<Void> {
    /** The client characteristic configuration descriptor of the Bluetooth specification. */
    public static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final GattConnection device;
    public final boolean enable;
    public final UUID characteristicUuid;
    public final UUID serviceUuid;

    public SetNotificationTask(GattConnection device, boolean enable, UUID characteristicUuid, UUID serviceUuid) {
        this.device = device;
        this.enable = enable;
        this.characteristicUuid = characteristicUuid;
        this.serviceUuid = serviceUuid;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws BleCommunicationException {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.device.gatt.get();
        if (bluetoothGatt == null) {
            this.device.logger.warn("Attempt to set characteristic notification with no BluetoothGatt.");
            throw new BleCommunicationException("Set characteristic failed", Integer.MIN_VALUE);
        }
        BluetoothGattCharacteristic characteristic = this.device.findCharacteristic(bluetoothGatt, this.serviceUuid, this.characteristicUuid);
        if (characteristic == null) {
            throw new BleCommunicationException("Set characteristic failed: characteristic does not exist");
        }
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, this.enable)) {
            throw new BleCommunicationException("Set characteristic failed: gatt.setCharacteristicNotification() failed");
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIGURATION);
        if (descriptor == null) {
            // Without the descriptor there is nothing to write on the device.
            return null;
        }
        BatteryCount pendingNotify = new BatteryCount(this.device.logger, "Set characteristic");
        synchronized (this.device.lock) {
            this.device.pendingNotify = pendingNotify;
            this.device.pendingDescriptor = descriptor;
        }
        try {
            byte[] value = this.enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            GattConnection.performWithRetry(this.device, new DescriptorWriteAction(value, bluetoothGatt), descriptor, "Set characteristic");
            return (Void) pendingNotify.await(30000L, true);
        } finally {
            synchronized (this.device.lock) {
                this.device.pendingNotify = null;
                this.device.pendingDescriptor = null;
            }
        }
    }
}
