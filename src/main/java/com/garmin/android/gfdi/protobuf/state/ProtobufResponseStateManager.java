/*
 * Mirrors the request manager for protobuf response messages. sendProtobufResponse hands data to
 * the shared base for chunked sending, incoming response chunks go to handleMessage, and
 * handleMessageComplete passes each assembled response to the listener. sendAcknowledgement
 * answers with a response-response message that carries the returned error code.
 */
package com.garmin.android.gfdi.protobuf.state;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.protobuf.ProtobufMessageBase;
import com.garmin.android.gfdi.protobuf.ProtobufResponseMessage;
import com.garmin.android.gfdi.protobuf.ProtobufResponseMessageBase;
import com.garmin.android.gfdi.protobuf.ProtobufResponseResponseMessage;

public class ProtobufResponseStateManager extends ProtobufStateManagerBase<ProtobufResponseMessage> {

    public ProtobufResponseStateManager(Dispatcher dispatcher) {
        super(dispatcher, ProtobufResponseMessage.MESSAGE_ID, "ProtobufResponseStateManager");
    }

    @Override
    public ProtobufResponseMessage createEmptyMessage() {
        return new ProtobufResponseMessage(mDispatcher.getMaxGfdiMessageLength());
    }

    /**
     * With a listener, it delivers the data, removes the request and returns NO_ERROR. Without
     * one, or when delivery throws, it reports the request id as failed and returns
     * UNKNOWN_PROTOBUF_MESSAGE or PROTOBUF_PARSE_ERROR without removing the request.
     */
    @Override
    public int handleMessageComplete(ProtobufMessage pbMessage) {
        try {
            ProtobufResponseListener listener = (ProtobufResponseListener) mListener.get();
            if (listener != null) {
                listener.onProtobufResponse(pbMessage.requestId, pbMessage.protobufData);

            } else {
                sendResponseFailedBroadcast(pbMessage.requestId);

                return ProtobufResponseMessageBase.ErrorType.UNKNOWN_PROTOBUF_MESSAGE.value;
            }
        } catch (Exception ex) {
            sendResponseFailedBroadcast(pbMessage.requestId);

            return ProtobufResponseMessageBase.ErrorType.PROTOBUF_PARSE_ERROR.value;
        }

        // Dispose of request
        removeRequest(pbMessage.requestId);

        return ProtobufResponseMessageBase.ErrorType.NO_ERROR.value;
    }

    @Override
    public void onMessageReceived(MessageBase message) {
        // Wraps the incoming frame as a response message so the base can read its chunk fields.
        handleMessage(new ProtobufResponseMessage(message));
    }

    /**
     * Same status rule as for requests: SUCCESS for error 0 or 101, CANCEL for any other code,
     * with the code itself in the error byte.
     */
    @Override
    public void sendAcknowledgement(ProtobufMessageBase message, int errorStatus) {
        ProtobufResponseResponseMessage response = new ProtobufResponseResponseMessage();

        // Set the response values
        response.setMessageStatus(0);
        response.setRequestId(message.getRequestId());
        response.setDataOffset(message.getDataOffset());

        // Status is "SUCCESS" for no error or a duplicate packet, otherwise "CANCEL"
        response.setStatus((errorStatus == ProtobufResponseMessageBase.ErrorType.NO_ERROR.getValue() ||
                errorStatus == ProtobufResponseMessageBase.ErrorType.DUPLICATE_PACKET.getValue()) ? ProtobufResponseMessageBase.StatusType.SUCCESS.getValue() : ProtobufResponseMessageBase.StatusType.CANCEL.getValue());

        response.setError(errorStatus);

        mLogger.debug("Response - Response" + response.toString());

        mDispatcher.sendResponse(response);
    }

    // Private Methods
    // Common method that will send a request failed broadcast to the upper layers
    private void sendResponseFailedBroadcast(int requestId) {
        ProtobufResponseListener listener = (ProtobufResponseListener) mListener.get();
        if (listener != null) {
            listener.onMessageFailed(requestId);
        }
    }

    // Public methods
    public void sendProtobufResponse(int responseId, byte[] protobufMessageData) {
        if (protobufMessageData != null && protobufMessageData.length > 0) {
            // Send protobuf message response
            sendProtobufMessage(ProtobufResponseMessage.MESSAGE_ID, responseId, protobufMessageData);
        }
    }
}
