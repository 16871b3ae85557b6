package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class.
 */
public abstract class BluetoothUtils
{
    public static final Logger LOG = LoggerFactory.getLogger("GDI#BluetoothUtils");

    /**
     * Falls back to the default adapter when context is null, the manager returns no adapter, or
     * the lookup throws. The default adapter can still be null on hardware without Bluetooth.
     */
    public static BluetoothAdapter getAdapterOrDefault(Context context) {
        try {
            BluetoothAdapter bluetoothAdapter = null;
            if (context != null) {
                bluetoothAdapter = ((BluetoothManager)context.getSystemService("bluetooth")).getAdapter();
            }
            // If we have an adapter then use it.
            // if not use the default to ensure we are always returning an adapter.
            return bluetoothAdapter != null
                    ? bluetoothAdapter
                    : BluetoothAdapter.getDefaultAdapter();
        }
        catch (Throwable t) {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * Gets the BluetoothAdapter for this context and returns its enabled state.
     *
     * @param context the current context
     * @return {@code true} if BluetoothAdapter is enabled.
     */
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter btAdapter = getAdapterOrDefault(context);
        // The null check is required because the fallback adapter may itself be null.
        return (btAdapter != null) && (btAdapter.isEnabled());
    }

    /**
     * Uses the default adapter, not a context's one. A null or empty MAC returns false, and the
     * comparison ignores case, so "aa:bb" matches "AA:BB".
     */
    public static boolean isDeviceBonded(
        final String deviceMac)
    {
        if (!TextUtils.isEmpty(deviceMac)) {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                final Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                // A null or empty bonded set means false.
                if (bondedDevices != null && !bondedDevices.isEmpty()) {
                    for (final BluetoothDevice bluetoothDevice : bondedDevices) {
                        if (bluetoothDevice != null && bluetoothDevice.getAddress().equalsIgnoreCase(deviceMac)) {
                            LOG.debug("isDeviceCurrentlyBonded: Yes!");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
