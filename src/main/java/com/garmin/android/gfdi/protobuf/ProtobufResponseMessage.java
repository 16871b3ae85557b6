/*
 * Protobuf response message: the chunk layout of the base, stamped with message id 5044 by both
 * constructors that build a new message.
 */
package com.garmin.android.gfdi.protobuf;

import com.garmin.android.gfdi.framework.MessageBase;

public class ProtobufResponseMessage extends ProtobufMessageBase {

    public static final int MESSAGE_ID = 5044;

    public ProtobufResponseMessage(int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);

        setMessageId(MESSAGE_ID);
    }

    public ProtobufResponseMessage(byte[] protobufPayload, int maxGfdiMessageLength) {
        super(protobufPayload, maxGfdiMessageLength);

        setMessageId(MESSAGE_ID);
    }

    /**
     * Does not call setMessageId; used to read an incoming message through the chunk getters.
     */
    public ProtobufResponseMessage(MessageBase wrapperMessage) {
        super(wrapperMessage);
    }
}
