package com.garmin.android.gfdi.vector;

import android.text.TextUtils;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * A sensor pairing request sent to the device.
 */
public class VectorSensorPairingRequestMessage extends MessageBase {
    public static final int MESSAGE_ID = 0x13C0;
    public static final int MINIMUM_PACKET_LENGTH = 7; // 4 bytes header + 1 byte no of sensors + 2 bytes CRC

    public static final int NO_OF_SENSORS_OFFSET = 4;
    public static final int NO_OF_SENSORS_LENGTH = 1;
    public static final int SENSORS_STARTING_INDEX_OFFSET = NO_OF_SENSORS_OFFSET + NO_OF_SENSORS_LENGTH;
    public static final int SENSORS_INFO_PAYLOAD_LENGTH = 7;
    public static final int SENSORS_INFO_PAYLOAD_INDEX_LENGTH = 1;
    public static final int SENSORS_ID_LENGTH = 4;
    public static final int PAIRING_SENSOR_TYPE_LENGTH = 1;
    public static final int PAIRING_MODE_LENGTH = 1;
    public static final int SIZE_OF_ONE_PAY_LOAD = 7; // 1 byte payload index + 4 bytes antId + 1 byte sensor type + 1 byte pairing mode

    /**
     * Creates a new message from an existing base message. Wrapping a base message
     * allows one to call type-specific methods.
     *
     * @param baseMessage The base message to be wrapped by this message.
     */
    public VectorSensorPairingRequestMessage(MessageBase baseMessage) {
        super(baseMessage);
    }

    /**
     * Constructs an {@link VectorSensorPairingRequestMessage} with the required values set.
     */
    public VectorSensorPairingRequestMessage() {
        setMessageId(MESSAGE_ID);
        setMessageLength(MINIMUM_PACKET_LENGTH);
        // A new request has no sensor entries, so its length is just the 7-byte minimum.
        setNumOfSensors(0);
    }

    /**
     * @return Number of sensors detected
     */
    private int getNumberOfSensors() { return frame[NO_OF_SENSORS_OFFSET]; }
    private void setNumOfSensors(int numParts) { frame[NO_OF_SENSORS_OFFSET] = (byte) numParts; }

    /**
     * Set sensing info from the given ANT IDs. Each non-empty ID is written as its
     * own sensor entry; the sensor count and length cover all entries written.
     *
     * @param antIds - ANT IDs as decimal strings.
     */
    public void setSensorsInfo(String[] antIds) {
        // Each non-empty ID is written to the next entry; empty IDs are skipped. Count and
        // length cover all entries written.
        if (antIds != null && antIds.length > 0) {
            int numAntIds = 0;
            for (String antId: antIds) {
                if (!TextUtils.isEmpty(antId)) {
                    // Long.valueOf throws NumberFormatException for a string that is not a decimal
                    // number.
                    setSensorsInfo(numAntIds, Long.valueOf(antId));
                    numAntIds++;
                }
            }
            setNumOfSensors(numAntIds);
            // With one sensor this is 1 * 7 + 7 = 14 bytes: 4 header, 1 count, 7 entry and 2
            // CRC. With none it is 7, the minimum.
            setMessageLength(numAntIds * SENSORS_INFO_PAYLOAD_LENGTH + SENSORS_INFO_PAYLOAD_LENGTH);
        } else {
            // The message length is left unchanged here.
            setNumOfSensors(0);
        }
    }


    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[Vector Sensor Pairing Request] msg id: %1$d, length: %2$d, no. of sensors: %3$d",
                getMessageId(),
                getMessageLength(),
                getNumberOfSensors()
        );
    }

    private void setSensorsInfo(int sensorIndex, Long ant) {
        // Entry n starts at 5 + n * 7, so entry 0 occupies bytes 5–11.
        int offset = SENSORS_STARTING_INDEX_OFFSET + (sensorIndex * SIZE_OF_ONE_PAY_LOAD);

        frame[offset] = (byte) sensorIndex;

        setFourByteValue(offset + SENSORS_INFO_PAYLOAD_INDEX_LENGTH, ant);
        // Sensor type (byte 10 for entry 0) and pairing mode (byte 11) are always written as 0.
        frame[offset + SENSORS_INFO_PAYLOAD_INDEX_LENGTH + SENSORS_ID_LENGTH] = 0;
        frame[offset + SENSORS_INFO_PAYLOAD_INDEX_LENGTH + SENSORS_ID_LENGTH + PAIRING_SENSOR_TYPE_LENGTH] = 0;
    }
}
