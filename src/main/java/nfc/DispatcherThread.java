/*
 * Runs one of the dispatcher's two I/O loops, each only while the dispatcher's counter is 1. The
 * reader loop reads each frame and checks that the message id and length varints after the first
 * byte are 1 to 5 bytes long and that the last byte equals the XOR of the rest. Failures are
 * answered with protocol error codes. Valid frames from the companion side complete the pending
 * callback stored under their transaction id, and frames from the device go to the handler the
 * dispatcher picks for them. The writer loop takes queued messages, fills in their checksum and
 * writes each as a frame.
 */
package nfc;

import utils.AppUtils;
import app.remoteconfig.CallbackDispatcher;
import app.support.SharedHelpers;

import com.garmin.io.cobs.CobsDecodeException;

import java.io.IOException;

public final class DispatcherThread implements Runnable {
    /**
     * 0 selects the reader loop; any other value falls to the writer loop.
     */
    public final int mode;
    public final NfcServiceDispatcher dispatcher;

    public DispatcherThread(NfcServiceDispatcher dispatcher, int i) {
        this.mode = i;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        NfcServiceDispatcher dispatcher = this.dispatcher;
        switch (mode) {
            case 0:
                dispatcher.logger.info("*** ENTER NFC DISPATCHER ***");
                dispatcher.logger.info("process");
                while (dispatcher.counter.get() == 1) {
                    try {
                        byte[] bArr = dispatcher.inputReader.readFrame();
                        // The message id varint begins at index 1, just after the transaction
                        // byte. A size outside 1 to 5 is answered with error 3 and the frame is
                        // dropped.
                        int countVarIntBytes = SharedHelpers.countVarIntBytes(1, bArr);
                        if (countVarIntBytes < 1 || countVarIntBytes > 5) {
                            dispatcher.sendProtocolError((byte) 3);
                        } else {
                            // The length varint begins right after the message id, e.g. at index 2
                            // when the id takes one byte; a bad size is answered with error 2.
                            int countVarIntBytes2 = SharedHelpers.countVarIntBytes(countVarIntBytes + 1, bArr);
                            if (countVarIntBytes2 < 1 || countVarIntBytes2 > 5) {
                                dispatcher.sendProtocolError((byte) 2);
                            } else {
                                // The message wraps the frame array itself, so withChecksum below
                                // writes into the same bytes.
                                final NfcTransportMessage msg = new NfcTransportMessage(bArr);
                                int i = 0;
                                byte b = 0;
                                if (bArr.length != 0) {
                                    // last byte is the XOR of all preceding bytes
                                    byte crc = bArr[bArr.length - 1];
                                    int length = bArr.length - 1;
                                    // XORs bytes 0 through length-2. For the frame 01 02 03 the
                                    // running value is 01^02 = 03, which matches the last byte, so
                                    // the frame passes.
                                    while (true) {
                                        if (i >= length) {
                                            break;
                                        }
                                        b = (byte) (b ^ bArr[i]);
                                        i++;
                                    }
                                    if (b == crc) {
                                        // withChecksum rewrites the last byte with the value just
                                        // verified, so the logged frame is unchanged.
                                        dispatcher.logger.debug("Decoding success" + AppUtils.toHexString(msg.withChecksum()));
                                        switch (msg.getSource()) {
                                            // A reply to a request sent from this side. Under the
                                            // lock, the callback stored under the transaction id
                                            // is taken, its timeout task is removed from the
                                            // handler and the entry is deleted; the callback runs
                                            // after the lock is released.
                                            case COMPANION_APPLICATION:
                                                TransactionCallback transactionCallback = null;
                                                synchronized (dispatcher.pendingCallbacks) {
                                                    final PendingCallback pendingCallback = dispatcher.pendingCallbacks.get(msg.getTxnId());
                                                    if (pendingCallback != null) {
                                                        transactionCallback = pendingCallback.callback;
                                                        dispatcher.handler.removeCallbacks(pendingCallback.timeoutTask);
                                                        dispatcher.pendingCallbacks.remove(msg.getTxnId());
                                                    }
                                                }
                                                // With no entry for this transaction id, the message
                                                // is logged and dropped.
                                                if (transactionCallback == null) {
                                                    dispatcher.logger.error("No callback for transaction: " + msg.getTxnId() + "; source = " + msg.getSource());
                                                    break;
                                                }
                                                transactionCallback.onResponse2(msg);
                                                break;
                                            // Device-initiated messages go to the handler chosen
                                            // for them, with the dispatcher and message passed as
                                            // a pair. NONE cannot reach this switch because the
                                            // frame is non-empty.
                                            case GARMIN_DEVICE:
                                                dispatcher.handlerFor(msg).handle(msg, new CallbackDispatcher(29, dispatcher, msg));
                                        }
                                    } else {
                                        dispatcher.logger.debug("CRC validation unsuccessful " + msg.toString());
                                        dispatcher.sendProtocolError((byte) 5);
                                    }
                                } else {
                                    dispatcher.logger.debug("CRC validation unsuccessful " + msg.toString());
                                    dispatcher.sendProtocolError((byte) 5);
                                }
                            }
                        }
                    } catch (IOException e) {
                        dispatcher.logger.debug("MultilinkServiceDispatcher IOException: " + e.getMessage());
                        break;
                    } catch (CobsDecodeException e2) {
                        // Codes 1 to 4 are named in the log, and any other code logs as "null".
                        // Only codes 1 and 3 are answered, with errors 4 and 1, and in every case
                        // the loop moves on to the next frame.
                        dispatcher.logger.error("Decoding failed".concat(e2.errorCode != 1 ? e2.errorCode != 2 ? e2.errorCode != 3 ? e2.errorCode != 4 ? "null" : "UNKNOWN_STATE" : "UNEXPECTED_END_OF_FRAME" : "ENCODE_BUFFER_OVERRUN" : "DECODE_BUFFER_OVERRUN"));
                        if (e2.errorCode == 1) {
                            dispatcher.sendProtocolError((byte) 4);
                        } else {
                            if (e2.errorCode == 3) {
                                dispatcher.sendProtocolError((byte) 1);
                            }
                        }
                    }
                }
                dispatcher.logger.info("*** EXIT NFC DISPATCHER ***");
                return;
            default:
                dispatcher.logger.info("writeMessageThread");
                // take blocks until a message is queued. An interrupt, as sent by stop, is logged
                // and the loop re-checks the counter, so it exits once the counter is 2.
                while (dispatcher.counter.get() == 1) {
                    NfcTransportMessage msg;
                    try {
                        msg = dispatcher.outgoingQueue.take();
                    } catch (InterruptedException e) {
                        dispatcher.logger.error("writeMessageThread - e: " + e.getMessage());
                        continue;
                    }
                    try {
                        // The checksum is computed just before sending, so messages can be queued
                        // with only their header and payload filled in.
                        byte[] bArr = msg.withChecksum();
                        dispatcher.outputWriter.writeFrame(msg.data.length, bArr);
                    } catch (Exception e2) {
                        dispatcher.logger.error("Sending message failed", e2);
                    }
                }
                return;
        }
    }
}
