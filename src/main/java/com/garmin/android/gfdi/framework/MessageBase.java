/*
 * Wraps one byte array laid out as little-endian length (bytes 0-1), message id (2-3), payload
 * from byte 4, and a two-byte CRC that ends where the length field says the message ends. Every
 * typed getter and setter reads or writes the frame in place, little-endian, so the CRC must be
 * set after the other fields are final. Frames are compared byte by byte as unsigned values, and
 * they are parcelled as a length prefix followed by the raw bytes.
 */
package com.garmin.android.gfdi.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garmin.fit.CRC;

import java.util.Locale;

/**
 * Parcelable base message class
 */
public class MessageBase implements Parcelable, Comparable<MessageBase> {

    /**
     * Smallest frame that holds the length field, the id field and the CRC with an empty payload:
     * 2 + 2 + 2.
     */
    public static final int MIN_MESSAGE_LENGTH = 6;

    public static final int MAX_PACKET_SIZE = 16384;
    public static final int sFRAME_BUFFER_LENGTH = MAX_PACKET_SIZE;

    public static final int sLENGTH_OFFSET = 0;
    public static final int sID_OFFSET = sLENGTH_OFFSET + 2;
    public static final int PAYLOAD_OFFSET = sID_OFFSET + 2;
    public static final int CRC_LENGTH = 2;

    /**
     * Shared backing store; the getters and setters do no range checks beyond Java's own array
     * bounds.
     */
    public final byte frame[];

    public MessageBase() {
        this(sFRAME_BUFFER_LENGTH);
    }

    /**
     * The array is used as given: its length field is neither written nor checked against its
     * size.
     */
    public MessageBase(byte[] frame) {
        this.frame = frame;
    }

    public MessageBase(int length) {
        // Clamps the size into 6..16384, so a request for 3 gives 6 bytes and 20000 gives 16384,
        // then records the actual size in the length field.
        length = Math.max(length, MIN_MESSAGE_LENGTH);
        length = Math.min(length, MAX_PACKET_SIZE);

        this.frame = new byte[length];
        setMessageLength(this.frame.length);
    }

    public MessageBase(@NonNull MessageBase message) {
        // Only the id and the payload are carried over, so the new frame's CRC bytes start at
        // zero.
        this(message.getMessageId(), message.getPayload(), message.getPayload().length);
    }

    /**
     * construct a message from the {@link Parcel}
     *
     * @param in parcel holding the frame length followed by the frame
     */
    private MessageBase(Parcel in) {
        this(in.readInt());
        // Must read in the order writeToParcel wrote: the length sizes the frame first, then the
        // bytes fill it.
        in.readByteArray(frame);
    }

    public MessageBase(final int messageId, final byte[] payload, final int payloadLength) {
        // The frame is sized from the whole payload array, while only payloadLength bytes are
        // copied, so any bytes past payloadLength stay zero.
        this(payload.length + PAYLOAD_OFFSET + CRC_LENGTH);
        setMessageId(messageId);
        System.arraycopy(payload, 0, frame, PAYLOAD_OFFSET, payloadLength);
    }

    public static int getpayloadOffset() {
        return PAYLOAD_OFFSET;
    }

    public static short calculateCrc(byte[] message, int startOffset, int length, short initial) {
        // Folds each byte in turn into the running CRC, starting from the given seed, and returns
        // the low 16 bits.
        int crc = initial;

        for (int index = startOffset; index < startOffset + length; index++) {
            crc = CRC.get16(crc, message[index]);
        }

        return (short) crc;
    }

    public static long getFourByteValue(final byte[] data, final int offset) {
        // Assembles an unsigned 32-bit little-endian value, so bytes 01 02 03 04 give 0x04030201
        // and FF FF FF FF gives 4294967295 rather than -1.
        long value = (long) (data[offset] & 0xFF);
        value |= (long) (data[offset + 1] << 8) & 0x0000FF00L;
        value |= (long) (data[offset + 2] << 16) & 0x00FF0000L;
        value |= (long) (data[offset + 3] << 24) & 0xFF000000L;
        return value;
    }

    public static int getTwoByteValue(final byte[] data, final int offset) {
        // Little-endian and unsigned: bytes 0x34, 0x12 give 0x1234 = 4660.
        int value = (int) data[offset] & 0xFF;
        value |= (data[offset + 1] << 8) & 0x0000FF00;
        return value;
    }

    public int getMessageId() {
        return getTwoByteValue(sID_OFFSET);
    }

    public byte[] getPayload() {
        // The payload lies between the header and the CRC, and the smaller of the length field and
        // the array size bounds it. A length of 7 yields a 1-byte payload, and a length below 6
        // yields an empty array.
        final int available = Math.min(getMessageLength(), frame.length) - PAYLOAD_OFFSET - CRC_LENGTH;
        final int length = Math.max(available, 0);
        final byte[] payload = new byte[length];
        if (length > 0) {
            System.arraycopy(frame, PAYLOAD_OFFSET, payload, 0, length);
        }
        return payload;
    }

    public int getMessageLength() {
        return getTwoByteValue(sLENGTH_OFFSET);
    }

    public boolean setCrc(short crc) {
        // The CRC position comes from the length field, not the array size, so setMessageLength
        // must be called first. This always returns true.
        final int offset = getMessageLength() - CRC_LENGTH;
        frame[offset] = (byte) crc;
        frame[offset + 1] = (byte) (crc >> 8);
        return true;
    }

    public short getShort(final int offset) {
        // Unlike getTwoByteValue, the result is signed: bytes FF FF read as -1.
        short value = (short) (frame[offset] & 0xFF);
        value |= (frame[offset + 1] << 8) & 0xFF00;
        return value;
    }

    public int getThreeByteValue(final int offset) {
        int value = frame[offset] & 0xFF;
        value |= (frame[offset + 1] << 8) & 0x0000FF00;
        value |= (frame[offset + 2] << 16) & 0x00FF0000;
        return value;
    }

    public long getEightByteValue(final int offset) {
        long value = (long) (frame[offset] & 0xFF);
        value |= (long) (frame[offset + 1] << 8) & 0x000000000000FF00L;
        value |= (long) (frame[offset + 2] << 16) & 0x0000000000FF0000L;
        value |= (long) (frame[offset + 3] << 24) & 0x00000000FF000000L;
        // From here on, each byte is widened to long before shifting, because an int shift of 32
        // or more would wrap around.
        value |= ((long) frame[offset + 4] << 32) & 0x000000FF00000000L;
        value |= ((long) frame[offset + 5] << 40) & 0x0000FF0000000000L;
        value |= ((long) frame[offset + 6] << 48) & 0x00FF000000000000L;
        value |= ((long) frame[offset + 7] << 56) & 0xFF00000000000000L;
        return value;
    }

    public long getFourByteValue(final int offset) {
        return MessageBase.getFourByteValue(frame, offset);
    }

    public int getTwoByteValue(final int offset) {
        return MessageBase.getTwoByteValue(frame, offset);
    }

    public short getCrc() {
        // Reads the same two bytes that setCrc writes, as a signed short.
        final int lastBytePosition = getMessageLength() - CRC_LENGTH;
        final int crc = (int) frame[lastBytePosition] & 0xFF;
        return (short) (crc | ((frame[lastBytePosition + 1] << 8) & 0x0000FF00));
    }

    public short calculateCrc() {
        // Covers every byte from 0 up to just before the CRC, seeded with 0, so the stored CRC
        // never feeds its own value.
        return calculateCrc(frame, 0, getMessageLength() - CRC_LENGTH, (short) 0);
    }

    public void setMessageLength(int length) {
        setTwoByteValue(sLENGTH_OFFSET, length);
    }

    public void setMessageId(int messageId) {
        setTwoByteValue(sID_OFFSET, messageId);
    }

    public void setShort(final int offset, final short value) {
        // Each setter keeps only as many low bytes as it writes, so wider values are silently
        // truncated.
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
    }

    public void setThreeByteValue(final int offset, final int value) {
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
        frame[offset + 2] = (byte) (value >> 16);
    }

    public void setEightByteValue(final int offset, final long value) {
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
        frame[offset + 2] = (byte) (value >> 16);
        frame[offset + 3] = (byte) (value >> 24);
        frame[offset + 4] = (byte) (value >> 32);
        frame[offset + 5] = (byte) (value >> 40);
        frame[offset + 6] = (byte) (value >> 48);
        frame[offset + 7] = (byte) (value >> 56);
    }

    public void setFourByteValue(final int offset, final long value) {
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
        frame[offset + 2] = (byte) (value >> 16);
        frame[offset + 3] = (byte) (value >> 24);
    }

    public void setFourByteValue(final int offset, final int value) {
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
        frame[offset + 2] = (byte) (value >> 16);
        frame[offset + 3] = (byte) (value >> 24);
    }

    public void setTwoByteValue(final int offset, final int value) {
        // For example, 5000 (0x1388) is stored as 0x88, 0x13.
        frame[offset] = (byte) value;
        frame[offset + 1] = (byte) (value >> 8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(MessageBase message) {
        // Bytes are compared unsigned, so 0x80 sorts after 0x7F. When one frame is a prefix of the
        // other, the shorter frame sorts first.
        final byte[] other = message.frame;
        final int common = Math.min(frame.length, other.length);
        for (int i = 0; i < common; i++) {
            if (frame[i] != other[i]) {
                return (frame[i] & 0xFF) - (other[i] & 0xFF);
            }
        }
        return frame.length - other.length;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "length: %1$d id: %2$d", getMessageLength(), getMessageId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The length prefix lets the reading constructor size the array before it reads the bytes.
        dest.writeInt(frame.length);
        dest.writeByteArray(frame);
    }

    public static final Parcelable.Creator<MessageBase> CREATOR = new Parcelable.Creator<MessageBase>() {
        @Override
        public MessageBase createFromParcel(Parcel in) {
            return new MessageBase(in);
        }

        @Override
        public MessageBase[] newArray(int size) {
            return new MessageBase[size];
        }
    };


}
