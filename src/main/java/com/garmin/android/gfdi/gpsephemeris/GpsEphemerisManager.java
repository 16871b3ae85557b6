/*
 * Answers the watch's ephemeris data requests and streams queued ephemeris files to it block by
 * block. Requests with message IDs 5028 and 5019 are answered through the dispatcher and, when
 * accepted, handed to observers, who may then call sendGpsEphemerisEpoDataFile. Queued files share
 * one FIFO queue whose head is the file in flight. Each block's acknowledgement arrives under
 * request ID 5029, and processDataResponseMessage then resends the block, sends the next one,
 * finishes the file or gives up. Finishing or failing a file deletes it, reports to the shared
 * listener and starts the next file unless the whole queue is flushed.
 */
package com.garmin.android.gfdi.gpsephemeris;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The manager class for GPS ephemeris data.
 * <p>
 * This class notifies observers when Gfdi messages regarding GPS ephemeris data requests have been
 * received from the watch. The received request message is passed to the observers.
 */
public class GpsEphemerisManager
        extends Observable
        implements StateManager, ResponseListener, RequestListener {
    public static final String INTENT_ACTION = GpsEphemerisManager.class.getName();
    public static final int INVALID_NUMBER = -1;

    // A listener for success or failure when sending GPS ephemeris data.
    public interface DataTransferListener {
        void onDataTransferComplete();

        void onDataTransferFailure(Failure reason, Exception e);
    }

    public enum Failure {
        FILE_NOT_FOUND,
        FILE_IO_EXCEPTION,
        CAN_NOT_READ_FROM_FILE,
        DATA_TRANSFER_FAILED,
        REMOTE_DEVICE_ABORT_TRANSFER,
        REMOTE_DEVICE_CRC_ERROR;
    }

    // Encapsulates data transfer request
    public final class TransferItem {
        public long gpsHours = INVALID_NUMBER;
        public File inputFile = null;

        /**
         * Start offset and CRC seed of the next block to send. They are set to 0 when the item is
         * queued, then advanced by sendDataMessage after each block is built.
         */
        public int currCrcSeed = INVALID_NUMBER;
        public int currDataOffset = INVALID_NUMBER;

        /**
         * Offset and seed of the block last sent, kept so RESEND_LAST_DATA_PACKET can rebuild
         * exactly that block; they stay INVALID_NUMBER until the first block goes out.
         */
        public int prevCrcSeed = INVALID_NUMBER;
        public int prevDataOffset = INVALID_NUMBER;

        private TransferItem() {}
    }

    public final Logger mLogger;

    public final Dispatcher mDispatcher;

    /**
     * The head of the queue is the file currently being transferred. Items stay queued until
     * startNextFileTransfer or flushQueue removes them, so every step finds the current file with
     * peek().
     */
    public final Queue<TransferItem> transferQueue = new ConcurrentLinkedQueue<>();
    /**
     * One listener serves all queued files: each call to addToTransferQueue replaces it, and reset
     * sets it back to null.
     */
    public DataTransferListener transferListener = null;

    public GpsEphemerisManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;

        String TAG = Gfdi.createTag("GpsEphemerisManager", this, mDispatcher.getMacAddress());
        mLogger = LoggerFactory.getLogger(TAG);
    }

    private void addToTransferQueue(long gpsHours, File inputFile, DataTransferListener listener) {
        transferListener = listener;

        TransferItem item = new TransferItem();
        item.gpsHours = gpsHours;
        item.inputFile = inputFile;

        // A zero seed and offset make the first block start at the beginning of the file with a
        // fresh CRC, matching the sendDataMessage(0, 0) in startFileTransfer.
        item.currCrcSeed = 0;
        item.currDataOffset = 0;

        transferQueue.add(item);
        mLogger.debug("addToTransferQueue: " + gpsHours + "=" + inputFile.getAbsolutePath());
    }

    /**
     * Deletes the file of every queued item, including the head, and empties the queue without
     * calling the listener.
     */
    private void flushQueue() {
        if (transferQueue.size() > 0) {
            TransferItem item = transferQueue.poll();
            while (item != null) {
                item.inputFile.delete();
                mLogger.debug("Deleted " + item.inputFile.getAbsolutePath());
                item = transferQueue.poll();
            }

            mLogger.debug("Transfer queue has been flushed.");
        }
    }

    // Process the response message from communicating with the watch. This response message will
    // indicate whether the watch has successfully received the data or whether there is a
    // problem sending data to the watch.
    private void processDataResponseMessage(GpsEphemerisEpoDataResponseMessage response) {
        // A response that arrives while the queue is empty is ignored.
        TransferItem nextItem = transferQueue.peek();
        if (nextItem == null) {
            return;
        }

        GpsEphemerisEpoDataResponseMessage.ResponseType responseType =
                GpsEphemerisEpoDataResponseMessage.ResponseType.getResponseType(
                        response.getResponse());
        switch (responseType) {
            case RESEND_LAST_DATA_PACKET:
                mLogger.debug("RESEND_LAST_DATA_PACKET");
                // Rebuilds the last block from the saved previous offset and seed rather than the
                // advanced ones.
                sendDataMessage(nextItem.prevCrcSeed, nextItem.prevDataOffset);
                break;
            case TRANSFER_SUCCESSFUL:
                // The file is done once the next offset reaches its length. For example, a
                // 1000-byte file whose blocks each advance the offset by 400 reaches
                // currDataOffset 400, 800, then 1000; 1000 is not greater than 1000, so the
                // transfer completes.
                if (nextItem.inputFile.length() > nextItem.currDataOffset) {
                    mLogger.debug("TRANSFER_SUCCESSFUL. Sending the next block.");
                    sendDataMessage(nextItem.currCrcSeed, nextItem.currDataOffset);
                } else {
                    mLogger.trace("Done sending file (" + nextItem.inputFile.getAbsolutePath() + ")");
                    startNextFileTransfer(null, null);
                }
                break;
            case ABORT_EPHEMERIS_REQUEST:
                mLogger.debug("ABORT_EPHEMERIS_REQUEST");
                startNextFileTransfer(Failure.REMOTE_DEVICE_ABORT_TRANSFER, null);
                break;
            case ERROR_DATA_OFFSET_MISMATCH:
                // The current block is sent again only if the last block moved the offset; when
                // the previous and current offsets are equal, nothing is sent.
                if (nextItem.prevDataOffset != nextItem.currDataOffset) {
                    mLogger.warn("ERROR_DATA_OFFSET_MISMATCH");
                    sendDataMessage(nextItem.currCrcSeed, nextItem.currDataOffset);
                }
                break;
            case ERROR_CRC_MISMATCH:
                mLogger.error("ERROR_CRC_MISMATCH");
                // A CRC mismatch fails this file, but unlike an abort it does not flush the queue,
                // so the next queued file still starts.
                startNextFileTransfer(Failure.REMOTE_DEVICE_CRC_ERROR, null);
                break;
        }
    }

    // Send a data message to the watch.
    private void sendDataMessage(int crcSeed, int offset) {
        TransferItem nextItem = transferQueue.peek();
        if (nextItem == null) {
            return;
        }

        GpsEphemerisEpoDataMessage message = null;
        InputStream inputStream = null;
        try {
            // The file is reopened for every block and closed in finally, and populateDataAndCrc
            // receives the offset along with the stream.
            inputStream = new BufferedInputStream(new FileInputStream(nextItem.inputFile));
            message = new GpsEphemerisEpoDataMessage(mDispatcher.getMaxGfdiMessageLength());
            message.setGpsHours(nextItem.gpsHours);
            // Every block carries the whole file length, cast to int, as its segment size.
            message.setSegmentSize((int) nextItem.inputFile.length());
            message.setDataOffset(offset);
            int bytesLeft = message.populateDataAndCrc(
                    inputStream, offset, crcSeed,
                    mDispatcher.getMaxGfdiMessageLength());

            // The cursors are updated before the write so the response handler can use them. The
            // previous pair allows a resend, and the current pair holds this block's end offset
            // and resulting CRC, which seeds the next block's CRC.
            nextItem.prevDataOffset = offset;
            nextItem.prevCrcSeed = crcSeed;
            nextItem.currDataOffset = offset + bytesLeft;
            nextItem.currCrcSeed = message.getDataCrc();

            mLogger.trace("sendDataMessage: " + message.toString());
            // This manager is the response listener, so the result comes back through
            // onMessageAcknowledged or onFailedToSendMessage.
            mDispatcher.writeWithRetries(message, this);
        } catch (FileNotFoundException e) {
            mLogger.error("Can not find file to send data from", e);
            // A file error ends the current file with a failure and moves on to the next queued
            // file.
            startNextFileTransfer(Failure.FILE_NOT_FOUND, e);
        } catch (IOException e) {
            mLogger.error("Error occurred while trying to get file data", e);
            startNextFileTransfer(Failure.FILE_IO_EXCEPTION, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    private void startFileTransfer() {
        sendDataMessage(0, 0);
    }

    /**
     * Ends the head item: deletes its file, reports success when reason is null and the failure
     * otherwise, then removes the item. Abort and send failures flush the rest of the queue; any
     * other outcome starts the next queued file from offset zero.
     */
    private void startNextFileTransfer(Failure reason, Exception e) {
        // Delete the file that has been transferred and notify the caller
        TransferItem item = transferQueue.peek();
        if (item != null) {
            item.inputFile.delete();
            mLogger.debug("Deleted " + item.inputFile.getAbsolutePath());

            if (reason == null) {
                transferListener.onDataTransferComplete();
            } else {
                transferListener.onDataTransferFailure(reason, e);
            }

            // The item is removed only after the listener call. During the callback the queue is
            // therefore not empty, so a sendGpsEphemerisEpoDataFile call made from the callback
            // only queues its file, and the code below starts it.
            transferQueue.poll();
        }

        // If reason is set, we encountered some kind of error.
        // If REMOTE_DEVICE_ABORT_TRANSFER occurred, remove all entries from transferQueue
        // If DATA_TRANSFER_FAILED occurred, remove all entries from transferQueue
        if (reason == Failure.REMOTE_DEVICE_ABORT_TRANSFER) {
            mLogger.debug("Remote device has requested the entire transfer to be aborted! " +
                    "Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        } else if (reason == Failure.DATA_TRANSFER_FAILED) {
            mLogger.debug("Unable to send data to the remote device! " +
                    "Flush the transfer queue: " + transferQueue.toString());
            flushQueue();
        } else if (transferQueue.peek() != null) {
            startFileTransfer();
        }
    }

    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // Registers for the two request message IDs handled in onMessageReceived.
        mDispatcher.registerRequestListener(5028, this);
        mDispatcher.registerRequestListener(5019, this);
    }

    @Override
    public void terminate() {
        // Observers are removed, then reset deletes any queued files without notifying the
        // listener.
        deleteObservers();
        reset();
    }

    @Override
    public void onMessageReceived(MessageBase message) {
        if (message.getMessageId() == 5028) {
            // The request is always answered before observers see it. The response's total message
            // count echoes the requested GPS-hours count, and observers are notified only if that
            // count is positive.
            GpsEphemerisEpoDataRequestMessage request = new GpsEphemerisEpoDataRequestMessage(message);
            GpsEphemerisEpoDataRequestResponseMessage response =
                    new GpsEphemerisEpoDataRequestResponseMessage();
            response.setMessageStatus(0);
            response.setRequestStatus((byte) 0x80);
            response.setTotalDataMessages(request.getGpsHoursCount());
            response.setTimeout(300);
            mDispatcher.sendResponse(response);

            if (request.getGpsHoursCount() > 0) {
                setChanged();
                notifyObservers(request);
            }
        } else if (message.getMessageId() == 5019) {
            GpsEphemerisDataRequestMessage request = new GpsEphemerisDataRequestMessage(message);

            // Only format 0 is accepted: it gets response code 0 and reaches observers, while any
            // other format gets code 1 and no notification.
            byte responseCode = (request.getFormat() == 0) ? (byte) 0 : (byte) 1;

            GpsEphemerisDataRequestResponseMessage response =
                    new GpsEphemerisDataRequestResponseMessage();
            response.setMessageStatus(0);
            response.setDataAvailable((byte) 0x80);
            response.setResponse(responseCode);
            response.setTotalDataMessages(request.getResponseMessageCount());
            response.setTimeout(300);
            mDispatcher.sendResponse(response);

            if (responseCode == 0) {
                setChanged();
                notifyObservers(request);
            }
        }
    }

    @Override
    public void onMessageUnknownOrNotSupported(ResponseBase nack) {

    }

    @Override
    public void onMessageAcknowledged(ResponseBase ack) {
        if (ack == null) {
            mLogger.warn("Data parcelable is null");
            return;
        }

        // Only acknowledgements of message 5029 drive the file transfer; all others are ignored.
        if (ack.getRequestMessageId() == 5029) {
            GpsEphemerisEpoDataResponseMessage response =
                    new GpsEphemerisEpoDataResponseMessage(ack);
            processDataResponseMessage(response);
        }
    }

    @Override
    public void onFailedToSendMessage(int messageId) {
        mLogger.error("Failed to send file data");
        // Any failed send, whatever its message ID and including the message from
        // sendEmptyDataMessage, ends the current file with DATA_TRANSFER_FAILED and flushes the
        // queue.
        startNextFileTransfer(Failure.DATA_TRANSFER_FAILED, null);
    }

    // Forget everything that we have done.
    public void reset() {
        // Queued files are deleted without any listener callback, and the listener is then
        // dropped.
        flushQueue();
        transferQueue.clear();
        transferListener = null;
    }

    // Sends an empty data message with all header values set to 65535.
    public void sendEmptyDataMessage() {
        // This message touches no TransferItem, but this manager is still its response listener.
        GpsEphemerisEpoDataMessage message =
                new GpsEphemerisEpoDataMessage(mDispatcher.getMaxGfdiMessageLength());
        message.setGpsHours(0);
        message.setSegmentSize(65535);
        message.setDataCrc(65535);
        message.setDataOffset(65535);
        message.setData(new byte[0]);
        mDispatcher.writeWithRetries(message, this);
    }

    /**
     * Sends GPS Ephemeris data.
     *
     * @param data Ephemeris data buffer
     */
    public void sendGpsEphemerisData(byte[] data) {
        if (data != null) {
            // Null data is ignored. The message is written with no response listener, so its
            // result is not reported here.
            mDispatcher.writeWithRetries(new GpsEphemerisDataMessage(data), null);
        }
    }

    /**
     * Queues an ephemeris data file to be sent to the watch.
     *
     * @param gpsHours  hours data
     * @param inputFile file of ephemeris data
     */
    public void sendGpsEphemerisEpoDataFile(
            long gpsHours, File inputFile, DataTransferListener listener) {
        if (inputFile != null) {
            if (inputFile.exists()) {
                if (inputFile.canRead()) {
                    // The transfer starts only if the queue was empty before this item; otherwise
                    // the item waits until startNextFileTransfer reaches it.
                    boolean startTransfer = transferQueue.isEmpty();
                    addToTransferQueue(gpsHours, inputFile, listener);
                    if (startTransfer) {
                        startFileTransfer();
                    }
                } else {
                    // Rejected files never enter the queue and are reported through the listener
                    // passed to this call, not the shared transferListener; a null file is
                    // reported as FILE_NOT_FOUND.
                    listener.onDataTransferFailure(Failure.CAN_NOT_READ_FROM_FILE,
                            new IllegalArgumentException("Can not read from file (" +
                                    inputFile.getAbsolutePath() + ")"));
                }
            } else {
                listener.onDataTransferFailure(Failure.FILE_NOT_FOUND,
                        new IllegalArgumentException("File (" +
                                inputFile.getAbsolutePath() + ") not found"));
            }
        } else {
            listener.onDataTransferFailure(Failure.FILE_NOT_FOUND,
                    new IllegalArgumentException("File is null"));
        }
    }
}
