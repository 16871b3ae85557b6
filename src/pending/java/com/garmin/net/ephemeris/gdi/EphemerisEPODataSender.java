/*
 * Sends queued files to a remote device one block at a time through a MessageSender, using message
 * id 5029. The head of pendingTransfers is the transfer in progress. sendNextBlock stores that
 * block's offsets and sequences on it, and each reply comes back to onResponse, which continues,
 * resends or ends the transfer. handleFailure ends the head transfer: it deletes the file,
 * notifies the listener, and then either flushes the whole queue or starts the next file from
 * offset 0.
 */
package com.garmin.net.ephemeris.gdi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.transport.gdi.message.DataMessage;
import app.core.util.Callback;
import org.slf4j.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EphemerisEPODataSender {
    public final MessageSender sender;
    /**
     * Shared between sendNextBlock, onResponse and handleFailure. Only the head element is read or
     * changed until it is polled.
     */
    public final Queue<PendingTransfer> pendingTransfers = new ConcurrentLinkedQueue<>();

    @Nullable
    public Callback<Failure> failureListener = null;
    public final int maxMessageSize;
    public final Logger logger;

    public EphemerisEPODataSender(int maxMessageSize, MessageSender sender, Logger logger) {
        this.maxMessageSize = maxMessageSize;
        this.sender = sender;
        this.logger = logger;
    }

    public final void flushQueue() {
        if (pendingTransfers.size() > 0) {
            // Deletes the file of every queued transfer without notifying failureListener.
            for (PendingTransfer t = pendingTransfers.poll(); t != null; t = pendingTransfers.poll()) {
                t.file.delete();
                logger.debug("Deleted " + t.file.getAbsolutePath());
            }

            logger.debug("Transfer queue has been flushed.");

        }
    }

    public final void onResponse(byte[] response) {

        if (response == null) {
            logger.error("Failed to send file data");
            handleFailure(Failure.DATA_TRANSFER_FAILED);
            return;
        }

        try {
            PendingTransfer peek = pendingTransfers.peek();
            if (peek != null) {
                // The first byte is sign-extended to int, so 0xFF becomes -1 and maps to
                // ABORT_EPHEMERIS_REQUEST. An empty array throws here and ends in the catch below
                // as DATA_TRANSFER_FAILED.
                GpsEphemerisEpoDataResponseType type = GpsEphemerisEpoDataResponseType.fromValue(response[0]);
                switch (type) {
                    case TRANSFER_SUCCESSFUL:
                        // nextOffset is the file position just past the last sent block. With a
                        // 1000-byte file and nextOffset 1000, the file is complete.
                        if (peek.file.length() > peek.nextOffset) {
                            logger.debug("TRANSFER_SUCCESSFUL. Sending the next block.");
                            sendNextBlock(peek.ackSequence, peek.nextOffset);
                        } else {
                            logger.trace("Done sending file (" + peek.file.getAbsolutePath() + ")");
                            // A null result marks success: the finished file is deleted, the
                            // listener gets null, and the next queued file starts.
                            handleFailure(null);
                        }
                        break;
                    case ERROR_CRC_MISMATCH:
                        logger.error("ERROR_CRC_MISMATCH item:" + peek.fileId);
                        handleFailure(Failure.REMOTE_DEVICE_CRC_ERROR);
                        break;
                    case RESEND_LAST_DATA_PACKET:
                        logger.debug("RESEND_LAST_DATA_PACKET item:" + peek.fileId);
                        // Repeats the last block using the sequence and offset stored when it was
                        // sent.
                        sendNextBlock(peek.sequence, peek.offset);
                        break;
                    case ERROR_DATA_OFFSET_MISMATCH:
                        // When the last block read zero bytes, offset equals nextOffset and
                        // nothing is sent.
                        if (peek.offset != peek.nextOffset) {
                            logger.warn("ERROR_DATA_OFFSET_MISMATCH " + peek.offset + " curr:" + peek.nextOffset + " item:" + peek.fileId);
                            sendNextBlock(peek.ackSequence, peek.nextOffset);
                        }
                        break;
                    case ABORT_EPHEMERIS_REQUEST:
                        logger.debug("ABORT_EPHEMERIS_REQUEST item:" + peek.fileId);
                        handleFailure(Failure.REMOTE_DEVICE_ABORT_TRANSFER);
                        break;
                }

            }
        } catch (Exception ex) {
            logger.error("Failed to parse message", ex);
            handleFailure(Failure.DATA_TRANSFER_FAILED);
        }
    }

    public final void sendNextBlock(int sequence, int offset) {

        PendingTransfer peek = pendingTransfers.peek();

        if (peek == null) {
            return;
        }

        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(peek.file));
            // The message carries the file id, the total file length at byte 8 and this block's
            // offset at byte 12, followed by file data. The file is reopened on every call.
            DataMessage message = new DataMessage(maxMessageSize);
            message.putId(peek.fileId);
            message.putInt(8, (int) peek.file.length());
            message.putInt(12, offset);

            // The read limit is maxMessageSize minus 12, so a maxMessageSize of 512 allows up to
            // 500 data bytes per block.
            int bytesReadSize = message.readFileData(is, offset, sequence, maxMessageSize - 10 - 2);

            peek.offset = offset;
            peek.sequence = sequence;
            peek.nextOffset = offset + bytesReadSize;
            // The stored values let RESEND_LAST_DATA_PACKET repeat this block, and let
            // TRANSFER_SUCCESSFUL continue at nextOffset with ackSequence.
            peek.ackSequence = message.computeSequence(10);

            logger.trace("sendDataMessage: " + message.toString());

            int length = message.length;
            byte[] payload = new byte[length];
            // Only the used part of the buffer is sent. Passing onResponse as the callback makes
            // each reply drive the next send.
            System.arraycopy(message.buffer, 0, payload, 0, length);
            sender.send(5029, payload, this::onResponse);

        } catch (FileNotFoundException ex) {
            logger.error("Can not find file to send data from", ex);
            handleFailure(Failure.FILE_NOT_FOUND);
        } catch (IOException ex) {
            logger.error("Error occurred while trying to get file data", ex);
            handleFailure(Failure.FILE_IO_EXCEPTION);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    public final void handleFailure(Failure result) {
        PendingTransfer currTransfer = pendingTransfers.peek();

        if (currTransfer != null) {
            currTransfer.file.delete();
            logger.trace("Deleted " + currTransfer.file.getAbsolutePath());

            if (null != failureListener) {
                // The listener runs while the ended transfer is still at the head of the queue.
                failureListener.accept(result);
            }
            pendingTransfers.poll();
        }

        // An abort or a failed send flushes every remaining transfer. Any other result, including
        // success, a CRC error or a file error, starts the next queued file at sequence 0 and
        // offset 0.
        if (result == Failure.REMOTE_DEVICE_ABORT_TRANSFER) {
            logger.debug("Remote device has requested the entire transfer to be aborted! Flush the transfer queue: " + pendingTransfers.toString());
            flushQueue();
        } else if (result == Failure.DATA_TRANSFER_FAILED) {
            logger.debug("Unable to send data to the remote device! Flush the transfer queue: " + pendingTransfers.toString());
            flushQueue();
        } else {
            PendingTransfer transfer = pendingTransfers.peek();
            if (null != transfer) {
                sendNextBlock(0, 0);
            }
        }
    }

    public interface MessageSender {
        void send(int id, @NonNull byte[] payload, Callback<byte[]> responseReceiver);
    }

    public enum Failure {
        FILE_NOT_FOUND,
        FILE_IO_EXCEPTION,
        CAN_NOT_READ_FROM_FILE,
        DATA_TRANSFER_FAILED,
        REMOTE_DEVICE_ABORT_TRANSFER,
        REMOTE_DEVICE_CRC_ERROR;
    }

    /**
     * Every field stays -1 or null until assigned. The block fields are set by the first
     * sendNextBlock call.
     */
    public final class PendingTransfer {
        public long fileId = -1;
        public File file = null;
        public int ackSequence = -1;
        public int nextOffset = -1;
        public int sequence = -1;
        public int offset = -1;

        private PendingTransfer() {}
    }
}
