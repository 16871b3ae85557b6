package com.garmin.android.gfdi.configuration;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * <p>Configuration message.</p>
 *
 * <p><b>Member variables</b></p>
 * <ul>
 *     <li>Configuration Data Length<br>
 *     This is the configuration payload length.</li>
 *     <li>Payload<br>
 *     This field contains the arbitrary payload.</li>
 * </ul>
 */
public class ConfigurationMessage extends MessageBase {
    /**
     * Message ID of Configuration.
     */
    public static final int MESSAGE_ID = 5050;

    /**
     * Create ConfigurationMessage object.
     * @param messageBase MessageBase object
     */
    public ConfigurationMessage(MessageBase messageBase) {
        super(messageBase);
    }

    /**
     * Create ConfigurationMessage object.
     * @param payload to send.
     * @param maxGfdiMessageLength Maximum GFDI message length
     */
    public ConfigurationMessage(byte[] payload, int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);

        setMessageId(MESSAGE_ID);
        setConfigurationPayload(payload);
    }

    /**
     * Set configuration payload.
     * @param configutaionPayload arbitrary byte array to send.
     */
    private void setConfigurationPayload(byte[] configutaionPayload) {
        // A null payload is sent as an empty one, so the length byte becomes 0 and nothing is
        // copied.
        int payloadLength = configutaionPayload != null ? configutaionPayload.length : 0;

        // Configuration data length
        frame[4] = (byte) payloadLength;

        // Payload
        if (payloadLength > 0) {
            // The payload starts right after the one-byte length field at offset 4. A 3-byte
            // payload occupies offsets 5 to 7.
            System.arraycopy(configutaionPayload, 0, frame, 4 + 1, payloadLength);
        }

        // Set length of message
        setMessageLength(payloadLength + 5 +
                         2 /* CRC */);
    }

    /**
     * Get configuration payload.
     * @return payload array. Zero length array in case no payload is present
     */
    public byte[] getConfigurationPayload() {
        // The length byte is read unsigned, so 0xC8 gives 200 rather than -56. A single byte can
        // describe at most 255 payload bytes.
        int payloadLength = (int) frame[4] & 0xff; // unsigned byte
        byte[] configutaionPayload = new byte[payloadLength];
        System.arraycopy(frame, 4 + 1, configutaionPayload, 0, payloadLength);
        return configutaionPayload;
    }

    @Override
    public String toString() {
        // The payload is rebuilt from the frame here, so the text shows what was written to the
        // frame.
        String arrayStr = DumpByteUtil.arrayToHexString(getConfigurationPayload());
        return String.format(Locale.getDefault(), "[device configuration]" +
                        " msg id: %1$d, length: %2$d, payload: %3$s, crc: 0x%4$04x",
                getMessageId(), getMessageLength(), arrayStr, getCrc());
    }
}
