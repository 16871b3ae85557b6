/*
 * Describes one file on the remote device by data type, a three-byte identifier, an index, a size
 * and an optional XML data type. It can be passed between Android components as a Parcelable. The
 * public constructor enforces the identifier length that parcel reading depends on.
 */
package com.garmin.android.gfdi.filetransfer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garmin.android.gfdi.utils.DumpByteUtil;

public final class RemoteFile implements Parcelable {
    public static final Creator<RemoteFile> CREATOR = new Creator<RemoteFile>() {
        @Override
        public RemoteFile createFromParcel(Parcel parcel) {
            return new RemoteFile(parcel);
        }

        @Override
        public RemoteFile[] newArray(int i) {
            return new RemoteFile[i];
        }
    };
    private final byte mDataType;
    private final byte[] mIdentifier;
    private final int mIndex;
    private final long mSize;
    @Nullable
    private final String mXmlDataType;

    public byte getDataType() {
        return this.mDataType;
    }

    public byte[] getIdentifier() {
        return this.mIdentifier;
    }

    /**
     * The first identifier byte; this cannot go out of range because the public constructor
     * rejects any identifier that is not exactly three bytes.
     */
    public byte getSubType() {
        return this.mIdentifier[0];
    }

    public int getIndex() {
        return this.mIndex;
    }

    public long getSize() {
        return this.mSize;
    }

    @Nullable
    public String getXmlDataType() {
        return this.mXmlDataType;
    }

    private RemoteFile(Parcel parcel) {
        this.mDataType = parcel.readByte();
        // readByteArray fills an array that already exists and fails if the parcelled length
        // differs, so the array is sized to the three bytes the public constructor guarantees.
        this.mIdentifier = new byte[3];
        parcel.readByteArray(this.mIdentifier);
        this.mIndex = parcel.readInt();
        this.mSize = parcel.readLong();
        this.mXmlDataType = parcel.readString();
    }

    public RemoteFile(byte dataType, byte[] identifier, int index, long size, @Nullable String xmlDataType) {
        if (identifier == null || identifier.length != 3) {
            throw new IllegalArgumentException("identifier is invalid");
        }
        this.mDataType = dataType;
        // The caller's array is stored as passed, so later changes to it show through
        // getIdentifier and getSubType.
        this.mIdentifier = identifier;
        this.mIndex = index;
        this.mSize = size;
        this.mXmlDataType = xmlDataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the parcel constructor: byte, byte array,
        // int, long, string.
        parcel.writeByte(this.mDataType);
        parcel.writeByteArray(this.mIdentifier);
        parcel.writeInt(this.mIndex);
        parcel.writeLong(this.mSize);
        parcel.writeString(this.mXmlDataType);
    }

    @Override
    public String toString() {
        // Integer.valueOf widens the signed byte, so a data type of 0xFF prints as -1; size and
        // XML data type are not printed.
        Object[] args = new Object[]{Integer.valueOf(this.mDataType), DumpByteUtil.arrayToHexString(this.mIdentifier), Integer.valueOf(this.mIndex)};
        return "dataType: " + args[0] + ", identifier: " + args[1] + ", index: " + args[2];
    }
}
