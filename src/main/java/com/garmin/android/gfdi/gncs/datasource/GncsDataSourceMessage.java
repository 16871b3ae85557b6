package com.garmin.android.gfdi.gncs.datasource;

import com.garmin.android.gfdi.framework.EncryptionUtil;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * The GNCS data source message is used to send the ANCS notification to the wearable device. It will
 * be broken into several chunks if it exceeds the maximum message length.
 *
 * <p>Message format is as follows:</p>
 * <table border="1" style="border-collapse: collapse;">
 *     <tr><td>Offset</td>              <td>Field</td>            <td>Value Type</td>     <td>Values</td>                    <td>Description</td></tr>
 *     <tr><td>0</td>                   <td>Message ID</td>       <td>Unsigned short</td> <td>5035</td>                      <td></td></tr>
 *     <tr><td>2</td>                   <td>Message Length</td>   <td>Unsigned short</td> <td></td>                          <td></td></tr>
 *     <tr><td>4</td>                   <td>ANCS Payload Size</td><td>Unsigned short</td> <td></td>                          <td>The total ANCS payload size when chunking responses or notifications</td></tr>
 *     <tr><td>6</td>                   <td>Transferred Data CRC-16 </td> <td>Unsigned short</td> <td></td>                          <td>CRC-16 of the transferred data</td></tr>
 *     <tr><td>8</td>                   <td>Data Offset</td>      <td>Unsigned short</td> <td></td>                          <td></td></tr>
 *     <tr><td>10</td>                  <td>ANCS Payload</td>     <td>byte array</td>     <td></td>                          <td></td></tr>
 *     <tr><td>Msg Length - 2</td>      <td>CRC-16</td>           <td>Unsigned short</td> <td></td>                          <td></td></tr>
 * </table>
 */
public class GncsDataSourceMessage extends MessageBase {
    public static final int MESSAGE_ID = 5035;

    public static final int TRANSFERRED_DATA_CRC_LENGTH = 2;
    public static final int DATA_OFFSET_LENGTH = 2;
    public static final int ANCS_PAYLOAD_SIZE_LENGTH = 2;

    public static final int ANCS_PAYLOAD_SIZE_OFFSET = 4;
    public static final int TRANSFERRED_DATA_CRC_OFFSET = ANCS_PAYLOAD_SIZE_OFFSET + ANCS_PAYLOAD_SIZE_LENGTH;
    public static final int DATA_OFFSET_OFFSET = TRANSFERRED_DATA_CRC_OFFSET + TRANSFERRED_DATA_CRC_LENGTH;

    public static final int ANCS_PAYLOAD_OFFSET = DATA_OFFSET_OFFSET + DATA_OFFSET_LENGTH;
    public static final int FIXED_PAYLOAD_END = ANCS_PAYLOAD_OFFSET; ///< payloadEnd will be that last byte of the ANCS payload plus one.
    /**
     * The 10 header bytes plus the 2-byte trailing CRC.
     */
    public static final int FIXED_MESSAGE_LENGTH = 12;  // message includes msg id, msg length, and CRC.

    /**
     * Caps the whole payload, which also keeps the total size and offsets within their unsigned
     * short fields.
     */
    public static final int MAX_ANCS_PAYLOAD_SIZE = 8192; // 8k

    /// Room left in each message for encryption overhead.
    public static final int MAX_GNCS_ENCRYPTION_OVERHEAD = 4;

    /**
     * messageSize is the frame size. It must hold the header, the CRC and the largest encrypted
     * chunk that populateDataAndCrc will write.
     */
    public GncsDataSourceMessage(int messageSize) {
        super(messageSize);
        // Starts with an empty payload, length 12.
        setMessageLength( FIXED_MESSAGE_LENGTH );
        setMessageId(MESSAGE_ID);
    }

    public GncsDataSourceMessage(MessageBase wrappedMessage) {
        super(wrappedMessage);
    }

    /**
     * Fills one chunk starting at startingOffset and returns how many plaintext bytes it took.
     * Returns -1 when the payload is null, empty or over 8192 bytes, or when the offset lies
     * outside it. The caller advances startingOffset by the returned count.
     */
    public int populateDataAndCrc(byte[] payload, int startingOffset, int initialCrc, byte[] key, int maxMessageLength) {
        if(payload == null || payload.length <= 0 || payload.length > MAX_ANCS_PAYLOAD_SIZE || startingOffset < 0 || startingOffset >= payload.length) {
            return -1;
        }

        // determine whether the payload needs to be broken into multiple chunks or not.
        int ancsPayloadSizeInMessage = getMaxAncsPayloadSizeInMessage(maxMessageLength);

        // The last chunk takes what is left, so a 500-byte payload at offset 480 sends 20 bytes.
        if(startingOffset + ancsPayloadSizeInMessage >= payload.length) {
            // we don't need to chunk it or we are on the last chunk
            ancsPayloadSizeInMessage = payload.length - startingOffset;
        } // else - we are chunking it, so @p ancsPayloadSizeInMessage should already be set to the right amount of bytes for this chunk.

        // Size and offset describe the plaintext payload, even when the chunk is encrypted.
        setAncsPayloadSize(payload.length);
        setDataOffset(startingOffset);
        byte[] ancsPayload = new byte[ancsPayloadSizeInMessage];
        System.arraycopy(payload, startingOffset, ancsPayload, 0, ancsPayloadSizeInMessage);

        int encryptedSize = ancsPayloadSizeInMessage; 
        if(key != null) {
            byte[] encryptedPayload = EncryptionUtil.encrypt(ancsPayload, key, true);
            encryptedSize = encryptedPayload.length;
            setAncsPayload(encryptedPayload);
        }
        else {
            setAncsPayload(ancsPayload);
        }

        setMessageLength(FIXED_MESSAGE_LENGTH + encryptedSize);
        
        // The CRC covers the bytes as written into the frame, which are encrypted when a key is
        // given. initialCrc seeds it, so a value can be carried in from an earlier chunk.
        int crc = MessageBase.calculateCrc(frame, FIXED_PAYLOAD_END, encryptedSize, (short) initialCrc);
        setTransferredDataCrc(crc);

        // Returns the plaintext count, not the encrypted length, so the caller's offset stays
        // aligned with the original payload.
        return ancsPayloadSizeInMessage;
    }

    /**
     * Copy the ancsPayload to the end of the message. The ancsPayload is opaque to this class.
     * @param ancsPayload Raw payload extracted from the ANCS GFDI message.
     */
    private void setAncsPayload(byte[] ancsPayload)
    {
        int payloadSize = 0;
        if(ancsPayload != null) {
            payloadSize = ancsPayload.length;
            System.arraycopy(ancsPayload, 0, frame, ANCS_PAYLOAD_OFFSET, payloadSize);
        }
        setMessageLength(FIXED_MESSAGE_LENGTH + payloadSize);
    }

    private void setAncsPayloadSize(int size) { setTwoByteValue(ANCS_PAYLOAD_SIZE_OFFSET, size); }

    private void setTransferredDataCrc(int crc) { setTwoByteValue(TRANSFERRED_DATA_CRC_OFFSET, crc); }

    private void setDataOffset(int dataOffset) { setTwoByteValue(DATA_OFFSET_OFFSET, dataOffset); }

    private int getMaxAncsPayloadSizeInMessage(int maxMessageSize) {
        // The transferred CRC should cover the encrypted data. So we need to factor in the worst case encryption overhead.
        return maxMessageSize - FIXED_MESSAGE_LENGTH - MAX_GNCS_ENCRYPTION_OVERHEAD;
    }

    /**
     * @return the ancsPayload that follows the GNCS data source message header
     */
    public byte[] getAncsPayload()
    {
        // The payload length is recovered from the message length. A length below 12 makes the
        // size negative and the allocation throws NegativeArraySizeException.
        int payloadSize = getMessageLength() - FIXED_MESSAGE_LENGTH;
        byte[] ancsPayload = new byte[payloadSize];
        System.arraycopy(frame, ANCS_PAYLOAD_OFFSET, ancsPayload, 0, payloadSize);
        return ancsPayload;
    }

    public int getAncsPayloadSize() { return getTwoByteValue(ANCS_PAYLOAD_SIZE_OFFSET); }

    public int getTransferredDataCrc() { return getTwoByteValue(TRANSFERRED_DATA_CRC_OFFSET); }

    public int getDataOffset() { return getTwoByteValue(DATA_OFFSET_OFFSET); }

    @Override
    public String toString() {
        String payloadStr = DumpByteUtil.arrayToHexString(getAncsPayload());
        return String.format(Locale.ENGLISH,"[gncs data source] msg id: %1$d, length: %2$d, ancs payload size: %3$d, transferred data crc: " +
                        "0x%4$04x, data offset: %5$d, ancs payload: %6$s, crc: 0x%7$04x",
                        getMessageId(), getMessageLength(), getAncsPayloadSize(), getTransferredDataCrc(), getDataOffset(), payloadStr, getCrc());
    }
}
