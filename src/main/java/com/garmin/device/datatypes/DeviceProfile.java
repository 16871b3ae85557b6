/*
 * Holds a remote device's identity, addresses, link flags and configuration flags, and can be
 * passed through an Android Parcel. Instances come from the full constructor, from a Parcel, or as
 * a copy of another profile with its configuration swapped. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The BLE and classic addresses are
 * chosen from the main and dual-pairing addresses by connection type.
 */
package com.garmin.device.datatypes;

import app.rensalia.proto.DeviceInfo2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holder of the remote device's profile
 */
@SuppressWarnings("unused")
public class DeviceProfile implements Parcelable, DeviceInfo2 {

    /**
     * Lets Android rebuild profiles from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceProfile> CREATOR = new Parcelable.Creator<DeviceProfile>() {

        @Override
        public DeviceProfile createFromParcel(Parcel parcel) {
            return new DeviceProfile(parcel);
        }

        @Override
        public DeviceProfile[] newArray(int size) {
            return new DeviceProfile[size];
        }
    };

    private final long unitId;
    private final int productNumber;

    @NonNull
    private final String deviceName;
    private final int softwareVersion;

    @NonNull
    private final String macAddress;
    private final int connectionType;
    private final String dualPairingMacAddress;

    /**
     * Private copy taken at construction; callers only see it through a read-only view.
     */
    private final Set<Integer> configuration;
    private final boolean supportsMultiLink;
    private int bluetoothLimitation;

    /**
     * Copies every field of another profile; a null override keeps that profile's configuration
     * flags, otherwise the given set replaces them.
     */
    public DeviceProfile(@NonNull DeviceProfile immutableProfile, @Nullable Set<Integer> configurationOverride) {
        this(
                immutableProfile.getUnitId(),
                immutableProfile.getProductNumber(),
                immutableProfile.getDeviceName(),
                immutableProfile.getSoftwareVersion(),
                immutableProfile.getMacAddress(),
                immutableProfile.getConnectionType(),
                configurationOverride == null ? immutableProfile.getConfigurationFlags() : configurationOverride,
                immutableProfile.getDualPairingMacAddress(),
                immutableProfile.isMultiLinkSupported(),
                immutableProfile.getBluetoothLimitation());
    }

    /**
     * Construct a new remote device profile.
     *
     * @param unitId          The unit ID.
     * @param productNumber   The product number.
     * @param deviceName      The device friendly name.
     * @param softwareVersion The device software version.
     * @param macAddress      The remote device MAC address.
     * @param configuration   The current configuration flags.
     */
    public DeviceProfile(long unitId, int productNumber, @NonNull String deviceName, int softwareVersion,
                         @NonNull String macAddress, int connectionType, @NonNull Set<Integer> configuration,
                         @Nullable String dualPairingMacAddress, boolean supportsMultiLink, int bluetoothLimitation) {

        // Checked at run time because the annotation alone does not stop a null address.
        if (macAddress == null) {
            throw new IllegalArgumentException("macAddress is null");
        }

        this.unitId = unitId;
        this.productNumber = productNumber;
        this.deviceName = deviceName;
        this.softwareVersion = softwareVersion;
        this.macAddress = macAddress;
        this.connectionType = connectionType;
        // Copied, so later changes to the caller's set don't reach this profile; a null set throws
        // NullPointerException here.
        this.configuration = new HashSet<>(configuration);
        this.dualPairingMacAddress = dualPairingMacAddress;
        this.supportsMultiLink = supportsMultiLink;
        this.bluetoothLimitation = bluetoothLimitation;
    }

    /**
     * Construct a remote device profile from Parcel.
     *
     * @param parcel The Parcel.
     */
    public DeviceProfile(Parcel parcel) {
        // Reads must follow writeToParcel's order field for field; one mismatch shifts every later
        // read.
        unitId = parcel.readLong();
        productNumber = parcel.readInt();
        deviceName = parcel.readString();
        softwareVersion = parcel.readInt();
        macAddress = parcel.readString();
        connectionType = parcel.readInt();
        dualPairingMacAddress = parcel.readString();
        supportsMultiLink = parcel.readByte() != 0;

        // The count written before the array by writeToParcel sizes the buffer that readIntArray
        // fills.
        int length = parcel.readInt();
        int[] tmpArray = new int[length];
        parcel.readIntArray(tmpArray);
        Set<Integer> configurationSet = new HashSet<>();
        for (int configData : tmpArray) {
            configurationSet.add(configData);
        }
        configuration = configurationSet;

        bluetoothLimitation = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getBleMacAddress() {
        // Connection type 1 returns the main address; any other type gives the dual-pairing
        // address, which may be null.
        return getConnectionType() == 1 ? macAddress : dualPairingMacAddress;
    }

    public int getBluetoothLimitation() {
        return bluetoothLimitation;
    }

    @Override
    public @Nullable
    String getBtcMacAddress() {
        // Mirror of getBleMacAddress: a type-2 profile returns its main address here and its
        // dual-pairing address from getBleMacAddress.
        return getConnectionType() == 2 ? macAddress : dualPairingMacAddress;
    }

    @Deprecated
    @NonNull
    public Configuration getConfiguration() {
        // Builds a new Configuration from the flags on every call.
        return new Configuration(configuration);
    }

    @Override
    @NonNull
    public Set<Integer> getConfigurationFlags() {
        // Read-only view; attempts to modify it throw UnsupportedOperationException.
        return Collections.unmodifiableSet(configuration);
    }

    @NonNull
    @Override
    public String getConnectionId() {
        // The main address doubles as the connection id.
        return getMacAddress();
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getDeviceFullName() {
        return getDeviceName();
    }

    @NonNull
    @Override
    public String getDeviceName() {
        return deviceName;
    }

    public String getDualPairingMacAddress() {
        return dualPairingMacAddress;
    }

    @NonNull
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public int getProductNumber() {
        return productNumber;
    }

    @Override
    public int getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public long getUnitId() {
        return unitId;
    }

    @Override
    public boolean isDualBluetoothConnection() {
        // True whenever a dual-pairing address is set, whatever the connection type.
        return dualPairingMacAddress != null;
    }

    public boolean isMultiLinkSupported() {
        return supportsMultiLink;
    }

    /**
     * Leaves out the addresses, connection type and configuration flags.
     */
    @NonNull
    @Override
    public String toString() {
        //noinspection StringBufferReplaceableByString
        final StringBuilder sb = new StringBuilder();
        sb.append("RemoteDeviceProfile:\n");
        sb.append("  unitId:").append(getUnitId()).append("\n");
        sb.append("  productNumber:").append(getProductNumber()).append("\n");
        sb.append("  deviceName:").append(getDeviceName()).append("\n");
        sb.append("  softwareVersion:").append(getSoftwareVersion()).append("\n");
        sb.append("  dualBluetoothConnection:").append(isDualBluetoothConnection()).append("\n");
        return sb.toString();
    }

    /**
     * The flags argument is unused. HashSet iteration order is arbitrary, which is harmless
     * because the reader rebuilds a set.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getUnitId());
        parcel.writeInt(getProductNumber());
        parcel.writeString(getDeviceName());
        parcel.writeInt(getSoftwareVersion());
        parcel.writeString(getMacAddress());
        parcel.writeInt(getConnectionType());
        parcel.writeString(getDualPairingMacAddress());
        parcel.writeByte((byte) (supportsMultiLink ? 1 : 0));
        int size = configuration.size();
        int[] tmpConfig = new int[size];
        int count = 0;
        for (Integer configData : configuration) {
            tmpConfig[count] = configData;
            count++;
        }

        // Size goes first so the Parcel constructor can size its array before reading it.
        parcel.writeInt(size);
        parcel.writeIntArray(tmpConfig);
        parcel.writeInt(getBluetoothLimitation());
    }
}
