/*
 * Wraps the frame for one compressed file-transfer data packet: a packet counter, flags, a
 * four-byte data offset and a two-byte file CRC, followed by the compressed payload from byte 12.
 * Accessors read and write these fields directly in the inherited frame array. setData also
 * updates the message length so that it covers the payload.
 */
package com.garmin.android.gfdi.filetransfer;

import android.annotation.SuppressLint;

import com.garmin.android.gfdi.framework.MessageBase;

import java.io.InputStream;

import kotlin.NotImplementedError;

public class CompressedFileTransferDataMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x13BE;

    public static final int sFIXED_PAYLOAD_END = 12;

    /**
     * Header fields end at byte 12 and two more bytes are counted for the message CRC, so a packet
     * with no payload is 14 bytes long.
     */
    public static final int sFIXED_MESSAGE_LENGTH = sFIXED_PAYLOAD_END + 2;

    public static final int sPACKET_COUNTER_OFFSET = 4;

    public static final int sFLAGS_OFFSET = sPACKET_COUNTER_OFFSET + 1; // +1 for the packet counter

    public static final int sDATA_OFFSET_OFFSET = sFLAGS_OFFSET + 1; // +1 for the flags

    public static final int sFILE_CRC_OFFSET = sDATA_OFFSET_OFFSET + 4; // +4 for the data offset

    /**
     * Resolves to 12: counter at 4, flags at 5, data offset at 6 to 9, and file CRC at 10 and 11.
     */
    public static final int DATA_OFFSET = sFILE_CRC_OFFSET + 2; // +2 for the file crc

    public static final int FLAG_RESTART_TRANSFER = 0x1;

    public static final int FLAG_END_OF_COMPRESSED_BLOCK = 0x2;

    public CompressedFileTransferDataMessage(int messageLength) {
        super(messageLength);
        setMessageLength(sFIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
    }

    public CompressedFileTransferDataMessage(MessageBase message) {
        super(message);
    }

    public void setData(byte[] data) {
        // The frame, sized by the constructor's length, must hold 12 header bytes plus the payload
        // plus the trailing CRC. Example: 100 payload bytes give a message length of 114.
        System.arraycopy(data, 0, frame, DATA_OFFSET, data.length);
        setMessageLength(data.length + sFIXED_MESSAGE_LENGTH);
    }

    public void setData(InputStream stream, long dataOffset, short fileCrc, int packetCounter) {
        throw new NotImplementedError();
    }

    public byte[] getData() {
        // Payload length is the message length minus 14, clipped to what the frame holds past byte
        // 12 and floored at zero. A bad length field therefore cannot overrun the copy.
        int length = Math.min(getMessageLength() - sFIXED_MESSAGE_LENGTH, frame.length - DATA_OFFSET);
        byte[] payload = new byte[Math.max(0, length)];
        System.arraycopy(frame, DATA_OFFSET, payload, 0, payload.length);
        return payload;
    }

    public int getPacketCounter() {
        // Masked so the byte reads as 0 to 255; the setter keeps only the low eight bits.
        return frame[sPACKET_COUNTER_OFFSET] & 0xFF;
    }

    public void setPacketCounter(int packetCounter) {
        frame[sPACKET_COUNTER_OFFSET] = (byte) packetCounter;
    }

    public int getFlags() {
        return frame[sFLAGS_OFFSET] & 0xFF;
    }

    public void setFlags(int dataFlag) {
        frame[sFLAGS_OFFSET] = (byte) dataFlag;
    }

    public long getDataOffset() {
        return getFourByteValue(sDATA_OFFSET_OFFSET);
    }

    public void setDataOffset(long dataOffset) {
        setFourByteValue(sDATA_OFFSET_OFFSET, dataOffset);
    }

    public short getFileCrc() {
        return getShort(sFILE_CRC_OFFSET);
    }

    public void setFileCrc(short fileCrc) {
        setShort(sFILE_CRC_OFFSET, fileCrc);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("[file transfer data] msg id: %1$d, length: %2$d, file crc: 0x%3$04x, data offset: %4$d, flags: %5$d, crc: 0x%6$04x, packet counter:%7$d",
                getMessageId(), getMessageLength(), getFileCrc(), getDataOffset(), getFlags(), getCrc(), getPacketCounter());
    }
}
