package com.garmin.device.pairing.devices;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * A BleScannedDevice represents a remote device, discovered after a search on Bluetooth.
 */
public class BleScannedDevice implements Parcelable {

    /**
     * Defines when this device includes external authentication support.
     */
    private static final int OPTION_BIT_MASK_GFDI_AUTHENTICATION = 0x0010;

    /** Device supports dual pairing **/
    private static final int OPTION_BIT_MASK_DUAL_PAIRING_DEVICE = 0x0100;

    //==============
    // Data used for advice
    public final String macAddress;
    public final String friendlyName;
    public final String productNumber;
    public String passkey;

    public final int serviceDataOptions;

    /**
     * Both IDs stay -1 unless the parcel or the seven-argument constructor supplies them.
     */
    public long remoteDeviceAntId = -1;
    public long unitId = -1;

    /**
     * Constructor
     *
     * @param macAddress         - the MAC address of the device is used to connect to
     * @param frienddlyName      - The name that can be displayed for this device
     * @param productNumber      - product number
     * @param serviceDataOptions - options obtained from the service data in the BLE advice
     */
    public BleScannedDevice(final @NonNull String macAddress, final @Nullable String frienddlyName,
                            int productNumber, final int serviceDataOptions) {
        // The MAC address is required here, because equals() compares it without a null check.
        this.macAddress = macAddress;
        this.friendlyName = frienddlyName;
        // The product number is kept as decimal text, e.g. 2697 becomes "2697".
        this.productNumber = String.valueOf(productNumber);
        this.serviceDataOptions = serviceDataOptions;
    }

    @Override
    public boolean equals(final Object o) {
        // Equality depends only on the MAC address. Name, passkey and options are ignored.
        return o instanceof BleScannedDevice && equals((BleScannedDevice) o);
    }

    @Override
    public int hashCode() {
        // Consistent with equals(): based only on the MAC address, ignoring case.
        return macAddress == null ? 0 : macAddress.toUpperCase(Locale.ROOT).hashCode();
    }

    /**
     * Return true if the object has the same MAC address.
     *
     * @param device - the scanned device to be compared
     * @return true if the object has the same MAC address.
     */
    public boolean equals(final @NonNull BleScannedDevice device) {
        // The comparison ignores case, so "AA:BB" equals "aa:bb". This throws if this device's
        // macAddress is null.
        return macAddress.equalsIgnoreCase(device.macAddress);
    }

    //--------------------------------------------------
    // STATIC
    /**
     * Standard creator required to realize the Parcelable paradigm.
     */
    public static final Parcelable.Creator<BleScannedDevice> CREATOR = new Parcelable.Creator<BleScannedDevice>() {
        @Override
        public BleScannedDevice createFromParcel(Parcel in) {
            return new BleScannedDevice(in);
        }

        @Override
        public BleScannedDevice[] newArray(int size) {
            return new BleScannedDevice[size];
        }
    };

    //--------------------------------------------------
    // PUBLIC methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor. The passkey comes third, before
        // productNumber, which is not the field order.
        dest.writeString(macAddress);
        dest.writeString(friendlyName);
        dest.writeString(passkey);
        dest.writeString(productNumber);
        dest.writeInt(serviceDataOptions);
        dest.writeLong(remoteDeviceAntId);
        dest.writeLong(unitId);
    }

    //======================================================================================================================
    // CONSTRUCTORS
    /**
     * Constructor from a parcel, reading the fields in the order written by writeToParcel.
     *
     * @param in - the parcel to read from
     */
    public BleScannedDevice(Parcel in) {
        // Reads follow writeToParcel exactly. Swapping any two reads shifts every value after
        // them.
        macAddress = in.readString();
        friendlyName = in.readString();
        passkey = in.readString();
        productNumber = in.readString();
        serviceDataOptions = in.readInt();
        remoteDeviceAntId = in.readLong();
        unitId = in.readLong();
    }

    //==========================
    //==========================
    // IMPLEMENTATION
    /**
     * Indicates whether credentials are needed for this device.
     *
     * @return whether credentials are needed for this device.
     */
    public boolean areFurtherCredentialsNeeded() {
        // A null or empty passkey means credentials are still needed. The int constructor never
        // sets passkey, so such devices start out needing credentials.
        return TextUtils.isEmpty(this.passkey);
    }

    public boolean isDualPairingDevice() {
        // Only bit 0x0100 is tested. Options 0x0110 report both dual pairing and authentication.
        return (this.serviceDataOptions & OPTION_BIT_MASK_DUAL_PAIRING_DEVICE) == OPTION_BIT_MASK_DUAL_PAIRING_DEVICE;
    }

    public boolean isGDIAuthenticationEnabled() {
        return (this.serviceDataOptions & OPTION_BIT_MASK_GFDI_AUTHENTICATION) == OPTION_BIT_MASK_GFDI_AUTHENTICATION;
    }

    // We'd rather display information than crash here
    @Override
    public String toString() {
        // Any exception while building the text yields an empty string.
        try {
            return "BLEDevice.toString():" +
                    "\n  friendlyName:" + ((this.friendlyName == null) ? "null" : this.friendlyName) +
                    "\n  macAddress:" + ((this.macAddress == null) ? "null" : this.macAddress) +
                    "\n  unitId:" + this.unitId +
                    "\n  passkey:" + ((this.passkey == null) ? "null" : this.passkey) +
                    "\n  productNumber:" + ((this.productNumber == null) ? "null" : this.productNumber) +
                    "\n  areFurtherCredentialsNeeded:" + this.areFurtherCredentialsNeeded() +
                    "\n  isGDIAuthenticationEnabled:" + this.isGDIAuthenticationEnabled() +
                    "\n  serviceDataOptions:" + this.serviceDataOptions +
                    "\n";

        } catch (Exception e) {
            return "";
        }
    }

    public BleScannedDevice(final @NonNull String macAddress,
                            final @Nullable String friendlyName,
                            final @Nullable String passKey,
                            final int serviceDataOptions,
                            final @NonNull String productNumber,
                            long remoteDeviceAntId,
                            long unitId) {
        this.macAddress = macAddress;
        // A null or empty name falls back to the MAC address. The int constructor keeps a null
        // name as is.
        this.friendlyName = !TextUtils.isEmpty(friendlyName) ? friendlyName : macAddress;
        this.passkey = passKey;
        this.serviceDataOptions = serviceDataOptions;
        this.productNumber = productNumber;
        this.remoteDeviceAntId = remoteDeviceAntId;
        this.unitId = unitId;
    }
}
