package com.garmin.android.gfdi.protobuf;

import com.garmin.android.gfdi.framework.MessageBase;

public class ProtobufResponseResponseMessage extends ProtobufResponseMessageBase {

    /**
     * Acknowledgement for a received protobuf response chunk; the no-argument constructor marks it
     * as answering message id 5044.
     */
    public ProtobufResponseResponseMessage() {
        super();

        setRequestMessageId(ProtobufResponseMessage.MESSAGE_ID);
    }

    public ProtobufResponseResponseMessage(MessageBase wrapperMessage) {
        super(wrapperMessage);
    }
}
