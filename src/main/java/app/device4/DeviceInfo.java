/*
 * Describes a paired device through identifiers, display names, part and serial numbers,
 * connection-type flags and a writable device id.
 */
package app.device4;

public interface DeviceInfo {
    String getApplicationKey();

    long getDeviceId();

    String getDisplayName();

    String getImageUrl();

    String getPartNumber();

    String getPartNumberPartial();

    String getProductDisplayName();

    String getProductSku();

    String getSerialNumber();

    boolean isBle();

    boolean isBluetoothClassic();

    boolean isWellnessDevice();

    void setDeviceId(long id);
}
