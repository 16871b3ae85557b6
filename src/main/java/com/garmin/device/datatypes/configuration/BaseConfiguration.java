/*
 * Holds a device's capability flag bytes together with whether the device supports a configuration
 * message. supportsCapability hands those bytes to a BitCapability, which decides whether its own
 * bit is set. The object is written to a Parcel by writeToParcel and rebuilt by CREATOR through
 * the Parcel constructor, and these two must keep the same field order.
 */
package com.garmin.device.datatypes.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class BaseConfiguration implements Parcelable {
    public final boolean mSupportsConfigurationMessage;
    @NonNull
    public final byte[] mCapabilityFlags;

    public static final Creator<BaseConfiguration> CREATOR = new Creator<BaseConfiguration>() {
        public BaseConfiguration createFromParcel(Parcel source) {
            return new BaseConfiguration(source);
        }

        public BaseConfiguration[] newArray(int size) {
            return new BaseConfiguration[size];
        }
    };

    public BaseConfiguration() {
        this(new byte[0], false);
    }

    public BaseConfiguration(@NonNull byte[] capabilityFlags, boolean supportsConfigurationMessage) {
        this.mCapabilityFlags = capabilityFlags;
        this.mSupportsConfigurationMessage = supportsConfigurationMessage;
    }

    /**
     * Creates a configuration object for a device that supports a configuration message.
     * @param capabilityFlags capability flags, copied; null is treated as an empty array
     */
    public BaseConfiguration(@Nullable byte[] capabilityFlags) {
        this.mCapabilityFlags = (capabilityFlags != null) ? Arrays.copyOf(capabilityFlags, capabilityFlags.length) : new byte[0];
        this.mSupportsConfigurationMessage = true;
    }

    @NonNull
    public byte[] getCapabilityFlags() {
        // Returns a copy, so callers cannot change the stored flags through the result.
        return Arrays.copyOf(this.mCapabilityFlags, this.mCapabilityFlags.length);
    }

    public boolean getSupportsConfigurationMessage() {
        return this.mSupportsConfigurationMessage;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.mCapabilityFlags);
        dest.writeInt(this.mSupportsConfigurationMessage ? 1 : 0);
    }

    public BaseConfiguration(Parcel in) {
        // Reads fields in writeToParcel's order: flag bytes first, then the boolean stored as an
        // int, where any nonzero value means true.
        this.mCapabilityFlags = in.createByteArray();
        this.mSupportsConfigurationMessage = in.readInt() != 0;
    }

    public boolean supportsCapability(BitCapability bitCapability) {
        // A null capability gives false instead of throwing.
        return bitCapability != null && bitCapability.hasBitSet(this.mCapabilityFlags);
    }
}
