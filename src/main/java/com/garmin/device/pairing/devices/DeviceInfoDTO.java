package com.garmin.device.pairing.devices;

import app.rensalia.proto.DeviceInfo2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collections;
import java.util.Set;

/**
 * This simple class contains data related to a device.
 */
public final class DeviceInfoDTO implements Parcelable, DeviceInfo2 {

    /**
     * The marker is the first int in the parcel. 1 selects the profile layout, and any other value
     * is read as the field layout.
     */
    private static final int PARCELABLE_HAS_PROFILE = 1;
    private static final int PARCELABLE_HAS_FIELDS = 2;

    //======================================================================================================================
    // FIELDS NECESSARY FOR PARCELABLE PARADIGM

    //--------------------------------------------------
    // STATIC
    /**
     * Standard creator required to realize the Parcelable paradigm.
     */
    public static final Parcelable.Creator<DeviceInfoDTO> CREATOR = new Parcelable.Creator<DeviceInfoDTO>() {
        @Override
        public DeviceInfoDTO createFromParcel(Parcel in) {
            // The leading marker tells whether a profile or the single fields follow
            if (in.readInt() == PARCELABLE_HAS_PROFILE) {
                // The class loader is needed so the nested Parcelable can be instantiated.
                DeviceProfile profile = in.readParcelable(DeviceProfile.class.getClassLoader());
                return new DeviceInfoDTO(profile);
            }
            // These reads must follow the else branch of writeToParcel in the same order.
            long unitId = in.readLong();
            int productNumber = in.readInt();
            String macAddress = in.readString();
            String deviceName = in.readString();
            int softwareVersion = in.readInt();
            int connectionType = in.readInt();
            Configuration config = in.readParcelable(Configuration.class.getClassLoader());
            return new DeviceInfoDTO(unitId, productNumber, macAddress, deviceName, softwareVersion,
                    connectionType, config);
        }

        @Override
        public DeviceInfoDTO[] newArray(int size) {
            return new DeviceInfoDTO[size];
        }
    };

    /** Profile of the remote device, if any */
    @Nullable
    private final DeviceProfile mRemoteDeviceProfile;

    private final long unitId;                  // Unique ID of the device
    private final int productNumber;            // Product number of the device
    private final String macAddress;            // MAC Address of the device
    private final String deviceName;            // Name of the device
    private final int softwareVersion;          // Software version of the device

    private final int connectionType;

    @NonNull
    private final Configuration config;         // Configuration of the device

    /**
     * Constructor
     *
     * @param profile - Device profile
     */
    public DeviceInfoDTO(final @NonNull DeviceProfile profile) {
        mRemoteDeviceProfile = profile;
        // With a profile, most getters read from the profile, so these values are placeholders.
        // getBleMacAddress and getBtcMacAddress read the profile's type, not this connectionType 0.
        unitId = 0;
        productNumber = 0;
        macAddress = "";
        deviceName = "";
        softwareVersion = 0;
        connectionType = 0;
        // A default Configuration keeps getConfiguration() non-null when the profile has none.
        config = new Configuration();
    }

    /**
     * This constructor provides an alternative path for device info.
     * @param deviceProfile - The profile to draw info from.
     */
    public DeviceInfoDTO(final @NonNull DeviceInfo2 deviceProfile, final @Nullable Integer connectionType) {
        mRemoteDeviceProfile = null;
        unitId = deviceProfile.getUnitId();
        productNumber = deviceProfile.getProductNumber();
        // The connection ID serves as the MAC address.
        macAddress = deviceProfile.getConnectionId();
        deviceName = deviceProfile.getDeviceName();
        softwareVersion = deviceProfile.getSoftwareVersion();
        // A null type becomes 0. That matches neither 1, checked by getBleMacAddress, nor 2,
        // checked by getBtcMacAddress.
        if (connectionType != null) {
            this.connectionType = connectionType;
        } else {
            this.connectionType = 0;
        }

        // DeviceInfo2 declares the flags as Set<*>; they are the profile's Integer flags.
        config = new Configuration((Set<Integer>) (Set<?>) deviceProfile.getConfigurationFlags());
    }

    /**
     * Constructor
     *
     * @param unitId          - Unique ID of the device
     * @param productNumber   - Product number of the device
     * @param macAddress      - MAC Address of the device
     * @param deviceName      - Name of the device
     * @param softwareVersion - Software version of the device
     * @param config          - Configuration of the device
     */
    public DeviceInfoDTO(final long unitId,
                         final int productNumber,
                         final @NonNull String macAddress,
                         final @NonNull String deviceName,
                         final int softwareVersion,
                         final int connectionType,
                         final @NonNull Configuration config) {
        this.mRemoteDeviceProfile = null;
        this.unitId = unitId;
        this.productNumber = productNumber;
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.softwareVersion = softwareVersion;
        this.connectionType = connectionType;
        this.config = config;
    }

    //--------------------------------------------------
    // Parcelable interface implementation

    @Override
    public int describeContents() {
        return 0;
    }


    //--------------------------------------------------
    // Accessors
    @Nullable
    public String getBleMacAddress() {
        // This checks getConnectionType(). Any value other than 1 returns the dual-pairing
        // address. Without a profile that address is null.
        if (getConnectionType() == 1) {
            return getMacAddress();
        }
        return getDualPairingMacAddress();
    }

    public int getBluetoothLimitation() {
        // Without a profile the limitation is 0.
        if (mRemoteDeviceProfile != null) {
            return mRemoteDeviceProfile.getBluetoothLimitation();
        }
        return 0;
    }

    @Override
    @Nullable
    public String getBtcMacAddress() {
        // This mirrors getBleMacAddress with type 2. A field-backed instance of type 1 returns
        // null here.
        if (getConnectionType() == 2) {
            return getMacAddress();
        }
        return getDualPairingMacAddress();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public Configuration getConfiguration() {
        // The profile's configuration wins only when it is non-null. Otherwise the own config is
        // returned.
        return 	mRemoteDeviceProfile != null && mRemoteDeviceProfile.getConfiguration() != null
                ? mRemoteDeviceProfile.getConfiguration()
                : config;
    }

    /**
     * @return The configuration flags advertised by the remote device
     */
    @Override
    @NonNull
    public Set<Integer> getConfigurationFlags() {
        // The profile's flags are used when present. Otherwise the capability flags of the own
        // configuration are used.
        if (mRemoteDeviceProfile != null) {
            return mRemoteDeviceProfile.getConfigurationFlags();
        }
        return (config != null) ? config.getCapabilityFlagsAsSet() : Collections.<Integer>emptySet();
    }


    @NonNull
    @Override
    public String getConnectionId() {
        return getMacAddress();
    }

    public int getConnectionType() {
        // The profile's type takes precedence over the stored one.
        return mRemoteDeviceProfile != null
                ? mRemoteDeviceProfile.getConnectionType()
                : connectionType;
    }

    @NonNull
    public String getDeviceFullName() {
        return getDeviceName();
    }

    @Override
    @NonNull
    public String getDeviceName() {
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getDeviceName() : deviceName;
    }

    @Nullable
    public String getDualPairingMacAddress() {
        // Only a profile can supply a dual-pairing address.
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getDualPairingMacAddress() : null;
    }

    @NonNull
    public String getMacAddress() {
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getMacAddress() : macAddress;
    }

    @Override
    public int getProductNumber() {
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getProductNumber() : productNumber;
    }

    @Override
    public int getSoftwareVersion() {
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getSoftwareVersion() : softwareVersion;
    }

    @Override
    public long getUnitId() {
        return mRemoteDeviceProfile != null ? mRemoteDeviceProfile.getUnitId() : unitId;
    }

    /**
     * @return <code>true</code> this remote device is connected on 2 bluetooth connection at the same time
     */
    @Override
    public boolean isDualBluetoothConnection() {
        // False whenever there is no profile.
        return mRemoteDeviceProfile != null && mRemoteDeviceProfile.isDualBluetoothConnection();
    }

    /**
     * @return <code>true</code> this remote device supports multi-link
     */
    public boolean isMultiLinkSupported() {
        return mRemoteDeviceProfile != null && mRemoteDeviceProfile.isMultiLinkSupported();
    }

    @Override
    public String toString() {
            return "DeviceInfoDTO:" +
                    "\n  unitId:" + this.getUnitId() +
                    "\n  productNumber:" + this.getProductNumber() +
                    "\n  deviceName:" + this.getDeviceName() +
                    "\n  softwareVersion:" + this.getSoftwareVersion() +
                    "\n  configuration:" + this.getConfiguration()+
                    "\n  dualBluetoothConnection:" + this.isDualBluetoothConnection()+
                    "\n  multiLinkSupported:" + this.isMultiLinkSupported()+
                    "\n  macAddress:" + this.getMacAddress() +
                    "\n  connectionType:" + this.getConnectionType() +
                    "\n";

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A profile-backed instance writes only the marker and the profile. Its scalar fields are
        // not written, and the profile constructor restores them as placeholders.
        if (this.mRemoteDeviceProfile != null) {
            dest.writeInt(PARCELABLE_HAS_PROFILE);
            dest.writeParcelable(this.mRemoteDeviceProfile, flags);
        } else {
            dest.writeInt(PARCELABLE_HAS_FIELDS);
            dest.writeLong(unitId);
            dest.writeInt(productNumber);
            dest.writeString(macAddress);
            dest.writeString(deviceName);
            dest.writeInt(softwareVersion);
            dest.writeInt(connectionType);
            dest.writeParcelable(config, flags);
        }
    }
}
