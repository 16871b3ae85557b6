package com.garmin.android.gfdi.gncs;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.EncryptionUtil;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.android.gfdi.gncs.controlpoint.GncsControlPointMessage;
import com.garmin.android.gfdi.gncs.controlpoint.GncsControlPointResponseMessage;
import com.garmin.android.gfdi.gncs.datasource.GncsDataSourceMessage;
import com.garmin.android.gfdi.gncs.datasource.GncsDataSourceResponseMessage;
import com.garmin.android.gfdi.gncs.notificationsource.GncsNotificationSourceMessage;

import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Observable bridge for the GNCS service: observers receive decrypted control point messages and
 * accepted subscription requests. Data source payloads are sent one at a time from a FIFO queue.
 * Only the head item is ever in transfer.
 */
public class GncsManager extends Observable implements StateManager,
                                                       RequestListener,
                                                       ResponseListener
{
    /**
     * Progress of one queued payload. currDataOffset/currCrcSeed describe the next chunk to send.
     * prevDataOffset/prevCrcSeed describe the chunk last sent and are used to resend it. The -1
     * defaults mean no chunk has been sent yet.
     */
    public final class TransferItem
    {
        public byte[] ancsPayload = null;
        public int currDataOffset = -1;
        public int currCrcSeed = -1;
        public int prevDataOffset = -1;
        public int prevCrcSeed = -1;
        public long queuedTime = 0;
        private DataTransferListener listener = null;

        private TransferItem()
        {
        }
    }

    public enum Failure
    {
        DATA_TRANSFER_FAILED,
        REMOTE_DEVICE_ABORT_TRANSFER,
        REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION,
        GNCS_DATA_SOURCE_CREATE_FAILED
    }

    public interface AuthDelegate
    {
        /**
         *
         * @return the session key, which should be used for encryption.
         */
        byte[] getSessionKey();
    }

    public interface DataTransferListener
    {
        /**
         * @brief Called when a data transfer is complete successfully.
         */
        void onDataTransferComplete();

        /**
         * @brief Called when a message was not processed completely due to an error occurring in the data transfer process.
         *
         * @param failure
         *              General description of the error that occurred.
         *
         * @param detailedError
         *              If not null, detailed information about the error that occurred.
         */
        void onDataTransferFailure(Failure failure, Exception detailedError);
    }

    public static final String INTENT_ACTION = GncsManager.class.getName();
    public final AuthDelegate mAuthDelegate;
    public final Logger mLogger;
    public final Dispatcher mDispatcher;
    public volatile boolean mHandshakeComplete;

    public static final int INVALID_NUMBER = -1;
    public static final long MAX_QUEUE_DURATION = 20000; //20 seconds

    public final ConcurrentLinkedQueue<TransferItem> transferQueue = new ConcurrentLinkedQueue<>();

    public GncsManager(Dispatcher dispatcher, AuthDelegate authDelegate)
    {
        mDispatcher = dispatcher;
        mAuthDelegate = authDelegate;
        mLogger = LoggerFactory.getLogger(Gfdi.createTag(GncsManager.class.getSimpleName(), this, dispatcher.getMacAddress()));
    }

    /**
     * @param ancsPayload
     *            The payload that is to be sent to the remote device.
     */
    private void addToTransferQueue(byte[] ancsPayload, DataTransferListener transferListener)
    {
        mLogger.debug("addToTransferQueue");

        // Each item keeps its own listener, so results go to the caller that queued it.
        TransferItem item = new TransferItem();
        item.ancsPayload = ancsPayload;
        item.listener = transferListener;
        // Matches startTransfer(), which always begins a payload at offset 0 with CRC seed 0.
        item.currCrcSeed = 0;
        item.currDataOffset = 0;
        item.queuedTime = System.currentTimeMillis();

        transferQueue.add(item);
    }

    /**
     * Removes every queued item, if there are any.
     */
    private void flushQueue()
    {
        if (transferQueue.size() > 0)
        {
            try
            {
                transferQueue.clear();
            }
            catch (NoSuchElementException e)
            {
                //The queue is already empty.
            }

            mLogger.debug("Transfer queue has been flushed.");
        }
    }

    @NonNull
    public String getIntentAction()
    {
        return INTENT_ACTION;
    }

    public void initialize()
    {
        // Both registrations route to onMessageReceived(). Data source acknowledgments come
        // through onMessageAcknowledged() instead.
        mDispatcher.registerRequestListener(NotificationServiceSubscriptionMessage.MESSAGE_ID, this);
        // GNCS control point message
        mDispatcher.registerRequestListener(5034, this);
    }

    @Override
    public void onFailedToSendMessage(int msgStatus)
    {
        mLogger.error("Failed to send message");
        // Reports the head item as failed and removes it, then removes the remaining items through
        // flushQueue().
        startNextTransfer(Failure.DATA_TRANSFER_FAILED, null);
    }

    @Override
    public void onMessageAcknowledged(ResponseBase response)
    {
        // Only sendDataMessage() writes with this object as the listener, so every acknowledgment
        // here is a data source response.
        GncsDataSourceResponseMessage responseMessage = new GncsDataSourceResponseMessage(response);
        processDataResponseMessage(responseMessage);
    }

    @Override
    public void onMessageReceived(MessageBase message)
    {
        switch(message.getMessageId())
        {
            case 5034: // GNCS control point message
                processControlPointMessage(new GncsControlPointMessage(message));
                break;
            case NotificationServiceSubscriptionMessage.MESSAGE_ID:
                NotificationServiceSubscriptionMessage nssMessage = new NotificationServiceSubscriptionMessage(message);
                processSubscriptionMessage(nssMessage);
                break;
            default:
                //If this occurs, the MESSAGE_ID register is flawed.
                break;
        }
    }

    @Override
    public void onMessageUnknownOrNotSupported(ResponseBase response)
    {
        mLogger.error("Remote device does not support GFDI message #" + response.getRequestMessageId() + ". Transfer ABORTED!");
        startNextTransfer(Failure.REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION, null);
    }

    /**
     * Drops all pending transfers and their listeners.
     *
     * Does not require start() to be called again.
     */
    public void reset()
    {
        flushQueue();
    }

    public void sendGncsControlPointResponse(byte ancsErrorCode)
    {
        byte success = GncsControlPointResponseMessage.AncsError.NO_ERROR.getValue();
        GncsControlPointResponseMessage response = new GncsControlPointResponseMessage();
        response.setMessageStatus(0);
        // NO_ERROR produces a SUCCESSFUL response. Any other code is written as the ANCS error
        // code and no response type is set here.
        if (ancsErrorCode == success)
        {
            response.setResponse(GncsControlPointResponseMessage.ResponseType.SUCCESSFUL);
        }
        else
        {
            response.setAncsErrorCode(ancsErrorCode);
        }
        mDispatcher.sendResponse(response);
    }

    /**
     * @param ancsPayload  The payload that is to be sent to the remote device.
     * @param listener     Callback when transfer is complete.
     */
    public void sendGncsDataSource(byte[] ancsPayload, DataTransferListener listener)
    {
        TransferItem queuedItem = transferQueue.peek();
        //clear any old TransferItems from queue that have expired
        boolean backlog = false;
        // Purges expired items from the head only, stopping at the first one under 20 s old. For
        // example, an item queued at t=0 is dropped by a call at t=25000, since 25000 > 20000.
        while (queuedItem != null && System.currentTimeMillis() - queuedItem.queuedTime > MAX_QUEUE_DURATION)
        {
            transferQueue.poll();
            queuedItem = transferQueue.peek();
            backlog = true;
        }
        if (backlog)
        {
            mLogger.debug("transferQueue had backlog that was purged");
        }

        // Sampled before adding: an empty queue means no transfer is in progress, so this item
        // must start one.
        boolean startTransfer = transferQueue.isEmpty();
        addToTransferQueue(ancsPayload, listener);
        if (startTransfer)
        {
            mLogger.debug("Starting to transfer queue because of first message on queue.");
            startTransfer();
        }
        else if (backlog)
        {
            mLogger.debug("Starting to transfer queue due to backlog");
            startTransfer();
        }
    }

    public void sendNotificationSource(byte[] ancsPayload)
    {
        if (ancsPayload == null)
        {
            mLogger.error("Payload is null...");
            return;
        }

        // Sent directly and independently of the transfer queue. With a null listener, no
        // acknowledgment or failure callback reaches this class.
        byte[] payload = ancsPayload;
        byte[] sessionKey = mAuthDelegate.getSessionKey();
        // Without a session key the payload goes out unencrypted.
        if (sessionKey != null)
        {
            payload = EncryptionUtil.encrypt(ancsPayload, sessionKey, true);
        }

        int maxMessageSize = mDispatcher.getMaxGfdiMessageLength();
        GncsNotificationSourceMessage message = new GncsNotificationSourceMessage(payload, maxMessageSize);

        mDispatcher.writeWithRetries(message, null);
    }

    public void start()
    {
        // Subscription requests are rejected as not ready until this is called. reset() and
        // terminate() leave it set.
        mHandshakeComplete = true;
    }

    public void terminate()
    {
        // Only removes observers. Queued transfers and their listeners are left as they are.
        deleteObservers();
    }

    private void processControlPointMessage(GncsControlPointMessage controlPointMessage)
    {
        mLogger.trace("Received: " + controlPointMessage);
        byte[] sessionKey = mAuthDelegate.getSessionKey();
        GncsControlPointMessage finalMessage;
        // With a session key, observers receive a message rebuilt from the decrypted payload
        // rather than the received frame.
        if (sessionKey != null)
        {
            byte[] decryptedPayload = EncryptionUtil.decrypt(controlPointMessage.getAncsPayload(), sessionKey, true);
            GncsControlPointMessage decryptedMessage = new GncsControlPointMessage(decryptedPayload);
            finalMessage = decryptedMessage;
        }
        else
        {
            finalMessage = controlPointMessage;
        }

        setChanged();
        notifyObservers(finalMessage);
    }

    private void processDataResponseMessage(GncsDataSourceResponseMessage dataResponseMessage)
    {
        mLogger.debug("processDataResponseMessage: Processing " + dataResponseMessage.toString());

        // Get the data source request to determine what type of operation the data source response requires
        TransferItem item = transferQueue.peek();

        //Depending on what the transfer status is, take the appropriate action
        if (item != null)
        {
            switch(GncsDataSourceResponseMessage.ResponseType.getResponseType(dataResponseMessage.getResponse()))
            {
                case TRANSFER_SUCCESSFUL:
                {

                    // currDataOffset was already advanced past the acknowledged chunk. If it is
                    // still below the payload length, more data remains. Example: a 500-byte
                    // payload sent as 200-byte chunks moves 0→200→400→500, and at 500 the transfer
                    // completes.
                    if (item.ancsPayload.length > item.currDataOffset)
                    {
                        mLogger.debug("TRANSFER_SUCCESSFUL. Sending next data packet...");
                        sendDataMessage(item.currCrcSeed, item.currDataOffset);
                    }
                    else
                    {
                        mLogger.debug("Transfer was successful!");
                        startNextTransfer(null, null);
                    }
                    break;
                }
                case ERROR_DATA_OFFSET_MISMATCH:
                {
                    // In the case that this message was received on the Garmin device and then retransmitted, you could get
                    // acknowledged with this mismatch offset while transmitting the original message.
                    if (item.prevDataOffset != item.currDataOffset)
                    {
                        mLogger.warn("ERROR_DATA_OFFSET_MISMATCH. Resending last data packet...");
                        // We can try resending the data message.
                        sendDataMessage(item.currCrcSeed, item.currDataOffset);
                    }
                    break;
                }
                case ERROR_CRC_MISMATCH:
                {
                    mLogger.warn("ERROR_CRC_MISMATCH. Resending last data packet...");
                    // Re-sending from the previous offset and seed writes the same prev/curr
                    // values again, so repeated requests stay consistent.
                    sendDataMessage(item.prevCrcSeed, item.prevDataOffset);
                    break;
                }
                case ABORT_REQUEST:
                {
                    mLogger.debug("ABORT_REQUEST. Transfer ABORTED!");
                    startNextTransfer(Failure.REMOTE_DEVICE_ABORT_TRANSFER, null);
                    break;
                }
                case RESEND_LAST_DATA_PACKET:
                {
                    mLogger.warn("RESEND_LAST_DATA_PACKET. Resending last data packet...");
                    sendDataMessage(item.prevCrcSeed, item.prevDataOffset);
                    break;
                }
                // For unrecognised response types no further chunk is sent.
                default:
                    break;
            }
        }
    }

    private void processSubscriptionMessage(NotificationServiceSubscriptionMessage subscriptionMessage)
    {
        mLogger.debug("respond: Received request=" + subscriptionMessage.toString());
        NotificationServiceSubscriptionResponseMessage response = new NotificationServiceSubscriptionResponseMessage();
        response.setMessageStatus(0);
        boolean success = false;
        if (mHandshakeComplete)
        {
            // Notification service is ready.
            response.setResponse(NotificationServiceSubscriptionResponseMessage.ResponseType.SUCCESSFUL);
            success = true;
        }
        else
        {
            response.setResponse(NotificationServiceSubscriptionResponseMessage.ResponseType.UNSUCCESSFUL_NOT_READY);
        }
        // The request's intent byte and feature flags are echoed back unchanged, even values this
        // class has no name for.
        response.setIntent(subscriptionMessage.getIntentIndicator());
        response.setFeatureFlags(subscriptionMessage.getFeatureFlags());
        mDispatcher.sendResponse(response);
        // Observers are notified only after the success response has been sent.
        if (success)
        {
            setChanged();
            notifyObservers(subscriptionMessage);
        }
    }

    private void sendDataMessage(int crcSeed, int currDataOffset)
    {
        // Callers only reach this with a non-empty queue, so item is non-null.
        TransferItem item = transferQueue.peek();

        int maxMessageSize = mDispatcher.getMaxGfdiMessageLength();
        GncsDataSourceMessage message = new GncsDataSourceMessage(maxMessageSize);

        byte[] sessionKey = mAuthDelegate.getSessionKey();
        // msgLen is the number of payload bytes carried by this chunk. It advances currDataOffset
        // below.
        int msgLen = message.populateDataAndCrc(item.ancsPayload, currDataOffset, crcSeed, sessionKey, maxMessageSize);
        if (msgLen <= 0)
        {
            // A chunk that could not be built fails the head item and also removes the rest of the queue.
            startNextTransfer(Failure.GNCS_DATA_SOURCE_CREATE_FAILED, null);
        }
        else
        {
            // For error detection/correction
            item.prevDataOffset = currDataOffset;
            item.prevCrcSeed = crcSeed;
            item.currDataOffset = currDataOffset + msgLen;
            // The CRC over the data sent so far becomes the seed for the next chunk.
            item.currCrcSeed = message.getTransferredDataCrc();

            // The fields are updated before the write so the acknowledgment handler sees the
            // advanced offsets whenever it runs.
            mDispatcher.writeWithRetries(message, this);  // Will send message and call onFailedToSendMessage() or onMessageAcknowledged() as appropriate
        }
    }

    /**
     * Finishes the head item: a null failure means success. The listener is called before the item
     * is removed, and with an empty queue no callback is made. Any failure also removes the
     * remaining items. Success starts the next item.
     */
    private void startNextTransfer(Failure failure, Exception detailedError)
    {
        TransferItem item = transferQueue.peek();
        if (item != null)
        {
            if (item.listener != null)
            {
                if (failure == null)
                {
                    item.listener.onDataTransferComplete();
                }
                else
                {
                    item.listener.onDataTransferFailure(failure, detailedError);
                }
            }
            transferQueue.poll(); // transfer item done
        }

        if (failure == Failure.DATA_TRANSFER_FAILED)
        {
            mLogger.debug("Unable to send data to the remote device! Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        }
        else if (failure == Failure.REMOTE_DEVICE_ABORT_TRANSFER)
        {
            mLogger.debug("Remote device has requested the entire transfer to be aborted! Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        }
        else if (failure == Failure.REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION)
        {
            mLogger.debug("Remote device does not support this GFDI message! Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        }
        else if (failure == Failure.GNCS_DATA_SOURCE_CREATE_FAILED)
        {
            mLogger.debug("Unable to create GFDI message! Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        }
        else
        {
            TransferItem nextItem = transferQueue.peek();
            if (nextItem != null)
            {
                startTransfer();
            }
        }
    }

    private void startTransfer()
    {
        // Always restarts the head item from the beginning of its payload.
        sendDataMessage(0, 0);
    }
}
