/*
 * Wraps a FIT message definition into a framed message with ID 5011. The definition is serialized
 * by MesgDefinition.write and appended after the fixed six-byte part, and the length grows by the
 * serialized size.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.MessageBase;

import com.garmin.fit.MesgDefinition;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * A FIT definition message
 */
public class FitDefinitionMessage extends MessageBase {
    public static final int MESSAGE_ID = 5011;

    public static final int sFIXED_MESSAGE_LENGTH = 6;

    public FitDefinitionMessage(MesgDefinition definition) {
        super();
        setMessageId(MESSAGE_ID);
        // The length must be set before appending, because addMessageDefinition takes its write
        // offset from the current length.
        setMessageLength(sFIXED_MESSAGE_LENGTH);
        addMessageDefinition(definition);
    }

    public FitDefinitionMessage(MessageBase messageBase) {
        super(messageBase);
    }

    public void addMessageDefinition(MesgDefinition definition) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        definition.write(bos);
        final byte[] bytes = bos.toByteArray();
        // Writing starts two bytes before the current end, so those two bytes are overwritten. For
        // example, length 6 and 20 serialized bytes fill offsets 4 to 23, and the length becomes
        // 26.
        final int offset = getMessageLength() - 2;
        System.arraycopy(bytes, 0, frame, offset, bytes.length);
        setMessageLength(getMessageLength() + bytes.length);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[fit definition] msg id: %1$d, length: %2$d, crc: 0x%3$04x", getMessageId(), getMessageLength(), getCrc());
    }
    
}
