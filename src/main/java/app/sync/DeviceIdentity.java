/*
 * Abstract holder for a device's unit id and full name. The id starts at -1, equal to
 * INVALID_VALUE, and the name starts at null until a setter assigns it.
 */
package app.sync;

public abstract class DeviceIdentity {
    public static final int INVALID_VALUE = -1;
    private long unitId = -1L;
    private String deviceFullName = null;

    public DeviceIdentity() {
    }

    public String getDeviceFullName() {
        return this.deviceFullName;
    }

    public long getUnitId() {
        return this.unitId;
    }

    public void setDeviceFullName(String deviceFullName) {
        this.deviceFullName = deviceFullName;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
