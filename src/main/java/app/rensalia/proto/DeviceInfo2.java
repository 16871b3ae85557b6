package app.rensalia.proto;

import java.util.Set;

/**
 * Read-only device description; only getters are declared.
 */
public interface DeviceInfo2 {
    String getBtcMacAddress();

    Set getConfigurationFlags();

    String getConnectionId();

    String getDeviceName();

    int getProductNumber();

    int getSoftwareVersion();

    long getUnitId();

    boolean isDualBluetoothConnection();
}
