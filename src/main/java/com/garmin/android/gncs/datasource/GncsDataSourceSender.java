package com.garmin.android.gncs.datasource;

import app.rensalia.proto.GfdiSessionMarker;

import app.notification.AppLog;

import gfdi.connection.GfdiConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

/**
 * Handle sending data for a ANCS to the remote device
 * <p>
 * Since the ANCS data payload itself can range in size, and the maximum payload length of a
 * GFDI message can only fit so much data per payload packet, we need a
 * "transportation" process to handle how sending a potentially large ANCS data payload will be
 * handled/processed
 */
public class GncsDataSourceSender {

    /**
     * curr* is the offset and CRC seed for the next frame, and prev* is what the last sent frame
     * used, kept for resends. Both are -1 until first use.
     */
    public static final class TransferItem {
        public byte[] ancsPayload = null;

        public int currDataOffset = -1;
        public int currCrcSeed = -1;

        public int prevDataOffset = -1;
        public int prevCrcSeed = -1;

        public long queuedTime = 0L;

        @Nullable
        private Consumer<Failure> listener = null;

        private TransferItem() {}
    }

    /**
     * Since there is a limit to how much data can be sent per message, the queue allows us store
     * multiple GncsDataSourceSender.TransferItem's at once, if we need to wait on receiving a
     * response in order to send more ANCS data as part of the current payload being sent.
     */
    private final ConcurrentLinkedQueue<TransferItem> transferQueue = new ConcurrentLinkedQueue<>();

    /**
     * Used to determine if a big lag occurred in the queue processing pipeline which would cause
     * the queue to back up. Queued items older than this are discarded and the queue processing
     * is restarted.
     */
    public final static long MAX_QUEUE_DURATION = 20000L;

    private final GfdiSessionMarker mMessenger;
    private final String mTag;

    public final Delegate mDelegate;

    public enum Failure {
        // @formatter:off
                DATA_TRANSFER_FAILED,
                REMOTE_DEVICE_ABORT_TRANSFER,
                REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION,
                GNCS_DATA_SOURCE_CREATE_FAILED
        // @formatter:on
    }

    /**
     * Delegates/interfaces for getting information out of our callers
     */
    public interface Delegate {
        /**
         * @return the encryption key to be used when sending/receiving data. Will be null if
         * encryption isn't being used.
         */
        @Nullable
        byte[] getSessionKey();

        /**
         * Sends a message via the GFDI bluetooth connection
         *
         * @param messageId The message type as defined by GFDI
         * @param payload   The payload for the given message type
         * @param listener  Receives the response bytes, or null on failure
         */
        void send(final int messageId, @NonNull final byte[] payload, final Consumer<byte[]> listener);
    }

    private final static int INVALID_NUMBER = -1;

    public GncsDataSourceSender(@NonNull String tag, final GfdiSessionMarker messenger, @NonNull final Delegate delegate) {
        mMessenger = messenger;
        mDelegate = delegate;
        mTag = tag;
    }

    private void addToTransferQueue(final byte[] ancsPayload,
                                    @Nullable final Consumer<Failure> listener) {

        trace("addToTransferQueue");

        // Each item keeps its own listener, so results go to the caller that queued it.
        TransferItem transfer = new TransferItem();
        transfer.ancsPayload = ancsPayload;
        transfer.listener = listener;
        // A transfer always starts at offset 0 with CRC seed 0, matching startTransfer.
        transfer.currCrcSeed = 0;
        transfer.currDataOffset = 0;
        transfer.queuedTime = System.currentTimeMillis();
        transferQueue.add(transfer);
    }

    /**
     * Drops every item, including the one in progress, and never calls the listener for them.
     */
    private void flushQueue() {
        if (transferQueue.size() > 0) {
            try {
                transferQueue.poll();
                TransferItem transfer = transferQueue.poll();
                while (transfer != null) {
                    transfer = transferQueue.poll();
                }
            } catch (NoSuchElementException e) {
                // safe don't care
            }
            trace("transfer queue flushed");
        }
    }

    /**
     * A null response or any exception while handling it is reported as DATA_TRANSFER_FAILED,
     * which clears the whole queue.
     */
    private void handleDataResponseBytes(byte[] data) {
        if (data != null) {
            try {
                final GncsDataSourceResponseMessage responseFrame = new GncsDataSourceResponseMessage(data);
                processDataResponseMessage(responseFrame);
            } catch (Exception e) {
                AppLog.logWarning(mTag + "failed to parse message" + " -> " + (e.getMessage() != null ? e.getMessage() : ""));
                startNextTransfer(Failure.DATA_TRANSFER_FAILED);
            }
        } else {
            startNextTransfer(Failure.DATA_TRANSFER_FAILED);
        }
    }

    private void processDataResponseMessage(GncsDataSourceResponseMessage responseFrame) {
        trace("processDataResponseMessage: " + responseFrame.toString());
        // Only the head item is ever in progress. A response with an empty queue is ignored.
        TransferItem transfer = transferQueue.peek();

        if (transfer != null) {
            final GncsDataSourceResponseMessage.ResponseType response =
                    GncsDataSourceResponseMessage.ResponseType.getResponseType(responseFrame.getResponse());

            // An unknown code gives null here, and switching on null throws, which
            // handleDataResponseBytes catches as DATA_TRANSFER_FAILED.
            switch (response) {
                case TRANSFER_SUCCESSFUL:
                case ERROR_CRC_MISMATCH:
                case ABORT_REQUEST:
                case RESEND_LAST_DATA_PACKET:
                case ERROR_DATA_OFFSET_MISMATCH: {
                    switch (response) {
                        case TRANSFER_SUCCESSFUL:
                            // More bytes remain, so the next chunk goes out from the advanced
                            // offset. Otherwise a null failure tells the listener the transfer
                            // succeeded.
                            if (transfer.ancsPayload.length > transfer.currDataOffset) {
                                trace("TRANSFER_SUCCESSFUL, sending next data packet...");
                                sendDataMessage(transfer.currCrcSeed, transfer.currDataOffset);
                            } else {
                                startNextTransfer(null);
                            }
                            break;
                        case ABORT_REQUEST:
                            trace("ABORT_REQUEST");
                            startNextTransfer(Failure.REMOTE_DEVICE_ABORT_TRANSFER);
                            break;
                        case ERROR_DATA_OFFSET_MISMATCH:
                            // Only resend when the last data segment wasn't empty; resending an
                            // empty data segment only produces more ERROR_DATA_OFFSET_MISMATCH responses.
                            if (transfer.prevDataOffset != transfer.currDataOffset) {
                                AppLog.logWarning(mTag + "ERROR_DATA_OFFSET_MISMATCH, resending last data packet...");
                                // Uses the current pair, while the CRC and resend cases below use
                                // the previous pair.
                                sendDataMessage(transfer.currCrcSeed, transfer.currDataOffset);
                            }
                            break;
                        case ERROR_CRC_MISMATCH:
                            AppLog.logWarning(mTag + "ERROR_CRC_MISMATCH, resending last data packet...");
                            // Replaying the previous pair rebuilds the same frame and leaves curr*
                            // as it was, so repeated resends are idempotent.
                            sendDataMessage(transfer.prevCrcSeed, transfer.prevDataOffset);
                            break;
                        case RESEND_LAST_DATA_PACKET:
                            AppLog.logWarning(mTag + "RESEND_LAST_DATA_PACKET, resending last data packet...");
                            // Resend the last data size and crc.
                            sendDataMessage(transfer.prevCrcSeed, transfer.prevDataOffset);
                            break;
                    }
                }
            }
        }
    }

    private void sendDataMessage(int currCrcSeed, int currDataOffset) {
        final GncsDataSourceSender.TransferItem transfer = transferQueue.peek();

        if (transfer == null) {
            return;
        }

        // The messenger must be a GfdiConnection. The same chunk size is passed as
        // messageSize, as populateDataAndCrc requires.
        GncsDataSourceMessage ancsData = new GncsDataSourceMessage(((GfdiConnection) mMessenger).getChunkSize());

        byte[] deviceAncsKey = mDelegate.getSessionKey();

        int readSize = ancsData.populateDataAndCrc(transfer.ancsPayload, currDataOffset, currCrcSeed, deviceAncsKey
                , ((GfdiConnection) mMessenger).getChunkSize());

        // We were successful in customizing the AncsData for sending.
        if (readSize > 0) {
            // Records the pair used for this frame before advancing, so a CRC mismatch or resend
            // request can replay it. The new seed is this frame's CRC.
            transfer.prevCrcSeed = currCrcSeed;
            transfer.prevDataOffset = currDataOffset;
            transfer.currCrcSeed = ancsData.getTransferredDataCrc();
            transfer.currDataOffset = currDataOffset + readSize;

            // Only one frame is outstanding at a time, and the next one is sent from the response
            // callback.
            mDelegate.send(GncsDataSourceMessage.MESSAGE_ID, ancsData.toByteArray(),
                    this::handleDataResponseBytes
            );
        } else {
            //failed to create the AncsData so we need to attempt to start the next transfer
            startNextTransfer(Failure.GNCS_DATA_SOURCE_CREATE_FAILED);
        }
    }

    /**
     * Start the next transfer in queue, or if there isn't one, stop.
     */
    private void startNextTransfer(GncsDataSourceSender.Failure failure) {
        // The listener sees the result before the item is removed, and a null failure means
        // success.
        final TransferItem head = transferQueue.peek();
        if (head != null) {
            if (head.listener != null) {
                head.listener.accept(failure);
            }
            // Pop the complete item off the queue.
            transferQueue.poll();
        }

        // Any failure clears the whole queue, so items waiting behind the failed one are dropped
        // without a callback.
        if (failure == Failure.DATA_TRANSFER_FAILED) {
            trace("unable to send data to the remote device, flushing transfer queue: " + transferQueue);
            flushQueue();
        } else if (failure == Failure.REMOTE_DEVICE_ABORT_TRANSFER) {
            trace("remote device has requested the entire transfer to be aborted, flushing transfer queue: " + transferQueue);
            flushQueue();
        } else if (failure == Failure.REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION) {
            trace("remote device does not support this GFDI message, flushing transfer queue: " + transferQueue);
            flushQueue();
        } else if (failure == Failure.GNCS_DATA_SOURCE_CREATE_FAILED) {
            trace("unable to create GFDI message, flushing transfer queue: " + transferQueue);
            flushQueue();
        } else {
            // Queue depth must be greater than zero.
            if (transferQueue.peek() != null) {
                // On success the next queued payload starts from offset 0.
                startTransfer();
            }
        }
    }

    private void startTransfer() {
        sendDataMessage(0, 0);
    }


    private void trace(String msg) {
        AppLog.logDebug(mTag + msg);
    }

    public void close() {
        flushQueue();
        transferQueue.clear();
    }

    public void sendGncsDataSource(final byte[] ancsPayload, @Nullable final Consumer<Failure> listener) {

        // Flush the queue if it is taking too long to deal with it
        TransferItem transfer = transferQueue.peek();
        boolean flush = false;
        // Items are queued in time order, so purging stops at the first item that is not stale
        // (20000 ms). Purged items get no listener callback.
        while (transfer != null) {
            long queueItemWaitTime = System.currentTimeMillis() - transfer.queuedTime;
            if (queueItemWaitTime > MAX_QUEUE_DURATION) {
                // for/peek concurrency is a non-issue since we don't need an atomic decision for
                // this flush chain.
                transferQueue.poll();
                flush = true;
                transfer = transferQueue.peek();
            } else {
                transfer = null;
            }
        }
        if (flush) {
            trace("transfer queue had backlog that was purged");
        }

        // An empty queue means nothing is in flight, so this payload is sent at once. Otherwise it
        // waits for startNextTransfer.
        boolean restartTransfer = transferQueue.isEmpty();

        addToTransferQueue(ancsPayload, listener);

        if (restartTransfer) {
            trace("starting queue transfer (first message)");
            startTransfer();
        } else {
            // A purge removed the old head, so the new head has never been sent and must be
            // started here.
            if (flush) {
                trace("starting queue transfer (backlog)");
                startTransfer();
            }
        }
    }


}
