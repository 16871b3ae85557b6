/*
 * Parses and carries a user id and a server environment string taken from an NFC transport
 * message. They round-trip through a Parcel as a long followed by a string. parseOwnerData walks a
 * fixed layout: one leading byte it skips, a tag-15 TLV whose 4-byte little-endian length must be
 * 8, then a tag-16 TLV whose value is the environment text. A payload that is too short, has a
 * wrong tag or length, or carries extra bytes gives null. The two length helpers guard each read
 * before it happens.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import nfc.NfcParcelableCreator;
import nfc.NfcTransportMessage;

public class NfcOwnerData implements Parcelable {
    private static final int INT_BYTES = 4;
    private static final int INVALID_USER_ID = -1;
    private static final int LONG_BYTES = 8;
    private static final int TAG_LENGTH = 1;
    public static final Creator<NfcOwnerData> CREATOR = new NfcParcelableCreator(3);
    private long userId;
    private String serverEnvironment;

    /**
     * Marks the user id with -1 and leaves the environment unset.
     */
    public NfcOwnerData() {
        this.userId = -1;
    }

    public NfcOwnerData(Parcel parcel) {
        readFromParcel(parcel);
    }

    public NfcOwnerData(long userId, @NonNull String serverEnvironment) {
        this.userId = userId;
        this.serverEnvironment = serverEnvironment;
    }

    /**
     * Reads four bytes at an absolute offset as a little-endian int. The buffer's position is
     * neither used nor changed.
     */
    private static int getInt(byte[] data, int offset) {
        ByteBuffer wrap = ByteBuffer.wrap(data);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getInt(offset);
    }

    private static long getLong(byte[] data, int offset) {
        ByteBuffer wrap = ByteBuffer.wrap(data);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getLong(offset);
    }

    @NonNull
    private static String getString(byte[] data, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, offset, bytes, 0, length);
        return new String(bytes);
    }

    private static boolean isPayloadLengthEnoughForNextLengthExtraction(byte[] payload, int offset) {
        // True when a tag byte plus a 4-byte length fit after offset. With offset 1, the payload
        // needs at least 6 bytes.
        return payload.length >= offset + 4 + 1;
    }

    private static boolean isPayloadLengthEnoughForNextTlv(byte[] payload, int valueLength, int offset) {
        // True when the whole TLV (tag, 4-byte length and value) fits after offset. For the user
        // id at offset 1 with length 8, that is 14 bytes.
        return offset + 1 + 4 + valueLength <= payload.length;
    }

    /**
     * Parses a payload holding a user id TLV (tag 15, 8 bytes) followed by a
     * server environment TLV (tag 16). Lengths are little-endian ints.
     */
    @Nullable
    public static NfcOwnerData parseOwnerData(@Nullable NfcTransportMessage nfcTransportMessage) {
        if (nfcTransportMessage == null) {
            return null;
        }
        byte[] payload = nfcTransportMessage.getPayload();
        // A null payload, or one of exactly one byte, skips parsing and falls through to null.
        if (payload != null && payload.length != 1) {
            if (!isPayloadLengthEnoughForNextLengthExtraction(payload, 1)) {
                return null;
            }
            // The user id length sits after the leading byte and the tag, in bytes 2 to 5.
            int userIdLength = getInt(payload, 2);
            if (payload[1] == 15 && isPayloadLengthEnoughForNextTlv(payload, userIdLength, 1) && userIdLength == 8) {
                long userId = getLong(payload, 6);
                // With the user id length fixed at 8, the environment tag is at 14, its length at
                // 15 to 18, and its text starts at 19.
                int environmentTagOffset = 6 + userIdLength;
                if (!isPayloadLengthEnoughForNextLengthExtraction(payload, environmentTagOffset)) {
                    return null;
                }
                int environmentLength = getInt(payload, userIdLength + 7);
                if (payload[environmentTagOffset] == 16
                        && isPayloadLengthEnoughForNextTlv(payload, environmentLength, environmentTagOffset)) {
                    int environmentOffset = userIdLength + 11;
                    String serverEnvironment = getString(payload, environmentOffset, environmentLength);
                    NfcOwnerData ownerData = new NfcOwnerData(userId, serverEnvironment);
                    // Trailing bytes are rejected. With an environment length of 4, the payload
                    // must be exactly 23 bytes.
                    if (payload.length != environmentOffset + environmentLength) {
                        return null;
                    }
                    return ownerData;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getServerEnvironment() {
        return this.serverEnvironment;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Reads in writeToParcel's order, the long first and then the string.
     */
    public void readFromParcel(Parcel parcel) {
        this.userId = parcel.readLong();
        this.serverEnvironment = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.userId);
        parcel.writeString(this.serverEnvironment);
    }
}
