package com.garmin.android.gfdi.configuration;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * <p>Configuration response message.</p>
 *
 * <p><b>Member variables</b></p>
 * <ul>
 *     <li>Content<br>
 *     This field is is a byte array that contains the response of the action.</li>
 * </ul>
 */
public class ConfigurationResponseMessage extends ResponseBase {
    /**
     * The message length of the configuration response message.
     */
    public static final int MESSAGE_LENGTH = 9;

    /**
     * The offset of the configuration data in the configuration response message.
     */
    public static final int CONFIGURATION_OFFSET = 7;

    /**
     * Creates a ConfigurationResponseMessage object.
     * @param maxGfdiMessageLength Maximum GFDI message length
     */
    public ConfigurationResponseMessage(int maxGfdiMessageLength) {
        // The frame must be allocated before the request id and the fixed length can be written
        // into it.
        super(maxGfdiMessageLength);
        setRequestMessageId(ConfigurationMessage.MESSAGE_ID);
        // This is the fixed total of 9 bytes. The configuration byte sits at CONFIGURATION_OFFSET
        // 7.
        setMessageLength(MESSAGE_LENGTH);
    }

    /**
     * This wraps a received message. The id, length and contents come from messageBase and are not
     * reset.
     */
    public ConfigurationResponseMessage(MessageBase messageBase) {
        super(messageBase);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[configuration response]" +
                        " msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s",
                getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()));
    }

}
