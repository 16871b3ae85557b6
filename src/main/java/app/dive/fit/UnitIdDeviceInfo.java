/*
 * Minimal DeviceInfo2 built from a unit id alone. Only getUnitId returns stored data. The other
 * getters return fixed values: a null MAC address, an empty flag set, an empty connection id and
 * name, zero product number and software version, and false for dual Bluetooth.
 */
package app.dive.fit;

import java.util.Set;

import app.collections.EmptyCollections;
import app.rensalia.proto.DeviceInfo2;

public final class UnitIdDeviceInfo implements DeviceInfo2 {
    public final long unitId;

    public UnitIdDeviceInfo(long unitId) {
        this.unitId = unitId;
    }

    @Override
    public final String getBtcMacAddress() {
        return null;
    }

    @Override
    public final Set getConfigurationFlags() {
        return EmptyCollections.INSTANCE;
    }

    @Override
    public final String getConnectionId() {
        return "";
    }

    @Override
    public final String getDeviceName() {
        return "";
    }

    @Override
    public final int getProductNumber() {
        return 0;
    }

    @Override
    public final int getSoftwareVersion() {
        return 0;
    }

    @Override
    public final long getUnitId() {
        return this.unitId;
    }

    @Override
    public final boolean isDualBluetoothConnection() {
        return false;
    }
}
