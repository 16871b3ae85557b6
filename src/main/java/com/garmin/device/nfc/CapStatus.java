/*
 * Holds four bytes describing an install status and a three-part version. They come from a 4-byte
 * NFC transport payload or a Parcel. parseCapStatus and both the constructor and writeToParcel use
 * the same byte order: status, major, minor, build. The Parcel constructor reads in exactly the
 * order writeToParcel writes, so the two must be changed together.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import nfc.NfcParcelableCreator;
import nfc.NfcTransportMessage;

public class CapStatus implements Parcelable {
    public static final byte INSTALLED = 1;
    public static final byte UNINSTALLED = 2;
    public static final byte UNKNOWN = 0;
    public static final Parcelable.Creator<CapStatus> CREATOR = new NfcParcelableCreator(0);
    private final byte status;
    private final byte majorVersion;
    private final byte minorVersion;
    private final byte buildVersion;

    public CapStatus(byte status, byte majorVersion, byte minorVersion, byte buildVersion) {
        this.status = status;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.buildVersion = buildVersion;
    }

    public CapStatus(Parcel parcel) {
        this.status = parcel.readByte();
        this.majorVersion = parcel.readByte();
        this.minorVersion = parcel.readByte();
        this.buildVersion = parcel.readByte();
    }

    @Nullable
    public static CapStatus parseCapStatus(@Nullable NfcTransportMessage nfcTransportMessage) {
        // A missing message gives null rather than an object with default bytes.
        if (nfcTransportMessage == null) {
            return null;
        }
        byte[] payload = nfcTransportMessage.getPayload();
        // Any other payload size, for example 3 or 5 bytes, gives null instead of a partial or
        // truncated object.
        if (payload.length != 4) {
            return null;
        }
        return new CapStatus(payload[0], payload[1], payload[2], payload[3]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getBuildVersion() {
        return this.buildVersion;
    }

    public byte getMajorVersion() {
        return this.majorVersion;
    }

    public byte getMinorVersion() {
        return this.minorVersion;
    }

    public byte getStatus() {
        return this.status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.status);
        parcel.writeByte(this.majorVersion);
        parcel.writeByte(this.minorVersion);
        parcel.writeByte(this.buildVersion);
    }
}
