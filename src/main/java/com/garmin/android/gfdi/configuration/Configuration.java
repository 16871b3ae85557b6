/*
 * Immutable set of capability numbers, stored as packed bits and passable through a Parcel. The
 * Set constructor packs the numbers into the smallest byte array that holds the highest one, and
 * getCapabilityFlagsAsSet unpacks them again. merge unions two instances by unpacking both and
 * packing the union. The byte[] constructor and getCapabilityFlags copy the array, so callers
 * cannot change the stored bits.
 */
package com.garmin.android.gfdi.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Capability flags kept as a bit set: bit n (byte n / 8, bit n % 8) stands for capability n.
 */
@Deprecated
public class Configuration implements Parcelable {
    private static final String TAG = "Configuration";

    /**
     * Never null; when the instance is built from raw bytes, the array may be longer than its
     * highest set bit needs, because trailing zero bytes are kept.
     */
    @NonNull
    private final byte[] mCapabilityFlags;

    public Configuration()
    {
        // An empty set still gives one zero byte: maxCapability is 0, 1 / 8 is 0, and the
        // remainder 1 adds a byte.
        this(Collections.emptySet());
    }

    public Configuration(@NonNull Set<Integer> capabilities) {
        this(Configuration.getAllCapabilitiesBytes(capabilities));
    }

    /**
     * Return an array of byte representing the given capabilities, one bit per capability
     */
    private static byte[] getAllCapabilitiesBytes(@NonNull Set<Integer> capabilities)
    {
        // Capabilities must be non-negative; a negative one produces a negative array index below
        // and throws.
        int maxCapability = 0;
        for (int capability : capabilities)
        {
            if (capability > maxCapability)
            {
                maxCapability = capability;
            }
        }
        // Full bytes needed for bits 0..maxCapability
        int numBytes = (maxCapability + 1) / Byte.SIZE;
        // Account for any remaining bits
        if ( (maxCapability + 1) % Byte.SIZE != 0 ) {
            numBytes++;
        }
        byte[] byteArray = new byte[numBytes];
        for (int capability : capabilities) {
            // Capability 9 sets bit 1 of byte 1, that is byteArray[1] |= 0x02.
            byteArray[capability / Byte.SIZE] |= 1 << (capability % Byte.SIZE);
        }
        return byteArray;
    }

    @NonNull
    public static Configuration merge(@NonNull Configuration a,
                                      @NonNull Configuration b)
    {
        // Repacking sizes the result to the highest capability in the union, so trailing zero
        // bytes from either input are dropped.
        Set<Integer> c = new HashSet<>();
        c.addAll(a.getCapabilityFlagsAsSet());
        c.addAll(b.getCapabilityFlagsAsSet());
        return new Configuration(c);
    }

    public Configuration(@Nullable byte[] capabilityFlags) {
        if (capabilityFlags == null) capabilityFlags = new byte[0];
        // A null array becomes an empty one, so this instance reports no capabilities.
        this.mCapabilityFlags = Arrays.copyOf(capabilityFlags, capabilityFlags.length);
    }

    public Configuration(Parcel in) {
        mCapabilityFlags = in.createByteArray();
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public byte[] getCapabilityFlags() {
        // Returns a copy, so the caller can modify it without affecting this instance.
        return Arrays.copyOf(mCapabilityFlags, mCapabilityFlags.length);
    }

    public Set<Integer> getCapabilityFlagsAsSet()
    {
        Set<Integer> capabilityFlagsAsSet = new HashSet<>();
        for (int byteIndex = 0; byteIndex < mCapabilityFlags.length; byteIndex++)
        {
            for (int bitIndex = 0; bitIndex < Byte.SIZE; bitIndex++)
            {
                // The byte is sign-extended by the shift, but masking with 1 keeps only the tested
                // bit, so bit 7 of a negative byte is still read correctly.
                if (((mCapabilityFlags[byteIndex] >> bitIndex) & 1) == 1)
                {
                    capabilityFlagsAsSet.add( byteIndex * Byte.SIZE + bitIndex );
                }
            }
        }
        return capabilityFlagsAsSet;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Numbers are listed in ascending order, each followed by a comma; bits 1 and 9 give
        // "Configuration[1,9,]".
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < mCapabilityFlags.length; i++)
        {
            for (int b = 0; b < Byte.SIZE; b++)
            {

                if (((mCapabilityFlags[i] >> b) & 1) == 1)
                {
                    stringBuilder
                            .append(i * Byte.SIZE + b)
                            .append(",");
                }
            }
        }

        return stringBuilder
                .insert(0, "Configuration[")
                .append("]")
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw array, which the Parcel constructor reads back with createByteArray.
        dest.writeByteArray(mCapabilityFlags);
    }
}
