/*
 * Owns one NFC session on a service dispatcher. The constructor validates the lock id, creates a
 * single-thread executor and a transfer manager, and then starts the dispatcher's reader and
 * writer threads. Requests go through the transfer manager, either as low-priority raw messages
 * whose future is transformed on the executor or as high-priority APDU sessions. The dispatcher's
 * counter orders the lifecycle: construction moves it from 0 to 1, stop moves it from 1 to 2, and
 * both threads run only while it is 1. stop cancels the current transfer and every pending one,
 * then shuts the executor down.
 */
package nfc;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import concurrent.DatePickerBlock;
import app.dive.support.DiveRenderHelper;
import app.net.idle.IdleTimeoutHandler;
import app.net.idle.RawMessageTransferTask;
import app.util7.CommonUtilsKt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.passcode.nfc.IsPassCodeSetSession;
import obvanex.CobsOutputStream;
import callback.ResponseCallback;
import nfc.transfer.ConnectionState;
import nfc.transfer.NfcTransfer;
import nfc.transfer.NfcTransferManager;

import com.garmin.device.nfc.NfcCapabilitiesResponse;
import com.garmin.device.nfc.NfcTlv;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class CommandHandler {
    public static final Logger LOG = LoggerFactory.getLogger("PAY#NFC#CommandHandler");
    public final byte[] emptyPayload;
    /**
     * Checked in the constructor to lie in 12 through 20 inclusive, and handed to the transfer
     * manager.
     */
    public final byte lockId;
    public final NfcServiceDispatcher dispatcher;
    /**
     * The single background thread on which wallet-state futures are transformed; stop shuts it
     * down.
     */
    public final ListeningScheduledExecutorService executor;
    public final NfcTransferManager transferManager;
    public NfcCapabilitiesResponse capabilities;

    public CommandHandler(NfcServiceDispatcher dispatcher, byte lockId) {
        this.dispatcher = dispatcher;
        this.lockId = lockId;
        // Rejects values such as 11 or 21 before any executor, transfer manager or thread is
        // created.
        if (lockId < 12 || lockId > 20) {
            throw new IllegalArgumentException("Valid range of lockIds is 12-20");
        }
        this.emptyPayload = new byte[0];
        ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
        this.executor = MoreExecutors.listeningDecorator(scheduled);
        this.transferManager = new NfcTransferManager(dispatcher, lockId, new DiveRenderHelper(this, 29));
        dispatcher.logger.info("start");
        // Only one start per dispatcher succeeds: a second handler on the same dispatcher sees 1,
        // one created after stop sees 2, and both throw. The counter must already be 1 when the
        // threads below start, because their loops exit as soon as it differs from 1.
        if (!dispatcher.counter.compareAndSet(0, 1)) {
            throw new IllegalStateException("NfcServiceDispatcher has already been started.");
        }
        // mode 0 reads incoming frames, mode 1 writes the outgoing queue
        dispatcher.readerThread = new Thread(new DispatcherThread(dispatcher, 0), dispatcher.getTag());
        dispatcher.writerThread = new Thread(new DispatcherThread(dispatcher, 1));
        dispatcher.readerThread.start();
        dispatcher.writerThread.start();
    }

    /**
     * Queues a low-priority wallet state request that asks for no optional tags and returns a
     * future of the listed cards, completed on this handler's executor.
     */
    public static ListenableFuture requestDeviceWalletState(CommandHandler commandHandler) {
        final NfcTransportMessage walletRequestMsg = new NfcTransportMessage(ContentType.WALLET_UPDATE_REQUEST_RESPONSE,
                NfcTlv.getDeviceWalletStateRequestPayload(CommonUtilsKt.singletonListOf(WalletRequestType.REQUESTED_NOTHING)));
        final NfcTransportMessage nfcTransportMessage = walletRequestMsg;

        IdleTimeoutHandler ll = new IdleTimeoutHandler(nfcTransportMessage, 0L, 0, null);
        // The handler is wrapped in a transfer and queued at low priority. The returned future is
        // derived from the handler's pending queue, so it settles only when that settles, and the
        // transform runs on this handler's executor.
        commandHandler.transferManager.enqueue(new RawMessageTransferTask(commandHandler.transferManager.createTransfer(ll), ConnectionState.LOW_PRIORITY_MESSAGE));
        return com.google.common.util.concurrent.Futures.transform(ll.pendingQueue, new DatePickerBlock(22), commandHandler.executor);
    }

    /**
     * Synchronized on the handler. The callback is handed to the session, and the return value is
     * whatever the transfer manager reports for queueing it.
     */
    public final synchronized int isPassCodeSet(ResponseCallback responseCallback) {
        LOG.trace("Checking if pass code is set");
        IsPassCodeSetSession isPassCodeSetApdu =
                new IsPassCodeSetSession(responseCallback);
        return transferManager.queueHighPriorityApdu(isPassCodeSetApdu);
    }

    /**
     * Only the call that moves the counter from 1 to 2 tears down the dispatcher threads and
     * streams. A repeated call, or one on a dispatcher that never started, skips that part but
     * still cancels transfers and shuts down the executor.
     */
    public final void stop() {
        NfcServiceDispatcher dispatcher = this.dispatcher;
        CobsOutputStream outputWriter = dispatcher.outputWriter;
        Logger logger = dispatcher.logger;
        logger.info("stop");
        if (dispatcher.counter.compareAndSet(1, 2)) {
            // A null token makes the Android handler drop every queued callback and message,
            // including pending transaction timeout tasks.
            dispatcher.handler.removeCallbacksAndMessages(null);
            Thread readThread = dispatcher.readerThread;
            if (readThread != null) {
                // Interrupting only sets a flag for the reader; its loop ends once the counter is
                // no longer 1 or a read throws IOException.
                readThread.interrupt();
            }
            Thread writeThread = dispatcher.writerThread;
            if (writeThread != null) {
                // The writer blocks in take on the outgoing queue; the interrupt wakes it, it
                // logs, re-checks the counter (now 2) and exits.
                writeThread.interrupt();
            }
            dispatcher.dispatchThread.quit();
            try {
                // The nested try closes the output writer even when closing the input reader
                // throws; an IOException from either is logged once and not rethrown.
                try {
                    dispatcher.inputReader.close();
                } finally {
                    outputWriter.close();
                }
            } catch (IOException e) {
                logger.warn("Error closing reader or writer");
            }
        }
        NfcTransferManager transferManager = this.transferManager;
        HashSet<NfcTransfer> transfers = new HashSet<>();
        // The current transfer joins the pending set under the lock. Everything is cancelled after
        // the lock is released, so disconnect() runs without holding it.
        synchronized (transferManager.pendingTransfers) {
            NfcTransfer current = transferManager.currentTransfer;
            if (current != null) {
                transferManager.pendingTransfers.add(current);
            }
            transfers.addAll(transferManager.pendingTransfers);
            transferManager.pendingTransfers.clear();
        }
        for (NfcTransfer transfer : transfers) {
            transfer.disconnect();
        }
        transferManager.handler.removeCallbacksAndMessages(null);
        transferManager.handlerThread.quit();
        // shutdown lets already-submitted tasks finish but accepts no new ones.
        executor.shutdown();
    }
}
