package com.garmin.android.gfdi.protobuf.state;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.protobuf.ProtobufMessageBase;
import com.garmin.android.gfdi.protobuf.ProtobufResponseMessageBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends and receives protobuf payloads split into chunks. Outgoing payloads are queued and sent
 * one at a time, in chunks no larger than the dispatcher's maximum GFDI message length. Incoming
 * chunks are put back together per request id.
 */
public abstract class ProtobufStateManagerBase<T extends ProtobufMessageBase> implements RequestListener, ResponseListener {

    public static final int INVALID_NUMBER = -1;
    /**
     * Milliseconds (30 s) a partly received request may go without a new chunk before
     * purgeRequests drops it.
     */
    public static final int RECEIVE_TIMEOUT = 30000;
    public final Dispatcher mDispatcher;
    public final int mMessageId;
    /**
     * The head is the only item in flight. Later items wait until startNextTransfer removes the
     * head.
     */
    public final LinkedList<TransferItem> transferQueue = new LinkedList<TransferItem>();
    /**
     * Holds partly received messages by request id. A completed message stays here after a
     * successful onMessageComplete, until it times out or removeRequest is called.
     */
    public final Map<Integer, ProtobufMessage> mRequests;
    public final Logger mLogger;
    public final AtomicReference<ProtobufListener> mListener = new AtomicReference<ProtobufListener>();

    /**
     * Create a ProtobufStateManager and initialize it with a Dispatcher, logging tag, and a messsageId specific to the
     * sub-class of ProtobufMessage for which the sub-class of ProtobufStateManagerBase is listening.
     *
     * @param dispatcher A Dispatcher.
     * @param messageId The GFDI message id to listen for.
     * @param tag The string to be prepended to all log messages from this class.
     */
    public ProtobufStateManagerBase(final Dispatcher dispatcher, final int messageId, @NonNull final String tag) {
        mDispatcher = dispatcher;
        mRequests = new HashMap<Integer, ProtobufMessage>();
        mMessageId = messageId;
        mLogger = LoggerFactory.getLogger(Gfdi.createTag(tag, this, mDispatcher.getMacAddress()));
    }

    /**
     * The new item starts at offset 0 and is only sent once it reaches the head of the queue.
     */
    private void addToTransferQueue(final int messageId, final int requestId, final byte[] protobufPayload) {
        mLogger.debug("addToTransferQueue");
        final TransferItem item = new TransferItem();
        item.protobufPayload = protobufPayload;
        item.messageId = messageId;
        item.requestId = requestId;
        item.currDataOffset = 0;
        transferQueue.addLast(item);
    }

    /**
     * Remove all transfer items from the queue.
     */
    private void flushQueue() {
        if (this.transferQueue.size() > 0) {
            for (TransferItem item = this.transferQueue.pollFirst(); item != null; item = this.transferQueue.pollFirst()) {
            }
            mLogger.debug("Transfer queue has been flushed.");
        }
    }

    /**
     * Gets the current transfer item. This item could be a
     * valid TransferItem or null.
     *
     * @return The current TransferItem.
     */
    public ProtobufStateManagerBase<T>.TransferItem getCurrentItem() {
        return mCurrentXferItem;
    }

    /**
     * Handles the device's response to a sent data packet: sends the next
     * packet of the current transfer, or advances to the next transfer.
     *
     * @param response The response received from the other device.
     */
    private void processDataResponseMessage(final ProtobufResponseMessageBase response) {
        mLogger.debug("processDataResponseMessage: Processing " + response.toString());

        // A non-zero message status returns without touching the queue, so the head stays where it
        // is and no further chunk is sent from here.
        if (response.getMessageStatus() != 0) {
            mLogger.info("Received response status: " + response.getMessageStatus());
            return;
        }
        // The response always belongs to the head item, because only the head is ever being sent.
        final ProtobufStateManagerBase<T>.TransferItem item = transferQueue.peekFirst();

        if (item != null) {
            final ProtobufResponseMessageBase.StatusType statusType =
                    ProtobufResponseMessageBase.StatusType.getStatusType(response.getStatus());
            // Only SUCCESS and CANCEL are handled. Any other status leaves the transfer untouched.
            switch (statusType) {
            case SUCCESS:
                // currDataOffset is one past the last byte sent. For example, a 1000-byte payload
                // sent in 400-byte chunks moves 0 → 400 → 800 → 1000, and at 1000 the transfer is
                // complete.
                if (item.protobufPayload.length > item.currDataOffset) {
                    mLogger.debug("TRANSFER_SUCCESSFUL. Sending next data packet...");
                    sendDataMessage(item.currDataOffset);
                } else {
                    mLogger.debug("Transfer was successful!");
                    // We've completed this portion of the transfer.
                    startNextTransfer();
                }
                break;
            case CANCEL:
                mLogger.debug("processDataResponseMessage:ABORT_REQUEST. Transfer ABORTED!");
                startNextTransfer();
                break;
            }
        }
    }

    /**
     * Purge all requests that have not been touched in awhile
     */
    private synchronized void purgeRequests() {
        final long now = System.currentTimeMillis();
        // Ids are collected first and removed afterwards, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        final ArrayList<Integer> toRemove = new ArrayList<Integer>();
        for (final Integer requestId : mRequests.keySet()) {
            final ProtobufMessage request = mRequests.get(requestId);
            if (now - request.lastChunkReceived > RECEIVE_TIMEOUT) {
                toRemove.add(requestId);
            }
        }
        for (final Integer requestId : toRemove) {
            mLogger.debug("Purging request " + requestId);
            mRequests.remove(requestId);
        }
    }

    private void reset() {
        this.flushQueue();
        this.transferQueue.clear();
    }

    /**
     * Method to send the message to the remote device.
     *
     * @param dataOffset The offset of the data to start at
     */
    private void sendDataMessage(final int dataOffset) {
        // Every caller makes sure the queue has a head before calling, so item is not null here.
        ProtobufStateManagerBase<T>.TransferItem item = this.transferQueue.peekFirst();
        // Offset 0 marks the start of a new transfer. mCurrentXferItem changes only at that point.
        if (dataOffset == 0) {
            mCurrentXferItem = item;
        }

        final T msg = createEmptyMessage();
        // The return value is the number of payload bytes placed in msg. For example, dataOffset
        // 400 with a return of 400 sets prev to 400 and curr to 800.
        final int finalOffset = msg.populateData(item.protobufPayload, item.requestId, dataOffset, mDispatcher.getMaxGfdiMessageLength());

        if (finalOffset > 0) {
            item.prevDataOffset = dataOffset;
            item.currDataOffset = dataOffset + finalOffset;
            // Passing this as the listener routes the reply to onMessageAcknowledged and a send
            // failure to onFailedToSendMessage.
            mDispatcher.writeWithRetries(msg, this);
        } else {
            // If no bytes could be placed, the item is dropped instead of sending an empty chunk.
            this.startNextTransfer();
        }
    }

    /**
     * Advance to the next transfer. If there are no more transfers this leaves the queue intact
     * and empty.
     */
    private void startNextTransfer() {
        // Get the current item and remove it from the queue.
        if (this.transferQueue.peekFirst() != null) {
            // Removes the finished or aborted head before the next item is looked at.
            this.transferQueue.pollFirst();
        }

        final ProtobufStateManagerBase<T>.TransferItem nextItem = this.transferQueue.peekFirst();
        if (nextItem != null) {
            startTransfer();
        }
    }

    private void startTransfer() {
        sendDataMessage(0);
    }

    /**
     * A chunk is accepted only if the remaining length fits an int, its data length is between 0
     * and the remaining length, and the payload really holds that many bytes. Together these keep
     * the int casts and arraycopy in range. Example: total 1000 with nextOffset 800 leaves 200, so
     * a 250-byte chunk is rejected.
     */
    private static boolean isChunkInBounds(final ProtobufMessageBase message, final long remainingLength) {
        final long dataLength = message.getProtobufDataLength();
        final byte[] payload = message.getProtobufPayload();
        return remainingLength >= 0 && remainingLength <= Integer.MAX_VALUE
                && dataLength >= 0 && dataLength <= remainingLength
                && payload != null && dataLength <= payload.length;
    }

    public void handleMessage(final ProtobufMessageBase message) {
        mLogger.debug("*** Handling protobuf message: " + message.getRequestId());
        int errorCode = MessageError.NO_ERROR;
        // Three paths: continue a known request, start a new one at offset 0, or reject a non-zero
        // offset with no known request.
        if (mRequests.containsKey(message.getRequestId())) {
            mLogger.debug("*** Request found");
            // Already in process of receiving this message
            final ProtobufMessage msgInProgress = mRequests.get(message.getRequestId());
            // A lower offset than expected counts as a duplicate and a higher one as missing.
            // Either way the partial message is dropped, so its data must be sent again from
            // offset 0.
            if (msgInProgress.nextOffset != message.getDataOffset()) {
                if (msgInProgress.nextOffset > message.getDataOffset()) {
                    errorCode = MessageError.DUPLICATE_PACKET;
                } else {
                    errorCode = MessageError.MISSING_PACKET;
                }
                mLogger.debug("Offsets did not match.");
                // error - offset did not match correct offset for this message
                mRequests.remove(Integer.valueOf(msgInProgress.requestId));
            } else if (!isChunkInBounds(message, (long) msgInProgress.protobufLength - msgInProgress.nextOffset)) {
                // error - length in msgInProgress does not match total length in this message
                errorCode = MessageError.LENGTH_MISMATCH;
                mRequests.remove(Integer.valueOf(msgInProgress.requestId));
                mLogger.debug("Length mismatch in message");
            } else {
                // valid next chunk
                System.arraycopy(message.getProtobufPayload(), 0, msgInProgress.protobufData, msgInProgress.nextOffset,
                        (int) message.getProtobufDataLength());
                msgInProgress.nextOffset += (int) message.getProtobufDataLength();
                msgInProgress.lastChunkReceived = System.currentTimeMillis();

                // Completion requires nextOffset to reach protobufLength exactly. The bounds check
                // rules out overshooting.
                if (msgInProgress.nextOffset == msgInProgress.protobufLength) {
                    // last chunk
                    mLogger.debug("onMessageComplete being called.");
                    errorCode = mMessageCompleteListener.onMessageComplete(msgInProgress);
                    // On failure, remove saved request
                    if (errorCode != MessageError.NO_ERROR) {
                        mRequests.remove(Integer.valueOf(msgInProgress.requestId));
                    }
                }
            }
        } else if (message.getDataOffset() == 0 && !isChunkInBounds(message, message.getTotalProtobufLength())) {
            errorCode = MessageError.LENGTH_MISMATCH;
            mLogger.debug("Length mismatch in message");
        } else if (message.getDataOffset() == 0) {
            mLogger.debug("*** Creating new request!");
            // A new request ID for which no prior data chunks have been received
            final ProtobufMessage newMsg = new ProtobufMessage();

            newMsg.requestId = message.getRequestId();
            // These casts stay in range because isChunkInBounds capped the total at
            // Integer.MAX_VALUE. The whole buffer is allocated up front from the declared total.
            newMsg.protobufLength = (int) message.getTotalProtobufLength();
            newMsg.protobufData = new byte[newMsg.protobufLength];
            newMsg.nextOffset = (int) message.getProtobufDataLength();
            newMsg.lastChunkReceived = System.currentTimeMillis();

            System.arraycopy(message.getProtobufPayload(), 0, newMsg.protobufData, 0, (int) message.getProtobufDataLength());

            // A total of 0 with 0 data bytes also counts as complete and is handed over at once.
            if (message.getTotalProtobufLength() == message.getProtobufDataLength()) {
                mLogger.debug("onMessageComplete being called.");
                // This message contains all the data and is complete
                errorCode = mMessageCompleteListener.onMessageComplete(newMsg);
            } else {
                mLogger.debug("Message not complete, saving request: " + message.getRequestId());
                // Save this message in case remaining chunks come later
                mRequests.put(message.getRequestId(), newMsg);
            }
        } else {
            // This is reached, for example, after a request was purged or removed because of an
            // earlier error.
            errorCode = MessageError.UNKNOWN_REQUEST_ID;
            mLogger.debug("*** Request not found for non-zero offset!");
        }

        // Every incoming chunk gets exactly one acknowledgement carrying its error code, errors
        // included.
        sendAcknowledgement(message, errorCode);

        // Purging only runs when a message arrives, so stale requests expire no earlier than the
        // next incoming chunk.
        purgeRequests();
    }

    public abstract T createEmptyMessage();

    public void initialize() {
        mDispatcher.registerRequestListener(mMessageId, this);
    }

    /**
     * After a failed send the head is dropped and the next queued item is started.
     */
    @Override
    public void onFailedToSendMessage(final int messageId) {
        mLogger.error("Failed to send message");
        // Try starting the next transfer on failure....
        startNextTransfer();
    }

    @Override
    public void onMessageAcknowledged(final ResponseBase response) {
        if (response != null) {
            final ProtobufResponseMessageBase messageResponse = new ProtobufResponseMessageBase(response);
            // Call the internal processing method for this message
            processDataResponseMessage(messageResponse);
        } else {
            mLogger.error("Nothing to do since the incoming response is null.");
        }
    }

    @Override
    public void onMessageUnknownOrNotSupported(final ResponseBase response) {
        mLogger.error("Remote device does not support GFDI message #" + response.getRequestMessageId() + ". Transfer ABORTED!");
        startNextTransfer();
    }

    /**
     * Called when fully-formed ProtobufMessage is ready
     *
     * @param message The fully-formed ProtobufMessage
     * @return An error code to be sent in the message response
     */
    public abstract int handleMessageComplete(ProtobufMessage message);

    /**
     * Remove a saved request.
     *
     * @param requestId the request id of the request to be removed
     */
    public synchronized void removeRequest(final int requestId) {
        mRequests.remove(Integer.valueOf(requestId));
    }

    /**
     * @param response The Protobuf ProtobufMessageResponse to send in response to incoming message
     * @param errorCode The errorCode to send in the response - derived from whether message was received correctly, as defined in MessageError
     */
    public abstract void sendAcknowledgement(ProtobufMessageBase response, int errorCode);

    /**
     * This method initiates the transfer of the Protobuf serialized protobuf message to the
     * remote device.
     *
     * @param messageId The messageId of the data being sent
     * @param requestId The id of the request
     * @param protobufPayload The Protobuf message to send in bytes
     */
    public void sendProtobufMessage(final int messageId, final int requestId, final byte[] protobufPayload) {
        // Emptiness is checked before adding. Only a call that finds nothing in flight starts
        // sending; otherwise the item waits behind the head.
        final boolean isQueueEmpty = this.transferQueue.isEmpty();

        this.addToTransferQueue(messageId, requestId, protobufPayload);

        if (isQueueEmpty) {
            this.startTransfer();
        }
    }

    public void setProtobufListener(final ProtobufListener listener) {
        mListener.set(listener);
    }

    /**
     * Only the outgoing queue is emptied. mRequests and mCurrentXferItem are left as they are.
     */
    public void terminate() {
        this.reset();
    }

    /**
     * The 1xx codes come from handleMessage. The 2xx codes are never set in this class;
     * handleMessageComplete may return them.
     */
    public class MessageError {
        public static final int DUPLICATE_PACKET = 101;
        public static final int LENGTH_MISMATCH = 103;
        public static final int MISSING_PACKET = 102;
        public static final int NO_ERROR = 0;
        public static final int PROTOBUF_PARSE_ERROR = 200;
        public static final int UNKNOWN_PROTOBUF_MESSAGE = 201;
        public static final int UNKNOWN_REQUEST_ID = 100;
    }

    /**
     * Called back when a ProtobufMessage has been fully received.
     */
    public interface MessageCompleteListener {
        public int onMessageComplete(final ProtobufMessage message);
    }

    /**
     * ProtobufMessage is the received Protobuf data, which consists of a requestId that specifies
     * which specific request it is, a length or number of bytes, and a byte array to accomodate
     * the actual data
     */
    public static class ProtobufMessage {
        /**
         * requestId and protobufLength stay -1 until handleMessage fills them in.
         */
        public byte[] protobufData = null;
        public int requestId = -1;
        public int protobufLength = -1;
        public int nextOffset = 0;
        public long lastChunkReceived = 0;
    }

    /* (no-javadoc)
     * This class is used for storing information about the next data
     * transfer currently in the queue.
     */
    public final class TransferItem {
        /**
         * currDataOffset is the next byte to send and prevDataOffset is the start of the last
         * chunk sent. Both stay INVALID_NUMBER until the item is queued, which sets curr to 0.
         */
        public int currDataOffset;
        public int prevDataOffset;
        public byte[] protobufPayload;
        public int messageId;
        public int requestId;

        public TransferItem() {
            protobufPayload = null;
            currDataOffset = INVALID_NUMBER;
            prevDataOffset = INVALID_NUMBER;
        }
    }

    /**
     * handleMessage calls completion through this field, so replacing it bypasses
     * handleMessageComplete.
     */
    public MessageCompleteListener mMessageCompleteListener = new MessageCompleteListener() {

        @Override
        public int onMessageComplete(final ProtobufMessage message) {
            return ProtobufStateManagerBase.this.handleMessageComplete(message);
        }
    };
    /**
     * Set only when a transfer starts at offset 0 and never cleared when it ends.
     */
    public ProtobufStateManagerBase<T>.TransferItem mCurrentXferItem;
}
