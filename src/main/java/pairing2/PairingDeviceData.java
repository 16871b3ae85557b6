/*
 * Supplies PairingServerDelegate with a device known only by its unit id. getMacAddress and
 * getDeviceInfo return null. Product number and XML bytes come from the interface's DefaultImpls,
 * called with this object. The unit id is set once in the constructor.
 */
package pairing2;

import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingServerDelegate;

public final class PairingDeviceData implements PairingServerDelegate.DeviceData {
    public final long unitId;
    public final String macAddress;

    public PairingDeviceData(long l) {
        this.unitId = l;
        // No constructor takes a MAC address, so this field stays null for every instance.
        this.macAddress = null;
    }

    @Override
    public final DeviceInfoDTO getDeviceInfo() {
        return null;
    }

    @Override
    public final String getDeviceProductNbr() {
        return PairingServerDelegate.DeviceData.DefaultImpls.getDeviceProductNbr(this);
    }

    @Override
    public final long getDeviceUnitID() {
        return this.unitId;
    }

    @Override
    public final byte[] getGarminDeviceXMLBytes() {
        return PairingServerDelegate.DeviceData.DefaultImpls.getGarminDeviceXMLBytes(this);
    }

    @Override
    public final String getMacAddress() {
        return this.macAddress;
    }
}
