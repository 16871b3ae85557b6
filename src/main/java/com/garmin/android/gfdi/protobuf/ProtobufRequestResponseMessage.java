/*
 * Acknowledgement for a received protobuf request chunk; the no-argument constructor marks it as
 * answering message id 5043.
 */
package com.garmin.android.gfdi.protobuf;

import com.garmin.android.gfdi.framework.MessageBase;

public class ProtobufRequestResponseMessage extends ProtobufResponseMessageBase {

    public ProtobufRequestResponseMessage() {
        super();

        setRequestMessageId(ProtobufRequestMessage.MESSAGE_ID);
    }

    public ProtobufRequestResponseMessage(MessageBase wrapperMessage) {
        super(wrapperMessage);
    }
}
