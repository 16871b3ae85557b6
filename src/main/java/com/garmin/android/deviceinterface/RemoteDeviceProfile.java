package com.garmin.android.deviceinterface;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.device.datatypes.DeviceProfile;

/**
 * A parcelable {@link com.garmin.device.datatypes.DeviceProfile} describing a remote device.
 */
public final class RemoteDeviceProfile extends DeviceProfile implements Parcelable {
    /**
     * Initialize a {@code RemoteDeviceProfile} using the supplied parameters.
     * @param otherProfile            a device profile to copy
     * @param configuration           the configuration to use or {@code null} to use default configuration.
     */
    public RemoteDeviceProfile(@NonNull RemoteDeviceProfile otherProfile, @Nullable Configuration configuration) {
        // Copies every field of otherProfile through DeviceProfile, and passes configuration's
        // capability flags on; null keeps otherProfile's flags.
        super(otherProfile, configuration == null ? null : configuration.getCapabilityFlagsAsSet());
    }

    /**
     * Initialize a {@code RemoteDeviceProfile} using the supplied parameters.
     * @param localProfileId                        the device profile ID of the profile using this remote
     * @param remoteDeviceProfileId                 the device profile ID of the remote device
     * @param remoteDeviceName                      the name of the remote device
     * @param remoteDevicePartNumber                the part number of the remote device
     * @param remoteDeviceSoftwareVersionString     the firmware version string of the remote device
     * @param jaldaRenVersion                      the Connect IQ version of the device
     * @param configuration                         the initial configuration to use.
     * @param iconName                              The name of the icon to use for this device
     * @param isConfigurationComplete               a flag indicating whether configuration is complete
     */
    public RemoteDeviceProfile(long localProfileId, int remoteDeviceProfileId, @NonNull String remoteDeviceName,
                               int remoteDevicePartNumber, @NonNull String remoteDeviceSoftwareVersionString,
                               int jaldaRenVersion, @Nullable Configuration configuration, @Nullable String iconName,
                               boolean isConfigurationComplete, int minimumBluetoothLeConnectionParams) {
        // Arguments go to DeviceProfile in the order they are received; configuration as its
        // capability flags, null as no flags.
        // minimumBluetoothLeConnectionParams comes last and is passed on untouched.
        super(localProfileId, remoteDeviceProfileId, remoteDeviceName, remoteDevicePartNumber,
                remoteDeviceSoftwareVersionString, jaldaRenVersion,
                configuration == null ? java.util.Collections.<Integer>emptySet() : configuration.getCapabilityFlagsAsSet(), iconName, isConfigurationComplete, minimumBluetoothLeConnectionParams);
    }
    
    /*******************
     * Parcel Support
     ******************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel, so the layout is entirely DeviceProfile's, and
        // RemoteDeviceProfile(Parcel) reads it back through the same superclass.
        super.writeToParcel(dest, flags);
    }
    public RemoteDeviceProfile(Parcel in) {
        super(in);
    }
    /**
     * Android unparcels a Parcelable only through a public static field named CREATOR. This one
     * rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<RemoteDeviceProfile> CREATOR = new Parcelable.Creator<RemoteDeviceProfile>() {
        @Override
        public RemoteDeviceProfile createFromParcel(Parcel in) {
            return new RemoteDeviceProfile(in);
        }

        @Override
        public RemoteDeviceProfile[] newArray(int size) {
            return new RemoteDeviceProfile[size];
        }
    };
}
