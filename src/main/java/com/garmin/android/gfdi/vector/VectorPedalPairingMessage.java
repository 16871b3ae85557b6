package com.garmin.android.gfdi.vector;

import com.garmin.android.gfdi.framework.MessageBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * Vector pedal pairing status message.
 *
 */
public class VectorPedalPairingMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x13BF;
    public static final int NO_OF_PEDALS_OFFSET = 4;
    public static final int NO_OF_PEDALS_LENGTH = 1;
    public static final int PEDAL_STARTING_INDEX_OFFSET = NO_OF_PEDALS_OFFSET + NO_OF_PEDALS_LENGTH;
    public static final int ANT_ID_VALUE_LENGTH = 4;
    /**
     * Each pedal entry is 6 bytes long and starts at PEDAL_STARTING_INDEX_OFFSET (5). Entry 0
     * spans bytes 5–10 and entry 1 spans bytes 11–16.
     */
    public static final int TOTAL_STATUS_PACKET_LENGTH = 6; // per pedal: channel state at offset 1, 4 bytes ANT ID at offset 2
    public static final int PAIRING_STATUS_BIT_INDEX = 7;
    public static final int RESERVED_STATE_MASK = 0x19;
    public static final int CONNECTION_STATE_MASK = 0x78;
    public static final int CONNECTION_STATE_SYNCHRONIZED = 1 << 4;
    public static final int CHANNEL_STATE_OFFSET = 1;

    /**
     * Creates a new message from an existing base message. Wrapping a base message
     * allows one to call type-specific methods.
     *
     * @param baseMessage The base message to be wrapped by this message.
     */
    public VectorPedalPairingMessage(MessageBase baseMessage) {
        super(baseMessage);
    }

    /**
     * Get the status payload for a given ant ID index
     * @param antIdIndex The index of the ant ID in {@link #getNumberOfPedals} value.
     *
     * @return A copy of the pedal's status payload. Or {@code null} if the index
     * is not valid.
     */
    private byte[] getPayloadAtOffset(int antIdIndex) {
        final int payloadOffset = PEDAL_STARTING_INDEX_OFFSET + (antIdIndex * TOTAL_STATUS_PACKET_LENGTH);
        // The pedal count byte is not enough on its own. An index is refused unless the whole
        // 6-byte entry also lies inside the frame, so a short frame gives null rather than an
        // out-of-bounds read.
        if (antIdIndex < 0 || getNumberOfPedals() <= antIdIndex || frame.length < payloadOffset + TOTAL_STATUS_PACKET_LENGTH) {
            return null;
        }

        byte[] payload = new byte[TOTAL_STATUS_PACKET_LENGTH];
        // Callers get a copy, so changes to it never reach the frame.
        System.arraycopy(frame, payloadOffset, payload, 0, TOTAL_STATUS_PACKET_LENGTH);
        return payload;
    }

    /**
     * Get the ant ID associated with a given index
     * @param antIdIndex The index of the ant ID
     *
     * @return The antID value or -1 if pedal at index {@param antIdIndex} cannot be found.
     * Note to differentiate between an antID of -1 and a false index value,
     * use {@link #getNumberOfPedals()} and {@link #getPairingStatusAtIndex(int)}
     * to determine the actual status of the pedal.
     */
    public long getAntIdAtIndex(int antIdIndex) {
        // getInt is signed, so an ANT ID of 0x80000000 or above comes back as a negative long, and
        // 0xFFFFFFFF reads as -1.
        return getPayloadAtOffset(antIdIndex) != null ?
                ByteBuffer.wrap(getPayloadAtOffset(antIdIndex), 2,  ANT_ID_VALUE_LENGTH)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .getInt() : -1;
    }

    /**
     * @return The number of pedals detected from the response.
     */
    public int getNumberOfPedals() { return frame[NO_OF_PEDALS_OFFSET] & 0xFF; }

    /**
     * Check pairing status for a given pedal by its {@code antIdIndex}.
     *
     * @param antIdIndex - Sensor index
     * @return {@code true} if pedal is synched and paired on an ANT network,
     * {@code false} otherwise.
     */
    public boolean getPairingStatusAtIndex(int antIdIndex) {
        final byte[] payload = getPayloadAtOffset(antIdIndex);
        // A pedal counts as paired only when bit 7 of its channel state byte is set and the
        // connection state also reads as synchronized.
        return payload != null && isBitSet(PAIRING_STATUS_BIT_INDEX, payload[CHANNEL_STATE_OFFSET]) && isConnectionSynchronized(payload[CHANNEL_STATE_OFFSET]);  // bit is set and connection is in sync
    }

    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[Vector Pedals Pairing Status] msg id: %1$d, length: %2$d, no. of pedals: %3$d, crc: 0x%4$04x",
                getMessageId(),
                getMessageLength(),
                getNumberOfPedals(),
                Short.valueOf(getCrc())
        );
    }


    private boolean isConnectionSynchronized(byte status) {
        // Only bits 3–6 of the channel state survive the mask. For example, a state byte of 0x90
        // leaves flags 0x10, the synchronized bit; with bit 7 also set, that pedal reports paired.
        int flags = status & 0xFF & CONNECTION_STATE_MASK;

        // check if all reserved bits within the connection state are set
        boolean hasReservedBits = (flags & RESERVED_STATE_MASK) == RESERVED_STATE_MASK;

        // check if the connection state includes the synchronized bit
        return !hasReservedBits && ((flags & CONNECTION_STATE_SYNCHRONIZED) == CONNECTION_STATE_SYNCHRONIZED);
    }

    /**
     * Meant for bit indexes 0–7. The byte is sign-extended, so a higher index tests a copy of bit
     * 7.
     */
    public boolean isBitSet(int index, byte data) {
        int bitVal = (1 << index);
        return ((data & bitVal) == bitVal);
    }
}
