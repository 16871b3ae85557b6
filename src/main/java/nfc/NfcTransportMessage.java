/*
 * Holds one transport frame as a byte array and reads or writes its fields in place. Byte 0
 * carries the transaction id in its low seven bits and the sender in bit 7. It is followed by a
 * varint message id, a varint payload length, the payload and a trailing XOR checksum byte. The
 * typed constructor lays out the id, length and payload, leaving the first and last bytes zero;
 * setTxnIdAndSource and withChecksum fill them before the frame is sent.
 */
package nfc;

import utils.AppUtils;
import app.support.SharedHelpers;

public final class NfcTransportMessage {
    /**
     * The frame itself, shared rather than copied by the raw constructor; withChecksum and
     * setTxnIdAndSource modify it in place.
     */
    public final byte[] data;

    public NfcTransportMessage(byte[] data) {
        this.data = data;
    }

    public NfcTransportMessage(ContentType type, byte[] payload) {
        int payloadLength = 0;
        byte[] lengthBytes;
        byte[] msgId = SharedHelpers.encodeVarInt((byte) type.code);
        if (payload != null) {
           payloadLength = payload.length;
        }
        // A null payload is treated as empty. With a 3-byte payload and one-byte varints the frame
        // is 1 + 1 + 1 + 3 + 1 = 7 bytes.
        lengthBytes = SharedHelpers.encodeVarInt(payloadLength);
        // layout: txn id byte, varint msg id, varint payload length, payload, checksum byte
        data = new byte[(msgId.length + 1 + lengthBytes.length + payloadLength + 1)];
        System.arraycopy(msgId, 0, this.data, 1, msgId.length);
        System.arraycopy(lengthBytes, 0, this.data, msgId.length + 1, lengthBytes.length);
        if (payload != null) {
            System.arraycopy(payload, 0, data, msgId.length + 1 + lengthBytes.length, payload.length);
        }
    }

     /**
      * XORs every byte except the last into the last and returns the same array. Repeating the
      * call yields the same value, since the last byte is excluded from the XOR.
      */
     public final byte[] withChecksum() {
        byte checksum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            checksum ^= data[i];
        }
        data[data.length - 1] = checksum;
        return data;
    }

    public final int getMsgId() {
        return SharedHelpers.readVarInt(1, data);
    }

    public final int getTxnId() {
        // Drops the sender bit, e.g. a first byte of 0x85 gives transaction id 5; a null frame
        // gives -1.
        return this.data == null ? -1 : this.data[0] & 0x7f;
    }

    public final byte[] getPayload() {
        byte[] frame = this.data;

        int payloadLength = 0;
        byte[] payload = null;

        int lengthFieldSize = SharedHelpers.countVarIntBytes(SharedHelpers.countVarIntBytes(1, frame) + 1, frame);
        // The length field begins after the transaction byte and the message id, e.g. at index 2
        // for a one-byte id.
        int lengthOffset = SharedHelpers.countVarIntBytes(1, frame) + 1;
        if (lengthFieldSize == 1) {
            // A one-byte length field holds the length directly.
            payloadLength = frame[lengthOffset];
        } else if (lengthFieldSize > 1) {
            payloadLength = SharedHelpers.readVarInt(lengthOffset, frame);
        }
        // A zero length returns null rather than an empty array.
        if (payloadLength > 0) {
            // The payload starts after the length field, e.g. at index 1 + 1 + 1 = 3 when both
            // varints take one byte.
            int payloadOffset = (SharedHelpers.countVarIntBytes(1, frame) + 1) + SharedHelpers.countVarIntBytes(SharedHelpers.countVarIntBytes(1, frame) + 1, frame);
            // the payload must fit between its header and the trailing checksum byte
            if (payloadOffset < 0 || payloadLength > frame.length - 1 - payloadOffset) {
                return null;
            }
            payload = new byte[payloadLength];
            System.arraycopy(frame, payloadOffset, payload, 0, payloadLength);
        }
        return payload;
    }

     /**
      * Ids outside 0 to 127 are ignored and leave the frame unchanged.
      */
     public final void setTxnIdAndSource(int txnId, MessageSource2 source) {
         if (txnId < 0 || txnId > 127) {
            return;
        }
        data[0] = (byte) txnId;
        // Storing an id of at most 127 already clears bit 7, so only COMPANION_APPLICATION changes
        // the byte further; NONE leaves it reading back as GARMIN_DEVICE.
        if (source == MessageSource2.COMPANION_APPLICATION) {
            data[0] = (byte) (data[0] | 128);
        } else if (source == MessageSource2.GARMIN_DEVICE) {
            data[0] = (byte) (data[0] & 127);
        }
    }

    public final MessageSource2 getSource() {
        MessageSource2 source = MessageSource2.NONE;
        // A null or empty frame reports NONE. Otherwise a set bit 7 means COMPANION_APPLICATION
        // and a clear bit means GARMIN_DEVICE.
        return data == null || data.length <= 0 ? source : (data[0] & 128) == 128 ? MessageSource2.COMPANION_APPLICATION : MessageSource2.GARMIN_DEVICE;
    }

    @Override
    public final String toString() {
        String description = "NfcTransportMessage {\n  source=" + getSource() + "\n" + "  txnId =" + getTxnId() + "\n" + "  msgId =" + getMsgId();

        // For message id 8, a first payload byte of 1 is shown as available; any other value or a
        // missing payload is shown as unavailable.
        if (getMsgId() == 8) {
            byte[] payload = getPayload();
            description = description + "\n  apdu transfer status = " + (payload != null && payload[0] == 1 ? "available" : "unavailable");
        }

        // Logging a message through toString calls withChecksum, which writes the checksum into
        // the frame.
        return description + "\n  " + AppUtils.toHexString(withChecksum()) + "\n}";
    }
}
