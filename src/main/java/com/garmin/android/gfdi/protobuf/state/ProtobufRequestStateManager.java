/*
 * Handles protobuf request messages for one dispatcher. sendProtobufRequest hands data to the
 * shared base for chunked sending, and incoming request chunks are wrapped and passed to
 * handleMessage in the base. Once a request is fully assembled, handleMessageComplete gives it to
 * the listener and returns an ErrorType code, and sendAcknowledgement builds the reply from such a
 * code. Send failures are reported to the listener by request id.
 */
package com.garmin.android.gfdi.protobuf.state;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.protobuf.ProtobufMessageBase;
import com.garmin.android.gfdi.protobuf.ProtobufRequestMessage;
import com.garmin.android.gfdi.protobuf.ProtobufRequestResponseMessage;
import com.garmin.android.gfdi.protobuf.ProtobufResponseMessageBase;

public class ProtobufRequestStateManager extends ProtobufStateManagerBase<ProtobufRequestMessage> {

    public ProtobufRequestStateManager(Dispatcher dispatcher) {
        super(dispatcher, ProtobufRequestMessage.MESSAGE_ID, "ProtobufRequestStateManager");
    }

    @Override
    public ProtobufRequestMessage createEmptyMessage() {
        return new ProtobufRequestMessage(mDispatcher.getMaxGfdiMessageLength());
    }

    /**
     * Returns NO_ERROR only when a listener exists and returns true. A missing listener or a false
     * result gives UNKNOWN_PROTOBUF_MESSAGE, and any exception from the listener or the cast gives
     * PROTOBUF_PARSE_ERROR.
     */
    @Override
    public int handleMessageComplete(ProtobufMessage pbMessage) {
        try {
            ProtobufRequestListener listener = (ProtobufRequestListener) mListener.get();
            boolean handled = (listener != null && listener.onProtobufRequest(pbMessage.requestId, pbMessage.protobufData));
            if (!handled) {
                mLogger.error("Invalid protobuf request.");
                return ProtobufResponseMessageBase.ErrorType.UNKNOWN_PROTOBUF_MESSAGE.value;
            }

            mLogger.debug("Handling message complete.");
        } catch (Exception ex) {
            mLogger.error("Failed to parse protocol buffer message.", ex);
            return ProtobufResponseMessageBase.ErrorType.PROTOBUF_PARSE_ERROR.value;
        }

        // Dispose of request
        removeRequest(pbMessage.requestId);

        return ProtobufResponseMessageBase.ErrorType.NO_ERROR.value;
    }

    /**
     * Notifies the listener with the current item's request id, then lets the base handle the
     * failure; nothing is reported when there is no current item or no listener.
     */
    @Override
    public void onFailedToSendMessage(int reason) {
        // Send message failed to the upper layer
        TransferItem currentItem = getCurrentItem();
        ProtobufResponseListener listener = (ProtobufResponseListener) mListener.get();
        if (currentItem != null && listener != null) {
            listener.onMessageFailed(currentItem.requestId);
        }
        super.onFailedToSendMessage(reason);
    }

    @Override
    public void onMessageReceived(MessageBase message) {
        handleMessage(new ProtobufRequestMessage(message));
    }

    /**
     * Same reporting as a failed send, used for a response saying the device does not know or
     * support the message.
     */
    @Override
    public void onMessageUnknownOrNotSupported(ResponseBase response) {
        // Send message failed to the upper layer
        TransferItem currentItem = getCurrentItem();
        ProtobufResponseListener listener = (ProtobufResponseListener) mListener.get();
        if (currentItem != null && listener != null) {
            listener.onMessageFailed(currentItem.requestId);
        }
        super.onMessageUnknownOrNotSupported(response);
    }

    /**
     * Echoes the chunk's request id and data offset. Example: error 101 (DUPLICATE_PACKET) still
     * sends SUCCESS with error 101, while error 102 sends CANCEL with error 102.
     */
    @Override
    public void sendAcknowledgement(ProtobufMessageBase message, int errorStatus) {
        ProtobufRequestResponseMessage response = new ProtobufRequestResponseMessage();

        // Set the response values
        response.setMessageStatus(0);
        response.setRequestId(message.getRequestId());
        response.setDataOffset(message.getDataOffset());

        // Status is "SUCCESS" for no error or a duplicate packet, otherwise "CANCEL"
        response.setStatus((errorStatus == ProtobufResponseMessageBase.ErrorType.NO_ERROR.getValue() ||
                errorStatus == ProtobufResponseMessageBase.ErrorType.DUPLICATE_PACKET.getValue()) ? ProtobufResponseMessageBase.StatusType.SUCCESS.getValue() : ProtobufResponseMessageBase.StatusType.CANCEL.getValue());

        response.setError(errorStatus);

        mLogger.debug("Request-Response" + response.toString());

        mDispatcher.sendResponse(response);
    }

    // Public methods
    public void sendProtobufRequest(int requestId, byte[] protobufMessageData) {
        if (protobufMessageData != null && protobufMessageData.length > 0) {
            // Send protobuf message request
            sendProtobufMessage(ProtobufRequestMessage.MESSAGE_ID, requestId, protobufMessageData);
        }
    }
}
