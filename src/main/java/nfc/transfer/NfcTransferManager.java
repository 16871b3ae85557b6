/*
 * Queues NFC transfers in a priority queue and starts them one after another. Each queueing method
 * wraps a listener in NfcTransferData through createTransfer, which numbers it and binds this
 * manager's connection, handler and channel id, then wraps that in a typed task and passes it to
 * enqueue. enqueue adds the task and calls processQueue. processQueue stops if the current
 * transfer is in state 1 and may defer a multi-package APDU to SCHEDULER; otherwise it pops the
 * head, makes it current, moves its state from 0 to 1 and attaches a completion runnable.
 */
package nfc.transfer;

import app.ble.discovery.DeviceComparator;
import app.dive.DiveMetricSource;
import app.dive.support.DiveRenderHelper;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import app.dive.util.SyncListener;
import app.net.idle.IdleTimeoutHandler;
import app.net.idle.RawMessageTransferTask;

import android.os.Handler;
import android.os.HandlerThread;

import com.garmin.device.nfc.NfcCapabilitiesResponse;

import apdu.ApduTransferChannel;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import nfc.CommandHandler;
import nfc.NfcServiceDispatcher;
import nfc.NfcTransportMessage;
import nfc.TransactionCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NfcTransferManager {

    public static final Logger LOG = LoggerFactory.getLogger("PAY#NFC#NfcTransferManager");
    public final NfcServiceDispatcher connection;
    public final DiveRenderHelper nfcService;
    public final HandlerThread handlerThread;
    public final Handler handler;
    /**
     * enqueue takes this queue's own monitor, and processQueue holds it for its whole run, so
     * adding a transfer and starting one never interleave.
     */
    public final PriorityQueue pendingTransfers;
    public final CopyOnWriteArraySet listeners;
    public final byte channelId;
    /**
     * Set to whether the latest processQueue run took a transfer; the compareAndSet below passes
     * only on a real change.
     */
    public final AtomicBoolean busy;
    public NfcTransfer currentTransfer;
    /**
     * Post-incremented in createTransfer, so ids run 0, 1, 2 in creation order, not in start
     * order.
     */
    public int nextTransferId;

    public NfcTransferManager(NfcServiceDispatcher connection, byte channelId, DiveRenderHelper nfcService) {
        this.connection = connection;
        this.channelId = channelId;
        this.nfcService = nfcService;
        this.handlerThread = new HandlerThread("NfcTransferManager_HandlerThread");
        // 11 is the PriorityQueue default capacity; the static priorityComparator is already set
        // here because static fields are initialized when the class loads, before any constructor
        // runs.
        this.pendingTransfers = new PriorityQueue(11, priorityComparator);
        this.listeners = new CopyOnWriteArraySet();
        this.busy = new AtomicBoolean(false);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    public static final DeviceComparator priorityComparator = new DeviceComparator(12);

    /**
     * Static form of a high-priority send: bit 4 of retries replaces the timeout with 10000, the
     * wrapper is built with 0 retries and the callback, and the result is the new transfer's id.
     */
    public static int enqueueTransfer(NfcTransferManager obj, NfcTransportMessage message, TransactionCallback callback, long timeout, int retries) {
        if ((retries & 4) != 0) {
            timeout = 10000L;
        }
        NfcTransferManager nfctransfermanager = obj;
        IdleTimeoutHandler completionlistener = new IdleTimeoutHandler(message, timeout, 0, callback);
        ConnectionState priority = ConnectionState.HIGH_PRIORITY_MESSAGE;
        NfcTransfer task = new RawMessageTransferTask(nfctransfermanager.createTransfer(completionlistener), priority);
        return nfctransfermanager.enqueue(task);
    }

    /**
     * Each call uses up one id even if the transfer is never enqueued.
     */
    public final NfcTransferData createTransfer(TransferListener listener) {
        return new NfcTransferData(listener, this.connection, this.handler, nextTransferId++, this.channelId);
    }

    public final int queueApdu(DiveMetricSource diveMetricSource) {

        NfcTransferData nfcTransferData = this.createTransfer(diveMetricSource);
        CommandHandler commandHandler = (CommandHandler) this.nfcService.target;
        NfcCapabilitiesResponse response;
        // The capabilities reference is read while holding the command handler's emptyPayload
        // monitor.
        synchronized (commandHandler.emptyPayload) {
            response = commandHandler.capabilities;
        }

        if (response != null) {
            response.getMaxBatchSize();
        }

        ConnectionState state = ConnectionState.APDU;
        NfcTransfer task = new ApduTransferChannel(nfcTransferData, state);
        return this.enqueue(task);

    }

    public final int queueHighPriorityApdu(DiveMetricSource diveMetricSource) {

        NfcTransferData nfcTransferData = this.createTransfer(diveMetricSource);
        CommandHandler commandHandler = (CommandHandler) this.nfcService.target;
        NfcCapabilitiesResponse response;
        synchronized (commandHandler.emptyPayload) {
            response = commandHandler.capabilities;
        }

        if (response != null) {
            response.getMaxBatchSize();
        }

        ConnectionState state = ConnectionState.HIGH_PRIORITY_MESSAGE;
        NfcTransfer task = new ApduTransferChannel(nfcTransferData, state);

        return this.enqueue(task);
    }

    /**
     * Queues the message as a high-priority transfer.
     */
    public final SyncListener sendMessage(NfcTransportMessage message, long timeout, int retries) {

        final IdleTimeoutHandler wrapped = new IdleTimeoutHandler(message, timeout, retries, null);
        final RawMessageTransferTask task = new RawMessageTransferTask(createTransfer(wrapped), ConnectionState.HIGH_PRIORITY_MESSAGE);

        enqueue(task);

        // Returns the wrapper's pendingQueue instead of a transfer id; no callback is given to the
        // wrapper.
        return wrapped.pendingQueue;
    }

    public final int enqueue(NfcTransfer transfer) {
        synchronized (this.pendingTransfers) {
            this.pendingTransfers.add(transfer);
        }

        // Runs outside the add's synchronized block, so another thread may take the monitor in
        // between; the id is returned whether or not the transfer has started.
        this.processQueue(true);
        return transfer.getId();
    }

    public final void processQueue(final boolean reschedule) {

        synchronized (this.pendingTransfers) {

            // Do not start a transfer if one is already in progress.
            final NfcTransfer activeTransfer = this.currentTransfer;
            if (activeTransfer != null) {

                // State 1 is what a transfer gets when it is started below, so a started current
                // transfer holds up the queue; any other state lets the next one go.
                final boolean isTransferActive = activeTransfer.getState().get() == 1;

                if (isTransferActive) {
                    return;
                }
            }

            final NfcTransfer transfer;
            if (this.pendingTransfers.isEmpty()) {

                transfer = null;

            } else {

                // Hold back a multi-package APDU unless the current transfer is one as well.
                if (reschedule == true && this.pendingTransfers.peek() != null && ((NfcTransfer) this.pendingTransfers.peek()).getTransferType() == ConnectionState.MULTI_PACKAGE_APDU && (this.currentTransfer == null || this.currentTransfer.getTransferType() != ConnectionState.MULTI_PACKAGE_APDU)) {

                    // Try again in 15 seconds.
                    final ListeningScheduledExecutorService scheduler = SCHEDULER;
                    // The head stays queued and SCHEDULER runs TransferLockRunnable with argument
                    // 0 after 15 seconds; a call with reschedule false lets the same head through.
                    final Runnable command = new TransferLockRunnable(this, 0);
                    final TimeUnit seconds = TimeUnit.SECONDS;
                    scheduler.schedule(command, 15L, seconds);
                    return;
                }

                transfer = (NfcTransfer) this.pendingTransfers.remove();
            }

            final NfcTransfer current = this.currentTransfer;
            if (current != null) {

                final Integer previousId = current.getId();

                if (previousId != null) {
                    LOG.trace("Finished transfer: " + previousId);
                }
            }

            // Set even to null when the queue is empty, so an idle manager has no current
            // transfer.
            this.currentTransfer = transfer;

            final boolean newBusy;

            if (transfer != null) {
                boolean isTransferCompleted = true;
                newBusy = isTransferCompleted;
            } else {
                newBusy = false;
            }

            // Succeeds only when busy actually changes, for example false to true on the first
            // start after idle; a repeated equal value skips this block.
            if (this.busy.compareAndSet(newBusy != true, newBusy)) {

                // Listeners cannot be notified; any registered one fails here.
                final Iterator iterator = this.listeners.iterator();
                if (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }

            if (transfer != null) {

                // Start the next task immediately.
                final Integer nextId = transfer.getId();
                LOG.trace("Started transfer: " + nextId);

                final TransferLockRunnable lockRunnable = new TransferLockRunnable(this, 1);
                final int newTransferState = 1;

                // A transfer can start only from state 0; starting the same transfer a second time
                // throws.
                if (transfer.getState().compareAndSet(0, newTransferState) != true) {
                    throw new IllegalStateException("startTransfer can only be called once.");
                }

                // The completion runnable is attached and callbacks are cleared before
                // acquireExplicitLock, which is the last step taken while the queue monitor is
                // held.
                transfer.transferCompletion = lockRunnable;
                transfer.removeCallbacks();

                final TransferStateCallback stateCallback = new TransferStateCallback(transfer, 1);
                transfer.acquireExplicitLock(stateCallback, 10);
            }

        }
    }

    /**
     * Single-threaded, so deferred retries run one at a time in schedule order.
     */
    public static final ListeningScheduledExecutorService SCHEDULER;

    static {
        // Static, so all manager instances share one scheduler thread; listeningDecorator makes
        // schedule return a ListenableFuture.
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        SCHEDULER = MoreExecutors.listeningDecorator(executor);
    }
}
