package tasks;

import android.bluetooth.BluetoothGatt;

import animation.period.BatteryCount;

import ble.connection.GattConnection;
import ble.connection.GattReadOrMtuAction;

import com.garmin.device.ble.BleCommunicationException;

import java.util.concurrent.Callable;

/**
 * Runs on the connection's executor; kind 1 requests the larger MTU and waits until
 * onMtuChanged completes the pending request.
 */
public final class SubmitTask implements Callable<Void> {
    public final GattConnection device;
    public final int kind;

    public SubmitTask(GattConnection device, int kind) {
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final Void call() throws BleCommunicationException {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.device.gatt.get();
        if (bluetoothGatt == null) {
            this.device.logger.warn("Attempt to request MTU with no BluetoothGatt.");
            throw new BleCommunicationException("Request MTU failed", Integer.MIN_VALUE);
        }
        BatteryCount pendingMtu = new BatteryCount(this.device.logger, "RequestMtu");
        synchronized (this.device.lock) {
            this.device.pendingMtuRequest = pendingMtu;
        }
        try {
            GattConnection.performWithRetry(this.device, new GattReadOrMtuAction(bluetoothGatt, this.kind), null, "RequestMtu");
            pendingMtu.await(30000L, true);
            return null;
        } finally {
            synchronized (this.device.lock) {
                this.device.pendingMtuRequest = null;
            }
        }
    }
}
