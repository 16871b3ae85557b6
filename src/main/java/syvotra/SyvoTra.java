/*
 * Contract for probing a Bluetooth device with a callback, and for cancelling a probe named by a
 * string.
 */
package syvotra;

import android.bluetooth.BluetoothDevice;

public interface SyvoTra {
    void cancelProbe(String str);

    void probeDevice(BluetoothDevice bluetoothDevice, ProbeCallback probeCallback);
}
