/*
 * Wraps a raw capabilities reply: byte 0 is a status, byte 1 a chip type, and the bytes after them
 * form a bit set queried by hasCapability. The whole array, header included, is kept, which is why
 * bit lookups start two bytes in. In its Parcel form the status and chip type come first, then the
 * array length and the array, and the Parcel constructor reads them back in that order.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import nfc.CapabilityId;
import nfc.NfcParcelableCreator;

public class NfcCapabilitiesResponse implements Parcelable {
    public static final int DEFAULT_MAX_BATCH_SIZE = 2048;
    public static final Creator<NfcCapabilitiesResponse> CREATOR = new NfcParcelableCreator(2);
    private final byte[] capabilities;
    private final byte chipType;
    private final byte status;

    /**
     * Needs at least two bytes. It stores the caller's array itself rather than a copy, so later
     * writes to that array change what hasCapability reports.
     */
    public NfcCapabilitiesResponse(byte[] capabilities) {
        this.status = capabilities[0];
        this.chipType = capabilities[1];
        this.capabilities = capabilities;
    }

    public NfcCapabilitiesResponse(Parcel parcel) {
        this.status = parcel.readByte();
        this.chipType = parcel.readByte();
        // The length read here sizes the array that readByteArray then fills.
        this.capabilities = new byte[parcel.readInt()];
        parcel.readByteArray(this.capabilities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getChipType() {
        return this.chipType;
    }

    @Nullable
    public Integer getMaxBatchSize() {
        return null;
    }

    public byte getStatus() {
        return this.status;
    }

    public boolean hasCapability(CapabilityId capabilityId) {
        byte[] capabilities = this.capabilities;
        // A null array reports every capability as absent.
        if (capabilities == null) {
            return false;
        }
        int bitIndex = capabilityId.bitIndex;
        // capability bits start after the leading status and chip type bytes
        int byteIndex = (bitIndex / 8) + 2;
        // Example: bitIndex 10 reads byte 3 with mask 0x04. A byte index past the end counts as
        // zero, so the capability reads as absent.
        byte mask = (byte) ((1 << (bitIndex % 8)) & 255);
        byte flags = capabilities.length <= byteIndex ? (byte) 0 : capabilities[byteIndex];
        // The mask has exactly one bit set, so this is true only when that bit is set in the flags
        // byte.
        if ((flags & mask) == mask) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.status);
        parcel.writeByte(this.chipType);
        parcel.writeInt(this.capabilities.length);
        parcel.writeByteArray(this.capabilities);
    }
}
